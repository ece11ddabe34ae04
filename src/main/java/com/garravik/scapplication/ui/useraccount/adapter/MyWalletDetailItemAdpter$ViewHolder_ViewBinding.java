/*
 * Looks up the three text views of a MyWalletDetailItemAdpter.ViewHolder in the source when
 * constructed and stores them in its fields. unbind sets them to null and then drops the target,
 * so a second unbind throws.
 */
package com.garravik.scapplication.ui.useraccount.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;

public class MyWalletDetailItemAdpter$ViewHolder_ViewBinding<T extends MyWalletDetailItemAdpter.ViewHolder> implements Unbinder {
  protected T target;

  public MyWalletDetailItemAdpter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails at once if its id is missing from the inflated row.
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_update_time = finder.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tv_update_time'", TextView.class);
    target.tv_detail_dec = finder.findRequiredViewAsType(source, R.id.tv_detail_dec, "field 'tv_detail_dec'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_update_time = null;
    target.tv_detail_dec = null;

    this.target = null;
  }
}
