/*
 * Fills PersonFragment's bound view fields and clears them again. The constructor looks up each id
 * in source through the Finder and stores the typed view on the target; unbind nulls the same
 * fields and drops the target, so one binding can be unbound only once. The field list in the
 * constructor and the one in unbind must stay in step when a view is added or removed.
 */
package com.garravik.scapplication.ui.useraccount;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;
import com.velnonex.view.percentsupport.PercentLinearLayout;

public class PersonFragment_ViewBinding<T extends PersonFragment> implements Unbinder {
  protected T target;

  /**
   * target is kept in the field so unbind reaches the same object the views were assigned to.
   */
  public PersonFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name is the text used in that error.
    target.iv_user_headimg = finder.findRequiredViewAsType(source, R.id.iv_user_headimg, "field 'iv_user_headimg'", ImageView.class);
    target.tv_login_btn = finder.findRequiredViewAsType(source, R.id.tv_login_btn, "field 'tv_login_btn'", TextView.class);
    target.tv_regist_btn = finder.findRequiredViewAsType(source, R.id.tv_regist_btn, "field 'tv_regist_btn'", TextView.class);
    target.pll_unlogin_layout = finder.findRequiredViewAsType(source, R.id.pll_unlogin_layout, "field 'pll_unlogin_layout'", PercentLinearLayout.class);
    target.pll_login_layout = finder.findRequiredViewAsType(source, R.id.pll_login_layout, "field 'pll_login_layout'", PercentLinearLayout.class);
    target.tv_nickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_edit_btn = finder.findRequiredViewAsType(source, R.id.tv_edit_btn, "field 'tv_edit_btn'", TextView.class);
    target.tv_sign = finder.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.pll_mywallect = finder.findRequiredViewAsType(source, R.id.pll_mywallect, "field 'pll_mywallect'", PercentLinearLayout.class);
    target.pll_myorder = finder.findRequiredViewAsType(source, R.id.pll_myorder, "field 'pll_myorder'", PercentLinearLayout.class);
    target.pll_send_record = finder.findRequiredViewAsType(source, R.id.pll_send_record, "field 'pll_send_record'", PercentLinearLayout.class);
    target.pll_shopcar = finder.findRequiredViewAsType(source, R.id.pll_shopcar, "field 'pll_shopcar'", PercentLinearLayout.class);
    target.pll_change = finder.findRequiredViewAsType(source, R.id.pll_change, "field 'pll_change'", PercentLinearLayout.class);
    target.pll_my_collect = finder.findRequiredViewAsType(source, R.id.pll_my_collect, "field 'pll_my_collect'", PercentLinearLayout.class);
    target.pll_downloaded = finder.findRequiredViewAsType(source, R.id.pll_downloaded, "field 'pll_downloaded'", PercentLinearLayout.class);
    target.pll_recommend = finder.findRequiredViewAsType(source, R.id.pll_recommend, "field 'pll_recommend'", PercentLinearLayout.class);
    target.pll_feedback = finder.findRequiredViewAsType(source, R.id.pll_feedback, "field 'pll_feedback'", PercentLinearLayout.class);
    // rll_layout is looked up as a PercentLinearLayout, so the view at this id must be of that
    // type.
    target.rll_layout = finder.findRequiredViewAsType(source, R.id.rll_layout, "field 'rll_layout'", PercentLinearLayout.class);
    target.iv_message_btn = finder.findRequiredViewAsType(source, R.id.iv_message_btn, "field 'iv_message_btn'", ImageView.class);
    target.iv_setting_btn = finder.findRequiredViewAsType(source, R.id.iv_setting_btn, "field 'iv_setting_btn'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_user_headimg = null;
    target.tv_login_btn = null;
    target.tv_regist_btn = null;
    target.pll_unlogin_layout = null;
    target.pll_login_layout = null;
    target.tv_nickname = null;
    target.tv_edit_btn = null;
    target.tv_sign = null;
    target.pll_mywallect = null;
    target.pll_myorder = null;
    target.pll_send_record = null;
    target.pll_shopcar = null;
    target.pll_change = null;
    target.pll_my_collect = null;
    target.pll_downloaded = null;
    target.pll_recommend = null;
    target.pll_feedback = null;
    target.rll_layout = null;
    target.iv_message_btn = null;
    target.iv_setting_btn = null;

    // Clearing target marks the binding as spent and releases the fragment reference.
    this.target = null;
  }
}
