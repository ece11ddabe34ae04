/*
 * Finds the title bar and the list view of an AlbumListActivity by id, stores them in its fields,
 * and clears both on unbind. The constructor fails if either view is missing or has the wrong
 * class.
 */
package com.garravik.scapplication.ui.discover.album;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.scapplication.R;
import com.velnonex.view.NormalTitleBar;

public class AlbumListActivity_ViewBinding<T extends AlbumListActivity> implements Unbinder {
  protected T target;

  public AlbumListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.title_bar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", NormalTitleBar.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_bar = null;
    target.listview = null;

    this.target = null;
  }
}
