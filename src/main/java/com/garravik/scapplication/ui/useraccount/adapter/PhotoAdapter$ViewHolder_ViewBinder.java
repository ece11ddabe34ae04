/*
 * Butter Knife entry point for PhotoAdapter.ViewHolder: bind returns a ViewBinding that fills the
 * holder's two image views.
 */
package com.garravik.scapplication.ui.useraccount.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotoAdapter$ViewHolder_ViewBinder implements ViewBinder<PhotoAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PhotoAdapter.ViewHolder target, Object source) {
    return new PhotoAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
