/*
 * Fills LoginActivity's six view fields from the given source by id, checking each view's type. It
 * keeps the target so that unbind can null those fields once. A second unbind throws because the
 * first call clears target.
 */
package com.garravik.scapplication.ui.useraccount;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;
import com.velnonex.view.NormalTitleBar;
import com.velnonex.view.percentsupport.PercentLinearLayout;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType fails when an id is absent or its view has another type, so the
     * layout must contain all six views.
     */
    public LoginActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.rll_layout = finder.findRequiredViewAsType(source, R.id.rll_layout, "field 'rll_layout'", PercentLinearLayout.class);
        target.title_bar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", NormalTitleBar.class);
        target.iv_login_btn = finder.findRequiredViewAsType(source, R.id.iv_login_btn, "field 'iv_login_btn'", ImageView.class);
        target.tv_forget_pass = finder.findRequiredViewAsType(source, R.id.tv_forget_pass, "field 'tv_forget_pass'", TextView.class);
        target.et_password = finder.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        target.et_phone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared last, so a repeated call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rll_layout = null;
        target.title_bar = null;
        target.iv_login_btn = null;
        target.tv_forget_pass = null;
        target.et_password = null;
        target.et_phone = null;

        this.target = null;
    }
}
