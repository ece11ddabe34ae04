/*
 * Binds PlayerActivity's title bar and background image from the layout on construction and nulls
 * them on unbind; the other player controls are looked up in initView instead.
 */
package com.garravik.scapplication.ui.listener;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;
import com.velnonex.view.NormalTitleBar;

public class PlayerActivity_ViewBinding<T extends PlayerActivity> implements Unbinder {
  protected T target;

  public PlayerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws, naming the field, if the view is absent or of another type.
    target.title_bar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", NormalTitleBar.class);
    target.iv_bg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_bar = null;
    target.iv_bg = null;

    this.target = null;
  }
}
