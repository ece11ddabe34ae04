// Stand-in for the unserved com.yancy.imageselector library: a small working replacement written from the app's calls.
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the picker for result: request code 1002; on RESULT_OK the Intent extra "select_result"
 * holds an ArrayList<String> of absolute file paths.
 */
public class ImageSelector {

    public static final int IMAGE_REQUEST_CODE = 1002;

    public static void open(Activity activity, ImageConfig config) {
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class)
                .putExtra(ImageSelectorActivity.EXTRA_CONFIG, config), IMAGE_REQUEST_CODE);
    }
}
