/*
 * Attaches WithdrawalsActivity's views by creating a WithdrawalsActivity_ViewBinding for the
 * target, finder and source and returning it as the Unbinder.
 */
package com.garravik.scapplication.ui.useraccount;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WithdrawalsActivity_ViewBinder implements ViewBinder<WithdrawalsActivity> {
  @Override public Unbinder bind(final Finder finder, final WithdrawalsActivity target, Object source) {
    return new WithdrawalsActivity_ViewBinding<>(target, finder, source);
  }
}
