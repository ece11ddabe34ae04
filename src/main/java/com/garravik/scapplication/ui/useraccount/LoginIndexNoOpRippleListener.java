/*
 * Ripple-complete listener that keeps a LoginIndexActivity reference but does nothing when the
 * ripple animation ends.
 */
package com.garravik.scapplication.ui.useraccount;

import com.andexert.library.RippleView;

class LoginIndexNoOpRippleListener implements RippleView.OnRippleCompleteListener {
    final LoginIndexActivity activity;

    LoginIndexNoOpRippleListener(LoginIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(RippleView rippleView) {

    }
}
