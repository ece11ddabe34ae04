/*
 * Hands a GoodsListActivity to GoodsListActivity_ViewBinding, whose constructor binds its views
 * and which is returned as the Unbinder.
 */
package com.garravik.scapplication.ui.discover.goods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsListActivity_ViewBinder implements ViewBinder<GoodsListActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodsListActivity target, Object source) {
    return new GoodsListActivity_ViewBinding<>(target, finder, source);
  }
}
