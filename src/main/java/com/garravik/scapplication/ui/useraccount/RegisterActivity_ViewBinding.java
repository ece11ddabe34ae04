/*
 * Looks up each of the seven views RegisterActivity needs by id in the given source and assigns
 * them to its fields, checking each view's type. unbind sets those fields back to null and drops
 * the activity reference. The Finder passed in decides how the source is searched.
 */
package com.garravik.scapplication.ui.useraccount;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;
import com.velnonex.view.NormalTitleBar;
import com.velnonex.view.percentsupport.PercentLinearLayout;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  public RegisterActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class. The quoted field text is used in that error message.
    target.rll_layout = finder.findRequiredViewAsType(source, R.id.rll_layout, "field 'rll_layout'", PercentLinearLayout.class);
    target.title_bar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", NormalTitleBar.class);
    target.iv_registe_btn = finder.findRequiredViewAsType(source, R.id.iv_registe_btn, "field 'iv_registe_btn'", ImageView.class);
    target.tv_towechart_login = finder.findRequiredViewAsType(source, R.id.tv_towechart_login, "field 'tv_towechart_login'", TextView.class);
    target.et_phone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_validate_code = finder.findRequiredViewAsType(source, R.id.et_validate_code, "field 'et_validate_code'", EditText.class);
    target.tv_send_btn = finder.findRequiredViewAsType(source, R.id.tv_send_btn, "field 'tv_send_btn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A binding can be cleared only once; a second unbind reaches this check with target already
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rll_layout = null;
    target.title_bar = null;
    target.iv_registe_btn = null;
    target.tv_towechart_login = null;
    target.et_phone = null;
    target.et_validate_code = null;
    target.tv_send_btn = null;

    // Clearing the reference last lets the activity be collected and marks this binding as used
    // up.
    this.target = null;
  }
}
