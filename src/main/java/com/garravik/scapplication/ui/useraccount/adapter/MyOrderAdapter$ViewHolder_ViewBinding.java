/*
 * Fills the ten view fields of a MyOrderAdapter.ViewHolder from an inflated row, and clears them
 * again. The constructor does every lookup at once. unbind sets each field to null and then drops
 * the target, so a second unbind throws instead of doing nothing.
 */
package com.garravik.scapplication.ui.useraccount.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;

public class MyOrderAdapter$ViewHolder_ViewBinding<T extends MyOrderAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MyOrderAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is absent from the source or its view is not
    // of the given class. The quoted text names the field in that error.
    target.iv_img = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_order_number = finder.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_detail = finder.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_number = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_price_practical = finder.findRequiredViewAsType(source, R.id.tv_price_practical, "field 'tv_price_practical'", TextView.class);
    target.tv_state = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_pay = finder.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.tv_delete = finder.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, and a repeat call is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_img = null;
    target.tv_title = null;
    target.tv_order_number = null;
    target.tv_detail = null;
    target.tv_price = null;
    target.tv_number = null;
    target.tv_price_practical = null;
    target.tv_state = null;
    target.tv_pay = null;
    target.tv_delete = null;

    this.target = null;
  }
}
