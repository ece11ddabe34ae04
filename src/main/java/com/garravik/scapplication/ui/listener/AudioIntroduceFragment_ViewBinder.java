/*
 * ButterKnife ViewBinder for AudioIntroduceFragment: bind passes the target, finder and source to
 * an AudioIntroduceFragment_ViewBinding and returns it as the Unbinder.
 */
package com.garravik.scapplication.ui.listener;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AudioIntroduceFragment_ViewBinder implements ViewBinder<AudioIntroduceFragment> {
  @Override
  public Unbinder bind(Finder finder, AudioIntroduceFragment target, Object source) {
    return new AudioIntroduceFragment_ViewBinding<>(target, finder, source);
  }
}
