/*
 * Implements the view binder for GoodsDetailActivity by returning a new
 * GoodsDetailActivity_ViewBinding for the given finder and source.
 */
package com.garravik.scapplication.ui.discover.goods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsDetailActivity_ViewBinder implements ViewBinder<GoodsDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodsDetailActivity target, Object source) {
    return new GoodsDetailActivity_ViewBinding<>(target, finder, source);
  }
}
