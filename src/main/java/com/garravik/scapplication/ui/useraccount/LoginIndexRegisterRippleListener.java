/*
 * Ripple-complete listener. It opens RegisterActivity from the held LoginIndexActivity when the
 * ripple ends and does not finish it, so back returns there.
 */
package com.garravik.scapplication.ui.useraccount;

import android.content.Intent;

import com.andexert.library.RippleView;

class LoginIndexRegisterRippleListener implements RippleView.OnRippleCompleteListener {
    final LoginIndexActivity activity;

    LoginIndexRegisterRippleListener(LoginIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        activity.startActivity(new Intent(activity, RegisterActivity.class));
    }
}
