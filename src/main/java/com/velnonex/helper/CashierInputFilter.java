/*
 * Filters text typed or pasted into a field so that it stays an amount. It refuses characters
 * other than digits and points, a second point, extra digits after the point, and values above
 * Integer.MAX_VALUE. Returning "" or dest's replaced range refuses a change, and returning the
 * source accepts it.
 */
package com.velnonex.helper;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 虚拟收银
 */
public class CashierInputFilter implements InputFilter {

    /**
     * Matches digits and points only, in any order and count, including the empty string.
     */
    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");
    private final static String ZERO="0";
    private final static String POINTER=".";
    private final static int  POINTER_LENGTH=2;
    private final static int  MAX_VALUE=Integer.MAX_VALUE;
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String sourceText = source.toString();
        String destText = dest.toString();
        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        //验证非数字或小数点的情况
        Matcher matcher = mPattern.matcher(source);

        if(destText.contains(POINTER)){

            if (!matcher.matches()){
                return "";
            }else{
                // A point, alone or within a pasted text, is refused once the text has one.
                if(sourceText.contains(POINTER)){
                    return "";
                }
                //已经存在小数点的情况下，只能输入小数点后两位
                int index = destText.indexOf(POINTER);
                int length = dend - index;
                // Example: dest "12.34" with the cursor at its end gives dend 5, index 2 and
                // length 3, so the empty range is returned and the digit is dropped.
                if (length > POINTER_LENGTH) {
                    return dest.subSequence(dstart, dend);
                }
            }

        }else{
            if (!matcher.matches()){
                return "";
            }else{
                if(POINTER.equals(source.toString())&&TextUtils.isEmpty(destText)){
                    return "";
                }
                // After a lone "0" only a point is accepted, so "05" is refused while "0." is
                // allowed.
                if(!POINTER.equals(source.toString())&&ZERO.equals(destText)){
                    return "";
                }
                // A pasted text may hold one point only.
                if(sourceText.indexOf(POINTER)!=sourceText.lastIndexOf(POINTER)){
                    return "";
                }
            }
        }

        //验证是否大于2147483647
        double sumText = Double.parseDouble(destText + sourceText);
        if (sumText > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }


        // The typed or pasted text replaces the selected range.
        return sourceText;
    }
}
