/*
 * Butter Knife entry point for MyOrderAdapter.ViewHolder: bind builds the matching ViewBinding,
 * which fills the holder's view fields and is returned as their Unbinder.
 */
package com.garravik.scapplication.ui.useraccount.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyOrderAdapter$ViewHolder_ViewBinder implements ViewBinder<MyOrderAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyOrderAdapter.ViewHolder target, Object source) {
    return new MyOrderAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
