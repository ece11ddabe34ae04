/*
 * Butter Knife calls this factory to bind MyOrderAllFragment; it only builds a
 * MyOrderAllFragment_ViewBinding for the given target and source.
 */
package com.garravik.scapplication.ui.useraccount.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyOrderAllFragment_ViewBinder implements ViewBinder<MyOrderAllFragment> {
  @Override
  public Unbinder bind(Finder finder, MyOrderAllFragment target, Object source) {
    return new MyOrderAllFragment_ViewBinding<>(target, finder, source);
  }
}
