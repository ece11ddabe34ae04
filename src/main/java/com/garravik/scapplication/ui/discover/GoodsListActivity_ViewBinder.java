/*
 * Gives ButterKnife a ViewBinder for GoodsListActivity; bind builds a
 * GoodsListActivity_ViewBinding, which binds the views and later unbinds them.
 */
package com.garravik.scapplication.ui.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsListActivity_ViewBinder implements ViewBinder<GoodsListActivity> {

  @Override 
  public Unbinder bind(Finder finder, GoodsListActivity target, Object source) {
    return new GoodsListActivity_ViewBinding<>(target, finder, source);
  }
}
