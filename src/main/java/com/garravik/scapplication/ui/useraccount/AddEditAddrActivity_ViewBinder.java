/*
 * Butter Knife entry point that binds an AddEditAddrActivity by creating its
 * AddEditAddrActivity_ViewBinding.
 */
package com.garravik.scapplication.ui.useraccount;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddEditAddrActivity_ViewBinder implements ViewBinder<AddEditAddrActivity> {
  @Override public Unbinder bind(Finder finder, AddEditAddrActivity target, Object source) {
    return new AddEditAddrActivity_ViewBinding<>(target, finder, source);
  }
}
