/*
 * Hands Butter Knife a binding for a MyOrdersActivity by constructing MyOrdersActivity_ViewBinding
 * for that target and source.
 */
package com.garravik.scapplication.ui.useraccount.orders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyOrdersActivity_ViewBinder implements ViewBinder<MyOrdersActivity> {
  @Override
  public Unbinder bind(Finder finder, MyOrdersActivity target, Object source) {
    return new MyOrdersActivity_ViewBinding<>(target, finder, source);
  }
}
