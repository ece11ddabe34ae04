/*
 * Binds ChangePhoneActivity's six annotated view fields and later clears them. The constructor
 * resolves each view id in source through the finder, casts it to the field's type and assigns it
 * into the target; unbind nulls the same fields and drops the target reference.
 */
package com.garravik.scapplication.ui.useraccount;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;
import com.velnonex.view.NormalTitleBar;

public class ChangePhoneActivity_ViewBinding<T extends ChangePhoneActivity> implements Unbinder {
  protected T target;

  public ChangePhoneActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout lacking one of these ids fails binding rather than
    // leaving a field null.
    target.title_bar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", NormalTitleBar.class);
    target.tv_invalidate_info = finder.findRequiredViewAsType(source, R.id.tv_invalidate_info, "field 'tv_invalidate_info'", TextView.class);
    target.tv_send_btn = finder.findRequiredViewAsType(source, R.id.tv_send_btn, "field 'tv_send_btn'", TextView.class);
    target.tv_submit_btn = finder.findRequiredViewAsType(source, R.id.tv_submit_btn, "field 'tv_submit_btn'", TextView.class);
    target.et_input_phone = finder.findRequiredViewAsType(source, R.id.et_input_phone, "field 'et_input_phone'", EditText.class);
    target.et_input_coupon = finder.findRequiredViewAsType(source, R.id.et_input_coupon, "field 'et_input_coupon'", EditText.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_bar = null;
    target.tv_invalidate_info = null;
    target.tv_send_btn = null;
    target.tv_submit_btn = null;
    target.et_input_phone = null;
    target.et_input_coupon = null;

    this.target = null;
  }
}
