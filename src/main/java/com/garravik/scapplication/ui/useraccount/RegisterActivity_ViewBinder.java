/*
 * Butter Knife's entry point for RegisterActivity, which builds the binding that fills its seven
 * view fields and returns it to unbind later.
 */
package com.garravik.scapplication.ui.useraccount;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterActivity_ViewBinder implements ViewBinder<RegisterActivity> {
  @Override
  public Unbinder bind(Finder finder, RegisterActivity target, Object source) {
      return new RegisterActivity_ViewBinding<>(target, finder, source);
  }
}
