/*
 * Creates the ButterKnife binding that fills the voice player's bound view fields from the given
 * source.
 */
package com.garravik.scapplication.ui.listener;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VoicePlayerActivity_ViewBinder implements ViewBinder<VoicePlayerActivity> {
  @Override
  public Unbinder bind(Finder finder, VoicePlayerActivity target, Object source) {
    return new VoicePlayerActivity_ViewBinding<>(target, finder, source);
  }
}
