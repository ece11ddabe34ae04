/*
 * Factory ButterKnife uses for ManagerAddrActivity: bind creates a
 * ManagerAddrActivity_ViewBinding, whose constructor fills the views and whose unbind clears them.
 */
package com.garravik.scapplication.ui.useraccount;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ManagerAddrActivity_ViewBinder implements ViewBinder<ManagerAddrActivity> {
    @Override
    public Unbinder bind(Finder finder, ManagerAddrActivity target, Object source) {
        return new ManagerAddrActivity_ViewBinding<>(target, finder, source);
    }
}
