/*
 * Wires the fragment's views and clicks: the constructor finds the toolbar, search text, play
 * icon, tab layout and view pager in source and stores them in the target, and it sets debouncing
 * click listeners on the search text, play icon and shop car view that all call target.onClick.
 * The shop car view gets no target field; only this class keeps it, so its listener can still be
 * dropped later. unbind clears the five target fields, removes all three listeners and then
 * target, so calling it twice throws.
 */
package com.garravik.scapplication.ui.discover;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;

public class DiscoverFragment_ViewBinding<T extends DiscoverFragment> implements Unbinder {
  protected T target;

  /**
   * These three views are kept here apart from the target's fields, so unbind can remove their
   * listeners even after the target fields are nulled.
   */
  private View iv_play;

  private View iv_shopcar;

  private View tv_search;

  /**
   * The @OnClick ids R.id.iv_play, R.id.iv_shopcar and R.id.tv_search (pinned in
   * res/values/public.xml to 2131689646, 2131689763 and 2131689852) all go to onClick.
   */
  public DiscoverFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView followed by castView, rather than findRequiredViewAsType, keeps the uncast
    // View for both the listener and the field below.
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tv_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onClick'");
    target.iv_play = finder.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
    iv_play = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = finder.findRequiredView(source, R.id.iv_shopcar, "method 'onClick'");
    iv_shopcar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tv_search = null;
    target.iv_play = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    tv_search.setOnClickListener(null);
    tv_search = null;
    iv_play.setOnClickListener(null);
    iv_play = null;
    iv_shopcar.setOnClickListener(null);
    iv_shopcar = null;

    this.target = null;
  }
}
