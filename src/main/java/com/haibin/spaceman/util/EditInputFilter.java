/*
 * Restricts a text field to a non-negative decimal no greater than MAX_VALUE, with at most one dot
 * and two decimal places. Each edit is checked against the current text: returning "" rejects the
 * typed text, returning sourceText accepts it, and other returns replace it.
 */
package com.haibin.spaceman.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 说明 : 自定义最大值过滤器
 */

public class EditInputFilter implements InputFilter {

    // 允许输入的最大值，默认为500
    public int MAX_VALUE = 500;
    private static final String POINTER = ".";// 小数点
    public static final int POINTER_LENGTH = 2; // 小数点后的位数
    Pattern numberPattern;

    /**
     * max must parse as an int or the constructor throws NumberFormatException; the pattern
     * accepts any run of digits and dots, including none.
     */
    public EditInputFilter(String max) {
        MAX_VALUE = Integer.parseInt(max);
        numberPattern = Pattern.compile("([0-9]|\\.)*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        //验证非法请求
        if (TextUtils.isEmpty(sourceText)) {
            //如果删除的位置是小数点前面
            if (dstart == 0) {
                //如果已经到了小数点前面0的位置，那么删除的时候要把0给留下
                if ((destText.indexOf(".")) == 1) {
                    // A deletion at position 0 of text like "0.5" returns "0", which replaces the
                    // deleted zero so the text keeps its leading "0.".
                    return "0";
                } else {
                    //如果没到了小数点前，直接全部删除
                    return "";
                }
            } else {
                return "";
            }
        }

        Matcher m = numberPattern.matcher(source);
        //已经存在小数点的情况下，只能输入数字
        if (destText.contains(POINTER)) {
            if (!m.matches()) {
                return "";
            } else {
                if (POINTER.equals(sourceText)) { //只能输入一个小数点
                    return "";
                }
            }
            //小数点后面的小数位数，不超过两位
            int poiIndex = destText.indexOf(POINTER);
            // Counts the dot plus the digits after it, e.g. "3.14" gives 4 - 1 = 3, which exceeds
            // 2, so typing after the dot is refused.
            int pointLength = destText.trim().length() - poiIndex;
            //如果长度超出了范围，并且插入的位置是在小数点的后面，那么就不允许输入了
            if (pointLength > POINTER_LENGTH && dstart > poiIndex) {
                return "";
            }
        } else {
            //不存在小数点的时候，只能输入数字
            if (!m.matches()) {
                return "";
            } else {
                //第一次输入的时候，直接是.，则给它补出来为 0.
                if (POINTER.equals(sourceText) && dstart == 0) {
                    return "0.";
                }
                //第一次输入0的时候,只能输入小数点，不能输入其他的
                if ("0".equals(sourceText) && dstart == 0) {
                    return "";
                }
            }
        }

        double sunText;
        try {
            // Rebuilds the text as it would look after the edit, e.g. dest "49" with "9" typed at
            // the end gives 499.
            sunText = Double.parseDouble(destText.substring(0, dstart)
                    + sourceText + destText.substring(dend, destText.length()));
        } catch (NumberFormatException e) {
            return "";
        }
        if (sunText > MAX_VALUE) {
            // Over the limit, the replaced part of dest is returned so the text stays unchanged,
            // e.g. with max 500, "50" plus "1" gives 501 and the "1" is dropped.
            return dest.subSequence(dstart, dend);
        }
        return sourceText;
    }
}
