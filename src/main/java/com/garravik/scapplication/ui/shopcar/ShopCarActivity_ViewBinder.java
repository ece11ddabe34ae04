/*
 * Butter Knife binder for ShopCarActivity; bind creates the ViewBinding that fills the activity's
 * views from the source.
 */
package com.garravik.scapplication.ui.shopcar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopCarActivity_ViewBinder implements ViewBinder<ShopCarActivity> {
  @Override
  public Unbinder bind(Finder finder, ShopCarActivity target, Object source) {
    return new ShopCarActivity_ViewBinding<>(target, finder, source);
  }
}
