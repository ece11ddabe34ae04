/*
 * Creates a binding for a MyCollectItemAdpter.ViewHolder that looks up its views from source at
 * once; the returned Unbinder clears them.
 */
package com.garravik.scapplication.ui.useraccount.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCollectItemAdpter$ViewHolder_ViewBinder implements ViewBinder<MyCollectItemAdpter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyCollectItemAdpter.ViewHolder target, Object source) {
    return new MyCollectItemAdpter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
