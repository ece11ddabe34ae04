/*
 * Sets AudioIntroduceFragment's WebView from its layout and drops it again on unbind.
 */
package com.garravik.scapplication.ui.listener;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;

public class AudioIntroduceFragment_ViewBinding<T extends AudioIntroduceFragment> implements Unbinder {
  protected T target;

  public AudioIntroduceFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Requires R.id.webview to exist and to be a WebView; otherwise it throws with the field name
    // in the message.
    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbind, webview is null, and showDes in the fragment checks for that before loading.
    target.webview = null;

    this.target = null;
  }
}
