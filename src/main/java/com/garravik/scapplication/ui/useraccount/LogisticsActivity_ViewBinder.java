/*
 * Creates a LogisticsActivity_ViewBinding for the target and returns it as the Unbinder that later
 * clears the title bar field.
 */
package com.garravik.scapplication.ui.useraccount;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LogisticsActivity_ViewBinder implements ViewBinder<LogisticsActivity> {
  @Override
  public Unbinder bind(Finder finder, LogisticsActivity target, Object source) {
    return new LogisticsActivity_ViewBinding<>(target, finder, source);
  }
}
