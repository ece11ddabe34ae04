/*
 * Butter Knife hook for AudioCommentListFragment. bind returns a new
 * AudioCommentListFragment_ViewBinding, which fills the fragment's bound views and serves as its
 * Unbinder.
 */
package com.garravik.scapplication.ui.listener;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class AudioCommentListFragment_ViewBinder implements ViewBinder<AudioCommentListFragment> {
  @Override public Unbinder bind(Finder finder, AudioCommentListFragment target, Object source) {
    return new AudioCommentListFragment_ViewBinding<>(target, finder, source);
  }
}
