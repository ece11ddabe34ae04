/*
 * Creates a CheckEarningsActivity_ViewBinding for the target, finder and source so ButterKnife can
 * bind the activity's title bar.
 */
package com.garravik.scapplication.ui.useraccount;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckEarningsActivity_ViewBinder implements ViewBinder<CheckEarningsActivity> {
  @Override public Unbinder bind(Finder finder, CheckEarningsActivity target, Object source) {
    return new CheckEarningsActivity_ViewBinding<>(target, finder, source);
  }
}
