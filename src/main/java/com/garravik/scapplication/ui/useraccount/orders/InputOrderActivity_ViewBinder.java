/*
 * Hands Butter Knife a binding for an InputOrderActivity by constructing
 * InputOrderActivity_ViewBinding, which looks up its views and can later release them.
 */
package com.garravik.scapplication.ui.useraccount.orders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InputOrderActivity_ViewBinder implements ViewBinder<InputOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, InputOrderActivity target, Object source) {
    return new InputOrderActivity_ViewBinding<>(target, finder, source);
  }
}
