/*
 * Looks up the five row views of a SendRecordItemAdapter.ViewHolder in the source and stores them
 * in the holder's fields. It keeps the holder so that unbind can clear those fields again. unbind
 * may run only once, and a second call throws.
 */
package com.garravik.scapplication.ui.useraccount.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;

public class SendRecordItemAdapter$ViewHolder_ViewBinding<T extends SendRecordItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SendRecordItemAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: if the view is missing or has another type, findRequiredViewAsType
    // fails with a message that names the field.
    target.iv_img = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_real_price = finder.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tv_real_price'", TextView.class);
    target.tv_update_time = finder.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tv_update_time'", TextView.class);
    target.tv_send_btn = finder.findRequiredViewAsType(source, R.id.tv_send_btn, "field 'tv_send_btn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_img = null;
    target.tv_title = null;
    target.tv_real_price = null;
    target.tv_update_time = null;
    target.tv_send_btn = null;

    // Dropping the target is what makes a later unbind call throw.
    this.target = null;
  }
}
