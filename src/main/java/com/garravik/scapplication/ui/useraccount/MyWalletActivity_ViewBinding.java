/*
 * Fills the four @BindView fields of MyWalletActivity from the given source and clears them again
 * in unbind. The activity is held in target between those two calls.
 */
package com.garravik.scapplication.ui.useraccount;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;
import com.velnonex.view.NormalTitleBar;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
    protected T target;

    public MyWalletActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the field's type. The quoted field name
        // labels the error raised when the layout lacks that id.
        target.title_bar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", NormalTitleBar.class);
        target.tv_recharge = finder.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
        target.tv_withdrawals = finder.findRequiredViewAsType(source, R.id.tv_withdrawals, "field 'tv_withdrawals'", TextView.class);
        target.tv_balance=finder.findRequiredViewAsType(source,R.id.tv_balance,"field 'tv_balance'",TextView.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title_bar = null;
        target.tv_recharge = null;
        target.tv_withdrawals = null;
        target.tv_balance=null;

        this.target = null;
    }
}
