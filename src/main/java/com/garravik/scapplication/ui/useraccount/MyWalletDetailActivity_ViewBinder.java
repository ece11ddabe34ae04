/*
 * ButterKnife calls this to bind MyWalletDetailActivity. It returns a new
 * MyWalletDetailActivity_ViewBinding, which assigns the views and serves as the Unbinder.
 */
package com.garravik.scapplication.ui.useraccount;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyWalletDetailActivity_ViewBinder implements ViewBinder<MyWalletDetailActivity> {
  @Override public Unbinder bind(Finder finder, MyWalletDetailActivity target, Object source) {
    return new MyWalletDetailActivity_ViewBinding<>(target, finder, source);
  }
}
