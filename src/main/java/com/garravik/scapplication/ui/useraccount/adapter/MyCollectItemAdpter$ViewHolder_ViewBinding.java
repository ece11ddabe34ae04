/*
 * Connects a collected-item row holder to its layout views. The constructor fetches the title,
 * update time, select status text and select button container by id from source and sets them on
 * the holder, and unbind nulls all four.
 */
package com.garravik.scapplication.ui.useraccount.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;
import com.velnonex.view.percentsupport.PercentLinearLayout;

public class MyCollectItemAdpter$ViewHolder_ViewBinding<T extends MyCollectItemAdpter.ViewHolder> implements Unbinder {
    protected T target;

    public MyCollectItemAdpter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or names a view of another type, so
        // the row layout must contain all four.
        target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_update_time = finder.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tv_update_time'", TextView.class);
        target.tv_status_select_btn = finder.findRequiredViewAsType(source, R.id.tv_status_select_btn, "field 'tv_status_select_btn'", TextView.class);
        target.pll_select_btn = finder.findRequiredViewAsType(source, R.id.pll_select_btn, "field 'pll_select_btn'", PercentLinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Target is null only after an earlier unbind, so a binding can be cleared once and a
        // second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;
        target.tv_update_time = null;
        target.tv_status_select_btn = null;
        target.pll_select_btn = null;

        this.target = null;
    }
}
