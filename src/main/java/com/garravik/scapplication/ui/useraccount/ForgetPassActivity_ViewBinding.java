/*
 * Finds the three annotated views of ForgetPassActivity by id and assigns them to its fields, then
 * sets them back to null in unbind.
 */
package com.garravik.scapplication.ui.useraccount;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.andexert.library.RippleView;
import com.garravik.scapplication.R;
import com.velnonex.view.NormalTitleBar;
import com.velnonex.view.percentsupport.PercentLinearLayout;

public class ForgetPassActivity_ViewBinding<T extends ForgetPassActivity> implements Unbinder {
  protected T target;

  public ForgetPassActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing view or a view of the wrong type throws at bind time.
    target.rll_layout = finder.findRequiredViewAsType(source, R.id.rll_layout, "field 'rll_layout'", PercentLinearLayout.class);
    target.title_bar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", NormalTitleBar.class);
    target.rv_submit_btn = finder.findRequiredViewAsType(source, R.id.rv_submit_btn, "field 'rv_submit_btn'", RippleView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rll_layout = null;
    target.title_bar = null;
    target.rv_submit_btn = null;

    this.target = null;
  }
}
