/*
 * Fills the four @BindView fields of an ExchangeActivity with views looked up by id, then clears
 * them on unbind. Each lookup goes through findRequiredViewAsType, which fails when the view is
 * absent or of another type.
 */
package com.garravik.scapplication.ui.useraccount;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.scapplication.R;
import com.velnonex.view.NormalTitleBar;

public class ExchangeActivity_ViewBinding<T extends ExchangeActivity> implements Unbinder {
  protected T target;

  public ExchangeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is used in the Finder's error message when this lookup fails.
    target.title_bar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", NormalTitleBar.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", XRecyclerView.class);
    target.tv_recharge = finder.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
    target.et_input_coupon = finder.findRequiredViewAsType(source, R.id.et_input_coupon, "field 'et_input_coupon'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_bar = null;
    target.listview = null;
    target.tv_recharge = null;
    target.et_input_coupon = null;

    this.target = null;
  }
}
