/*
 * Binds the comment list fragment's RecyclerView on construction and clears it again on unbind.
 */
package com.garravik.scapplication.ui.listener;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;

public class AudioCommentListFragment_ViewBinding<T extends AudioCommentListFragment> implements Unbinder {
  protected T target;

  public AudioCommentListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws at once, naming goods_listview, if the layout lacks this id or the view is not a
    // RecyclerView.
    target.goods_listview = finder.findRequiredViewAsType(source, R.id.goods_listview, "field 'goods_listview'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goods_listview = null;

    this.target = null;
  }
}
