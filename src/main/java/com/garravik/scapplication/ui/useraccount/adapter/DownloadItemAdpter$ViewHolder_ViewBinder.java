/*
 * Creates a binding for a DownloadItemAdpter.ViewHolder that looks up its views from source at
 * once; the returned Unbinder clears them.
 */
package com.garravik.scapplication.ui.useraccount.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DownloadItemAdpter$ViewHolder_ViewBinder implements ViewBinder<DownloadItemAdpter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DownloadItemAdpter.ViewHolder target, Object source) {
    return new DownloadItemAdpter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
