/*
 * Butter Knife binding that sets AddEditAddrActivity's six view fields from the layout. The
 * constructor looks up each view by id, and each lookup requires the view to exist and be of the
 * given type. unbind nulls those fields and drops the target, so it can run only once per binding,
 * and the activity must not use the views after it.
 */
package com.garravik.scapplication.ui.useraccount;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;
import com.suke.widget.SwitchButton;
import com.velnonex.view.NormalTitleBar;

public class AddEditAddrActivity_ViewBinding<T extends AddEditAddrActivity> implements Unbinder {
  protected T target;

  public AddEditAddrActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is used only in the error raised when the view is missing or has the
    // wrong type.
    target.title_bar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", NormalTitleBar.class);
    target.switch_button = finder.findRequiredViewAsType(source, R.id.switch_button, "field 'switch_button'", SwitchButton.class);
    target.tv_edit_area_btn = finder.findRequiredViewAsType(source, R.id.tv_edit_area_btn, "field 'tv_edit_area_btn'", TextView.class);
    target.et_input_name = finder.findRequiredViewAsType(source, R.id.et_input_name, "field 'et_input_name'", EditText.class);
    target.et_mobile = finder.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_addr_detail = finder.findRequiredViewAsType(source, R.id.et_addr_detail, "field 'et_addr_detail'", EditText.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_bar = null;
    target.switch_button = null;
    target.tv_edit_area_btn = null;
    target.et_input_name = null;
    target.et_mobile = null;
    target.et_addr_detail = null;

    this.target = null;
  }
}
