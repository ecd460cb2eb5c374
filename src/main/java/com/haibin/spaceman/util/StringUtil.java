/*
 * Replaces each complete backslash-u escape with its single UTF-16 char in one left-to-right pass.
 * A surrogate pair written as two escapes therefore yields one supplementary character.
 */
package com.haibin.spaceman.util;

public class StringUtil {

    /**
     * Decodes the backslash-u-XXXX escapes of a raw response; everything else is kept as it is.
     */
    public static String unicodeToUtf8(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(str.length());
        int i = 0;
        while (i < str.length()) {
            char c = str.charAt(i);
            // For backslash-u0041 followed by B (length 7) at i = 0, 5 < 7 holds and 0041 parses
            // to 'A', giving "AB". An escape cut short or holding a non-hex digit is copied
            // unchanged.
            if (c == '\\' && i + 5 < str.length() && str.charAt(i + 1) == 'u' && isHex(str, i + 2)) {
                sb.append((char) Integer.parseInt(str.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    private static boolean isHex(String str, int from) {
        for (int i = from; i < from + 4; i++) {
            if (Character.digit(str.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
