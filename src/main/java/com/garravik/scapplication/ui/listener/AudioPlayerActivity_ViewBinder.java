/*
 * Butter Knife entry point that binds an AudioPlayerActivity by creating an
 * AudioPlayerActivity_ViewBinding for the given finder and source.
 */
package com.garravik.scapplication.ui.listener;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AudioPlayerActivity_ViewBinder implements ViewBinder<AudioPlayerActivity> {
  @Override
  public Unbinder bind(Finder finder, AudioPlayerActivity target, Object source) {
    return new AudioPlayerActivity_ViewBinding<>(target, finder, source);
  }
}
