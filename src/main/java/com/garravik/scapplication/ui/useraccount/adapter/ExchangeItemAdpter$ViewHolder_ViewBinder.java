/*
 * Creates a binding for an ExchangeItemAdpter.ViewHolder that looks up its views from source at
 * once; the returned Unbinder clears them.
 */
package com.garravik.scapplication.ui.useraccount.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExchangeItemAdpter$ViewHolder_ViewBinder implements ViewBinder<ExchangeItemAdpter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ExchangeItemAdpter.ViewHolder target, Object source) {
    return new ExchangeItemAdpter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
