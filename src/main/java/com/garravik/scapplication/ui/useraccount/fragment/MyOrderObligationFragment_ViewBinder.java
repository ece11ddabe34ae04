/*
 * Butter Knife binder for MyOrderObligationFragment; bind hands target, finder and source to a new
 * MyOrderObligationFragment_ViewBinding and returns it as the Unbinder.
 */
package com.garravik.scapplication.ui.useraccount.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyOrderObligationFragment_ViewBinder implements ViewBinder<MyOrderObligationFragment> {
  @Override
  public Unbinder bind(Finder finder, MyOrderObligationFragment target, Object source) {
    return new MyOrderObligationFragment_ViewBinding<>(target, finder, source);
  }
}
