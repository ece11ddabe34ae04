/*
 * Lets ButterKnife bind a SendRecordItemAdapter.ViewHolder: bind passes the target, finder and
 * source to a new ViewBinding and returns it as the Unbinder.
 */
package com.garravik.scapplication.ui.useraccount.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SendRecordItemAdapter$ViewHolder_ViewBinder
    implements ViewBinder<SendRecordItemAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SendRecordItemAdapter.ViewHolder target, Object source) {
    return new SendRecordItemAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
