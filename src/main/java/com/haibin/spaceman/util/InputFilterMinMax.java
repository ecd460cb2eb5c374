package com.haibin.spaceman.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit of an amount field only while the number stays within [min, max] with at most two
 * decimals. Same behaviour as customview.ChoicePackageDialog.InputFilterMinMax.
 */
public class InputFilterMinMax implements InputFilter {
    private float min;
    private float max;

    public InputFilterMinMax(String min, String max) {
        this.min = Float.valueOf(min);
        this.max = Float.valueOf(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        try {
            // A lone "." typed into an empty field becomes "0.".
            if (source.equals(".") && dest.toString().length() == 0) {
                return "0.";
            }
            if (dest.toString().contains(".")) {
                int index = dest.toString().indexOf(".");
                // Two decimals already present: no more input.
                if (dest.toString().substring(index).length() == 3) {
                    return "";
                }
            }
            // The inserted text is tested as appended to the old text.
            float input = Float.valueOf(dest.toString() + source.toString());
            if (isInRange(min, max, input))
                return null;
        } catch (Exception nfe) { }
        return "";
    }

    private boolean isInRange(float min, float max, float c) {
        return max > min ? c >= min && c <= max : c >= max && c <= min;
    }
}
