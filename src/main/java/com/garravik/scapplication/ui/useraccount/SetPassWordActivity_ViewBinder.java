/*
 * Attaches SetPassWordActivity's views by creating a SetPassWordActivity_ViewBinding for the
 * target, finder and source and returning it as the Unbinder.
 */
package com.garravik.scapplication.ui.useraccount;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetPassWordActivity_ViewBinder implements ViewBinder<SetPassWordActivity> {
  @Override public Unbinder bind(final Finder finder, final SetPassWordActivity target, Object source) {
    return new SetPassWordActivity_ViewBinding<>(target, finder, source);
  }
}
