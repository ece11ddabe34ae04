/*
 * Butter Knife entry point that binds an AudioListFragment by creating an
 * AudioListFragment_ViewBinding for the given finder and source.
 */
package com.garravik.scapplication.ui.listener;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AudioListFragment_ViewBinder implements ViewBinder<AudioListFragment> {
  @Override
  public Unbinder bind(Finder finder, AudioListFragment target, Object source) {
    return new AudioListFragment_ViewBinding<>(target, finder, source);
  }
}
