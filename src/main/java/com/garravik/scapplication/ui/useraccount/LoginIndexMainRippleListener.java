/*
 * Ripple-complete listener. When the ripple animation ends, it opens MainActivity from the held
 * LoginIndexActivity and finishes that activity, leaving the login screen behind.
 */
package com.garravik.scapplication.ui.useraccount;

import android.content.Intent;

import com.andexert.library.RippleView;
import com.garravik.scapplication.MainActivity;

class LoginIndexMainRippleListener implements RippleView.OnRippleCompleteListener {
    final LoginIndexActivity activity;

    LoginIndexMainRippleListener(LoginIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
