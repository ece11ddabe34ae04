/*
 * Finds the title bar and list view in source by id and stores them in the activity's fields.
 * unbind sets both fields and target to null, so a second unbind throws IllegalStateException.
 */
package com.garravik.scapplication.ui.useraccount;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.scapplication.R;
import com.velnonex.view.NormalTitleBar;

public class SendRecordActivity_ViewBinding<T extends SendRecordActivity> implements Unbinder {
  protected T target;

  public SendRecordActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type.
    target.title_bar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", NormalTitleBar.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", XRecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_bar = null;
    target.listview = null;

    this.target = null;
  }
}
