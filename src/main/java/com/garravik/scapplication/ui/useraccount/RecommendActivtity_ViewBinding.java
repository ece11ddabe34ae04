/*
 * Copies the activity's five bound views from the given source into its fields, and unbind clears
 * them again. The Finder decides whether the source is searched as an activity or as a view.
 */
package com.garravik.scapplication.ui.useraccount;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;
import com.velnonex.view.NormalTitleBar;

public class RecommendActivtity_ViewBinding<T extends RecommendActivtity> implements Unbinder {
  protected T target;

  public RecommendActivtity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // If the id is missing or the view has another type, Butter Knife throws. The field text here
    // names the field in that error.
    target.title_bar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", NormalTitleBar.class);
    target.iv_rec_wechat = finder.findRequiredViewAsType(source, R.id.iv_rec_wechat, "field 'iv_rec_wechat'", ImageView.class);
    target.iv_rec_circle = finder.findRequiredViewAsType(source, R.id.iv_rec_circle, "field 'iv_rec_circle'", ImageView.class);
    target.iv_rec_qrcode = finder.findRequiredViewAsType(source, R.id.iv_rec_qrcode, "field 'iv_rec_qrcode'", ImageView.class);
    target.tv_check_btn = finder.findRequiredViewAsType(source, R.id.tv_check_btn, "field 'tv_check_btn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_bar = null;
    target.iv_rec_wechat = null;
    target.iv_rec_circle = null;
    target.iv_rec_qrcode = null;
    target.tv_check_btn = null;

    // Dropping the reference makes the binding single-use and stops it from holding on to the
    // activity.
    this.target = null;
  }
}
