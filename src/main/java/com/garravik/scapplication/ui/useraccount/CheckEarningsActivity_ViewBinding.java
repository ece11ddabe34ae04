/*
 * Binds CheckEarningsActivity's title_bar field through a required lookup of R.id.title_bar, and
 * unbind clears it.
 */
package com.garravik.scapplication.ui.useraccount;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;
import com.velnonex.view.NormalTitleBar;

public class CheckEarningsActivity_ViewBinding<T extends CheckEarningsActivity> implements Unbinder {
  protected T target;

  public CheckEarningsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.title_bar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", NormalTitleBar.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind may run once; after target is cleared, a further call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_bar = null;

    this.target = null;
  }
}
