/*
 * Converts between millisecond timestamps held as strings and date text, using a new
 * SimpleDateFormat in the default time zone on each call. It also labels a stamp by how long ago
 * it was.
 */
package com.velnonex.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间处理。时间戳单位为毫秒（与服务器一致）。
 */
public class TimeHelper {

    /**
     * 时间戳（毫秒）-> yyyy-MM-dd
     */
    public static String stampToDate(String stamp) {
        // A stamp that is not a whole number throws NumberFormatException.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(stamp)));
    }

    /**
     * 时间戳（毫秒）-> yyyy-MM-dd HH:mm:ss
     */
    public static String stampToDateYMDHMS(String stamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(stamp)));
    }

    /**
     * yyyy-MM-dd -> 时间戳（毫秒）
     */
    public static String dateToStamp(String date) throws ParseException {
        return String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime());
    }

    /**
     * 时间戳（毫秒）-> 刚刚 / n分钟前 / n小时前 / n天前；30 天以上为 yyyy-MM-dd
     */
    public static String convert_before(long stamp) {
        // A future stamp gives a negative count, so it falls into 刚刚.
        long seconds = (System.currentTimeMillis() - stamp) / 1000L;
        if (seconds < 60) {
            return "刚刚";
        }
        if (seconds < 3600) {
            return seconds / 60 + "分钟前";
        }
        if (seconds < 86400) {
            return seconds / 3600 + "小时前";
        }
        // 86400 × 30 is 2,592,000 seconds. A stamp from 45 days ago fails every test and returns
        // the plain date.
        if (seconds < 86400L * 30) {
            return seconds / 86400 + "天前";
        }
        return stampToDate(String.valueOf(stamp));
    }
}
