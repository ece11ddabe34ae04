/*
 * Looks up the fragment's RecyclerView and count TextView by id and assigns them to its fields;
 * unbind nulls them and drops the target so the views are no longer held.
 */
package com.garravik.scapplication.ui.listener;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;

public class AudioListFragment_ViewBinding<T extends AudioListFragment> implements Unbinder {
  protected T target;

  public AudioListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.goods_listview = finder.findRequiredViewAsType(source, R.id.goods_listview, "field 'goods_listview'", RecyclerView.class);
    target.tv_album_list_num = finder.findRequiredViewAsType(source, R.id.tv_album_list_num, "field 'tv_album_list_num'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goods_listview = null;
    target.tv_album_list_num = null;

    this.target = null;
  }
}
