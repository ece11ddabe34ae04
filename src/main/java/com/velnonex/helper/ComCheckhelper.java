/*
 * Tells whether a string is null or zero-length; a string of only spaces is not empty.
 */
package com.velnonex.helper;

/**
 * 常用检查
 */
public class ComCheckhelper {

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
