/*
 * Finds seven views in source by id and stores them in the activity's fields: the title bar, the
 * phone and bind-status labels, the log-out text, two tappable rows and the switch. unbind sets
 * every one of those fields to null and then clears target. A second unbind therefore throws
 * IllegalStateException instead of clearing again.
 */
package com.garravik.scapplication.ui.useraccount;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;
import com.suke.widget.SwitchButton;
import com.velnonex.view.NormalTitleBar;
import com.velnonex.view.percentsupport.PercentLinearLayout;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  public SettingActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails when its id is absent or the view has another type, so the bound layout
    // must hold all seven views with these types.
    target.title_bar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", NormalTitleBar.class);
    target.tv_phone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_bind_info = finder.findRequiredViewAsType(source, R.id.tv_bind_info, "field 'tv_bind_info'", TextView.class);
    target.tv_login_out_btn = finder.findRequiredViewAsType(source, R.id.tv_login_out_btn, "field 'tv_login_out_btn'", TextView.class);
    target.pll_change_phone = finder.findRequiredViewAsType(source, R.id.pll_change_phone, "field 'pll_change_phone'", PercentLinearLayout.class);
    target.pll_manage_addr = finder.findRequiredViewAsType(source, R.id.pll_manage_addr, "field 'pll_manage_addr'", PercentLinearLayout.class);
    target.switch_button = finder.findRequiredViewAsType(source, R.id.switch_button, "field 'switch_button'", SwitchButton.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_bar = null;
    target.tv_phone = null;
    target.tv_bind_info = null;
    target.tv_login_out_btn = null;
    target.pll_change_phone = null;
    target.pll_manage_addr = null;
    target.switch_button = null;

    // With target now null, the guard at the top of unbind rejects any later call.
    this.target = null;
  }
}
