/*
 * Lets ButterKnife bind a DownloadActivity by creating a DownloadActivity_ViewBinding for the
 * given target, finder and source.
 */
package com.garravik.scapplication.ui.useraccount;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DownloadActivity_ViewBinder implements ViewBinder<DownloadActivity> {
  @Override public Unbinder bind(Finder finder, DownloadActivity target, Object source) {
    return new DownloadActivity_ViewBinding<>(target, finder, source);
  }
}
