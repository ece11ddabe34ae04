/*
 * Splash screen: it shows its layout and, two seconds later, opens the login index screen and
 * closes itself.
 */
package com.garravik.scapplication;

import android.content.Intent;
import android.os.Handler;

import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.useraccount.LoginIndexActivity;

public class Splash extends BaseActivity {
    @Override
    protected int initLayoutView() {
        return R.layout.activity_splash;
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void initView() {
        initSystemBar=false;
        // The Handler is bound to the looper of the calling thread, so goHome runs on that thread
        // after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                goHome();
            }
        },2000);

    }

    private void goHome() {
        Intent intent=new Intent(this, LoginIndexActivity.class);
        startActivity(intent);
        // Finishing removes the splash screen from the back stack, so pressing back on the login
        // screen does not return here.
        finish();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }
}
