// Stand-in for the unserved com.yancy.imageselector library: a small working replacement written from the app's calls.
package com.yancy.imageselector.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /** "yyyy-MM-dd" of a time in milliseconds. */
    public static String formatPhotoDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }
}
