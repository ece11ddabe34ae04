/*
 * Holds the view lookups for the withdrawal screen. The constructor finds the title bar, amount
 * input and balance views by id in source and stores them on the target. unbind later nulls those
 * fields and releases the target.
 */
package com.garravik.scapplication.ui.useraccount;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;
import com.velnonex.view.NormalTitleBar;

public class WithdrawalsActivity_ViewBinding<T extends WithdrawalsActivity> implements Unbinder {
    protected T target;

    public WithdrawalsActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent or the view has another type, and the
        // quoted text names the field in that error.
        target.title_bar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", NormalTitleBar.class);
        target.et_input_money = finder.findRequiredViewAsType(source, R.id.et_input_money, "field 'et_input_money'", EditText.class);
        target.tv_balance = finder.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title_bar = null;
        target.et_input_money = null;
        target.tv_balance = null;

        this.target = null;
    }
}
