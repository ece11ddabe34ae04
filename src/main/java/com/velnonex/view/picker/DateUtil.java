/*
 * Static date helpers that split a dash-separated date into integers and read the current year and
 * today's date in the default time zone.
 */
package com.velnonex.view.picker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * "yyyy-MM-dd" -> [年, 月(1-12), 日]
     */
    public static List<Integer> getDateForString(String date) {
        List<Integer> list = new ArrayList<>();
        // Splits on every dash, so "2019-03-07" gives [2019, 3, 7]; a part that is not a number
        // makes parseInt throw.
        for (String part : date.split("-")) {
            list.add(Integer.parseInt(part));
        }
        return list;
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 今天，yyyy-MM-dd
     */
    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
