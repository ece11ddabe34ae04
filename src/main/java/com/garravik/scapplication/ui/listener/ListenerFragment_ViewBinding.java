/*
 * Binds the five views ListenerFragment uses by id onto its fields and clears them again in
 * unbind, after which the binding holds no target.
 */
package com.garravik.scapplication.ui.listener;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.scapplication.R;
import com.velnonex.view.NormalTitleBar;
import com.velnonex.view.percentsupport.PercentLinearLayout;

public class ListenerFragment_ViewBinding<T extends ListenerFragment> implements Unbinder {
  protected T target;

  public ListenerFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // These lookups are required: a missing id or a view of another type makes Butter Knife throw,
    // with the field name in the message.
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", XRecyclerView.class);
    target.title_bar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", NormalTitleBar.class);
    target.swipe_refreash_layout = finder.findRequiredViewAsType(source, R.id.swipe_refreash_layout, "field 'swipe_refreash_layout'", SwipeRefreshLayout.class);
    target.pll_nodata_layout = finder.findRequiredViewAsType(source, R.id.pll_nodata_layout, "field 'pll_nodata_layout'", PercentLinearLayout.class);
    target.tv_to_home = finder.findRequiredViewAsType(source, R.id.tv_to_home, "field 'tv_to_home'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.title_bar = null;
    target.swipe_refreash_layout = null;
    target.pll_nodata_layout = null;
    target.tv_to_home = null;

    // Dropping the target lets the fragment be freed and marks these bindings as cleared.
    this.target = null;
  }
}
