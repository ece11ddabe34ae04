// Stand-in for the unserved UMeng social library (com.umeng.socialize): a plain replacement written from the app's calls.
package com.umeng.socialize.media;

import android.content.Context;

/** A share thumbnail given as a drawable resource. */
public class UMImage {

    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
