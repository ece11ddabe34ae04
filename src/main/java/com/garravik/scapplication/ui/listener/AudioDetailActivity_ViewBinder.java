/*
 * ButterKnife ViewBinder for AudioDetailActivity: bind constructs an
 * AudioDetailActivity_ViewBinding, which does all the view lookups, and returns it as the
 * Unbinder.
 */
package com.garravik.scapplication.ui.listener;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AudioDetailActivity_ViewBinder implements ViewBinder<AudioDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, AudioDetailActivity target, Object source) {
    return new AudioDetailActivity_ViewBinding<>(target, finder, source);
  }
}
