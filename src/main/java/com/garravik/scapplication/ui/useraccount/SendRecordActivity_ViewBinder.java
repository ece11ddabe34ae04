/*
 * Attaches SendRecordActivity's views by creating a SendRecordActivity_ViewBinding for the target,
 * finder and source, which performs the lookups at once and is returned for later unbinding.
 */
package com.garravik.scapplication.ui.useraccount;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SendRecordActivity_ViewBinder implements ViewBinder<SendRecordActivity> {
  @Override public Unbinder bind(final Finder finder, final SendRecordActivity target, Object source) {
    return new SendRecordActivity_ViewBinding<>(target, finder, source);
  }
}
