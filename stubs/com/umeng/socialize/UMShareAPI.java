// Stand-in for the unserved UMeng social library (com.umeng.socialize): a plain replacement written from the app's calls; WeChat sign-in is not available here.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Sign-in through a social platform is not served here: every request answers through the
 * listener's onStart and then onError, never onComplete. The answers are posted to the main
 * looper, after the caller's own code has run.
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, 0, new UnsupportedOperationException(
                        "WeChat is not available here: sign-in through " + platform + " is not served"));
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
