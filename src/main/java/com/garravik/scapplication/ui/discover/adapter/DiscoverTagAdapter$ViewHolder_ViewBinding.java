/*
 * Fills a tag row holder's image and name fields from its row view, and nulls them on unbind. The
 * ids iv_tag_img and tv_tag_name are stored in fields named iv_img and tv_title.
 */
package com.garravik.scapplication.ui.discover.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;

public class DiscoverTagAdapter$ViewHolder_ViewBinding<T extends DiscoverTagAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public DiscoverTagAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookup: a missing id, or a view of another class, makes ButterKnife throw.
    target.iv_img = finder.findRequiredViewAsType(source, R.id.iv_tag_img, "field 'iv_img'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_tag_name, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_img = null;
    target.tv_title = null;

    this.target = null;
  }
}
