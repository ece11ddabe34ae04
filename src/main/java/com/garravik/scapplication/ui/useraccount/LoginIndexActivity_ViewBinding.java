/*
 * Wires click handling for LoginIndexActivity. The constructor finds four required views by id in
 * source and gives each one a listener that hands the clicked view to target.onClick, so the
 * activity must tell the views apart by view id. Each view is kept in a field only so that unbind
 * can reach it again. unbind works once: it drops target, then removes each view's listener and
 * reference.
 */
package com.garravik.scapplication.ui.useraccount;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;

/**
 * No fields are bound; the four buttons all go to onClick.
 */
public class LoginIndexActivity_ViewBinding<T extends LoginIndexActivity> implements Unbinder {
  protected T target;

  private View tv_regist_btn;

  private View tv_login_btn;

  private View tv_other_btn;

  private View pll_wechart_login_btn;

  public LoginIndexActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The quoted text only appears in
    // that error message.
    view = finder.findRequiredView(source, R.id.tv_regist_btn, "method 'onClick'");
    tv_regist_btn = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_btn, "method 'onClick'");
    tv_login_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_other_btn, "method 'onClick'");
    tv_other_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pll_wechart_login_btn, "method 'onClick'");
    pll_wechart_login_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each anonymous listener holds the activity. Removing the listener stops the view from
    // keeping the activity reachable.
    tv_regist_btn.setOnClickListener(null);
    tv_regist_btn = null;
    tv_login_btn.setOnClickListener(null);
    tv_login_btn = null;
    tv_other_btn.setOnClickListener(null);
    tv_other_btn = null;
    pll_wechart_login_btn.setOnClickListener(null);
    pll_wechart_login_btn = null;
  }
}
