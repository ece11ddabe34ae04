/*
 * Gives ButterKnife an Unbinder for an ExchangeActivity by building an
 * ExchangeActivity_ViewBinding from the given finder and source.
 */
package com.garravik.scapplication.ui.useraccount;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExchangeActivity_ViewBinder implements ViewBinder<ExchangeActivity> {
  @Override
  public Unbinder bind(Finder finder, ExchangeActivity target, Object source) {
    return new ExchangeActivity_ViewBinding<>(target, finder, source);
  }
}
