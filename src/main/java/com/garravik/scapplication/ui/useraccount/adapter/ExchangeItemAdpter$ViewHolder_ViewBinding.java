/*
 * Connects an exchange row holder to its title, time and operation views. The constructor looks
 * each one up by id in source and assigns it to the holder, and unbind nulls the three fields and
 * drops the target.
 */
package com.garravik.scapplication.ui.useraccount.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;

public class ExchangeItemAdpter$ViewHolder_ViewBinding<T extends ExchangeItemAdpter.ViewHolder> implements Unbinder {
    protected T target;

    public ExchangeItemAdpter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_update_time = finder.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tv_update_time'", TextView.class);
        target.tv_opeartion_btn = finder.findRequiredViewAsType(source, R.id.tv_opeartion_btn, "field 'tv_opeartion_btn'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Target is null only after an earlier unbind, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;
        target.tv_update_time = null;
        target.tv_opeartion_btn = null;

        this.target = null;
    }
}
