package com.garravik.scapplication.ui.useraccount;

import com.andexert.library.RippleView;

/**
 * Ripple listener that does nothing when the ripple finishes.
 */
class LoginIndexActivity$2 implements RippleView.OnRippleCompleteListener {
    final LoginIndexActivity activity;

    LoginIndexActivity$2(LoginIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(RippleView rippleView) {

    }
}
