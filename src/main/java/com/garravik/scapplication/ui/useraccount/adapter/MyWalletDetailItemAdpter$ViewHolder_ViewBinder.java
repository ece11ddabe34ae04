/*
 * Butter Knife entry point for MyWalletDetailItemAdpter.ViewHolder: bind returns a ViewBinding
 * that fills the holder's three text views and can later clear them.
 */
package com.garravik.scapplication.ui.useraccount.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyWalletDetailItemAdpter$ViewHolder_ViewBinder implements ViewBinder<MyWalletDetailItemAdpter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyWalletDetailItemAdpter.ViewHolder target, Object source) {
    return new MyWalletDetailItemAdpter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
