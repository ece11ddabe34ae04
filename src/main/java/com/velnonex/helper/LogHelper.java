/*
 * Writes info-level messages to the Android log under the caller's tag.
 */
package com.velnonex.helper;

import android.util.Log;

/**
 * 日志
 */
public class LogHelper {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
