/*
 * Butter Knife's entry point for this activity, which creates the binding that fills its view
 * fields and returns it as the Unbinder.
 */
package com.garravik.scapplication.ui.useraccount;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecommendActivtity_ViewBinder implements ViewBinder<RecommendActivtity> {
  @Override
  public Unbinder bind(Finder finder, RecommendActivtity target, Object source) {
      return new RecommendActivtity_ViewBinding<>(target, finder, source);
  }
}
