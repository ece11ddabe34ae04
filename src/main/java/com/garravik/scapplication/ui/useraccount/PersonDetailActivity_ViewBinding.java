/*
 * Generated binding for PersonDetailActivity: the constructor finds each required view by id in
 * the source, casts it to the declared type and assigns it to the matching activity field, and
 * unbind clears the target and nulls every one of those fields. It registers no click listeners,
 * so unlike bindings with click methods it keeps no view references of its own and unbind has
 * nothing to detach.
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

// Generated code from Butter Knife. Do not modify!
public class PersonDetailActivity_ViewBinding<T extends PersonDetailActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeat call is detected.
   */
  protected T target;

  public PersonDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: if any id is absent or the view has another class, binding throws
    // here and the later lookups are not reached.
    target.title_bar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", NormalTitleBar.class);
    // The four layout rows and the four matching image views are separate fields, each matched by
    // its own id.
    target.pll_male_layout = finder.findRequiredViewAsType(source, R.id.pll_male_layout, "field 'pll_male_layout'", PercentLinearLayout.class);
    target.pll_female_layout = finder.findRequiredViewAsType(source, R.id.pll_female_layout, "field 'pll_female_layout'", PercentLinearLayout.class);
    target.pll_boy_layout = finder.findRequiredViewAsType(source, R.id.pll_boy_layout, "field 'pll_boy_layout'", PercentLinearLayout.class);
    target.pll_girl_layout = finder.findRequiredViewAsType(source, R.id.pll_girl_layout, "field 'pll_girl_layout'", PercentLinearLayout.class);
    target.iv_male = finder.findRequiredViewAsType(source, R.id.iv_male, "field 'iv_male'", ImageView.class);
    target.iv_female = finder.findRequiredViewAsType(source, R.id.iv_female, "field 'iv_female'", ImageView.class);
    target.iv_boy = finder.findRequiredViewAsType(source, R.id.iv_boy, "field 'iv_boy'", ImageView.class);
    target.iv_girl = finder.findRequiredViewAsType(source, R.id.iv_girl, "field 'iv_girl'", ImageView.class);
    target.iv_user_headimg = finder.findRequiredViewAsType(source, R.id.iv_user_headimg, "field 'iv_user_headimg'", ImageView.class);
    target.rll_layout = finder.findRequiredViewAsType(source, R.id.rll_layout, "field 'rll_layout'", PercentLinearLayout.class);
    target.et_nickname = finder.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
    target.et_city = finder.findRequiredViewAsType(source, R.id.et_city, "field 'et_city'", EditText.class);
    target.et_birthday = finder.findRequiredViewAsType(source, R.id.et_birthday, "field 'et_birthday'", EditText.class);
    target.et_sign = finder.findRequiredViewAsType(source, R.id.et_sign, "field 'et_sign'", EditText.class);
    target.et_baby_birthday = finder.findRequiredViewAsType(source, R.id.et_baby_birthday, "field 'et_baby_birthday'", EditText.class);
    target.tv_click_change_image = finder.findRequiredViewAsType(source, R.id.tv_click_change_image, "field 'tv_click_change_image'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once unbinding is done.
    target.title_bar = null;
    target.pll_male_layout = null;
    target.pll_female_layout = null;
    target.pll_boy_layout = null;
    target.pll_girl_layout = null;
    target.iv_male = null;
    target.iv_female = null;
    target.iv_boy = null;
    target.iv_girl = null;
    target.iv_user_headimg = null;
    target.rll_layout = null;
    target.et_nickname = null;
    target.et_city = null;
    target.et_birthday = null;
    target.et_sign = null;
    target.et_baby_birthday = null;
    target.tv_click_change_image = null;
  }
}
