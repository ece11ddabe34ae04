/*
 * Creates a LoginIndexActivity_ViewBinding for the target and returns it as the Unbinder that
 * later clears what it bound.
 */
package com.garravik.scapplication.ui.useraccount;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginIndexActivity_ViewBinder implements ViewBinder<LoginIndexActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginIndexActivity target, Object source) {
    return new LoginIndexActivity_ViewBinding<>(target, finder, source);
  }
}
