/*
 * Spells an int in Chinese numerals. NumberToChn cuts the absolute value into four-digit groups
 * from the low end, spells each group with sectionToChn, appends the group's unit from SECTIONS,
 * and puts a 零 between groups where digits are skipped.
 */
package com.velnonex.helper;

/**
 * 字符串处理
 */
public class StringHelper {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};
    private static final String[] SECTIONS = {"", "万", "亿"};

    /**
     * 数字转中文数字，例如 12 -> 十二，105 -> 一百零五，10500 -> 一万零五百
     */
    public static String NumberToChn(int num) {
        if (num == 0) {
            return DIGITS[0];
        }
        // Widened to long because the absolute value of Integer.MIN_VALUE does not fit in an int.
        long n = Math.abs((long) num);
        StringBuilder sb = new StringBuilder();
        int section = 0;
        boolean needZero = false;
        while (n > 0) {
            int part = (int) (n % 10000);
            // A lower section below one thousand is read after a 零.
            if (needZero) {
                sb.insert(0, DIGITS[0]);
            }
            if (part != 0) {
                sb.insert(0, sectionToChn(part) + SECTIONS[section]);
            }
            // Trace for 10500: the first group, 500, gives 五百 and sets needZero. The next group,
            // 1, puts 零 in front and then 一万, giving 一万零五百.
            needZero = part > 0 && part < 1000;
            n /= 10000;
            section++;
        }
        // 一十 at the start is said 十.
        if (sb.indexOf("一十") == 0) {
            sb.deleteCharAt(0);
        }
        if (num < 0) {
            sb.insert(0, "负");
        }
        return sb.toString();
    }

    private static String sectionToChn(int part) {
        StringBuilder sb = new StringBuilder();
        boolean zero = true;
        int pos = 0;
        while (part > 0) {
            int d = part % 10;
            // Trailing zeros add nothing because zero starts true, and a run of inner zeros adds a
            // single 零: 1005 gives 一千零五.
            if (d == 0) {
                if (!zero) {
                    zero = true;
                    sb.insert(0, DIGITS[0]);
                }
            } else {
                zero = false;
                sb.insert(0, DIGITS[d] + UNITS[pos]);
            }
            pos++;
            part /= 10;
        }
        return sb.toString();
    }
}
