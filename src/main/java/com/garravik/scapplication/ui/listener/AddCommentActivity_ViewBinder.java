package com.garravik.scapplication.ui.listener;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point that binds an AddCommentActivity by creating an
 * AddCommentActivity_ViewBinding, which is returned as the Unbinder.
 */
public final class AddCommentActivity_ViewBinder implements ViewBinder<AddCommentActivity> {
  @Override
  public Unbinder bind(Finder finder, AddCommentActivity target, Object source) {
    return new AddCommentActivity_ViewBinding<>(target, finder, source);
  }
}
