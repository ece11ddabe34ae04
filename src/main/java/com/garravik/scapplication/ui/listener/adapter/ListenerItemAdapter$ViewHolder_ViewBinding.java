/*
 * Fills a ListenerItemAdapter row holder's five view fields from the source by id, and clears them
 * again on unbind. The constructor keeps the target so that unbind can later null the same fields,
 * and unbind may run only once per binding.
 */
package com.garravik.scapplication.ui.listener.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;

public class ListenerItemAdapter$ViewHolder_ViewBinding<T extends ListenerItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ListenerItemAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails, and the quoted field
    // name goes into that error.
    target.iv_img = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_info = finder.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_current_program = finder.findRequiredViewAsType(source, R.id.tv_current_program, "field 'tv_current_program'", TextView.class);
    target.tv_detail_dec = finder.findRequiredViewAsType(source, R.id.tv_detail_dec, "field 'tv_detail_dec'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_img = null;
    target.tv_title = null;
    target.tv_info = null;
    target.tv_current_program = null;
    target.tv_detail_dec = null;

    this.target = null;
  }
}
