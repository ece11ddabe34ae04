/*
 * Butter Knife binding for AlbumListFragment. The constructor looks up the list and the count
 * label in the source and stores them in the fragment, and unbind sets both fields and its own
 * target to null.
 */
package com.garravik.scapplication.ui.listener;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.scapplication.R;

// Generated code from Butter Knife. Do not modify!
public class AlbumListFragment_ViewBinding<T extends AlbumListFragment> implements Unbinder {
  protected T target;

  public AlbumListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.goods_listview = finder.findRequiredViewAsType(source, R.id.goods_listview, "field 'goods_listview'", XRecyclerView.class);
    target.tv_album_list_num = finder.findRequiredViewAsType(source, R.id.tv_album_list_num, "field 'tv_album_list_num'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goods_listview = null;
    target.tv_album_list_num = null;

    this.target = null;
  }
}
