/*
 * Finds the title bar, the confirm image and the password field in source by id and stores them in
 * the activity's fields. unbind sets all three fields to null and then drops the target, so
 * calling unbind twice throws IllegalStateException.
 */
package com.garravik.scapplication.ui.useraccount;

import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;
import com.velnonex.view.NormalTitleBar;

public class SetPassWordActivity_ViewBinding<T extends SetPassWordActivity> implements Unbinder {
  protected T target;

  public SetPassWordActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the given type, so the layout
    // must contain all three views.
    target.title_bar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", NormalTitleBar.class);
    target.iv_sure_btn = finder.findRequiredViewAsType(source, R.id.iv_sure_btn, "field 'iv_sure_btn'", ImageView.class);
    target.et_password_input = finder.findRequiredViewAsType(source, R.id.et_password_input, "field 'et_password_input'", EditText.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_bar = null;
    target.iv_sure_btn = null;
    target.et_password_input = null;

    this.target = null;
  }
}
