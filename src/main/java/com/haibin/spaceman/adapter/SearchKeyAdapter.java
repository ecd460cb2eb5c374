/*
 * Shows search keyword suggestions and colours the part of each string that matches the adapter's
 * keyword field. convert passes each item to getHighLightText, which walks the text one match at a
 * time and returns a SpannableStringBuilder that is set straight onto the TextView.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;

import java.util.List;

public class SearchKeyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Activity mActivity;
    private List<String> data;
    private String keyword;

    public SearchKeyAdapter(Activity mActivity, int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.mActivity = mActivity;
        this.data = data;

    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView text = helper.getView(R.id.adatper_search_key_layout_tv);

            // When keyword is null or empty, getHighLightText returns the item without any colour
            // spans.
            text.setText(getHighLightText(mActivity, item, keyword));
        }


        // Colours every occurrence of matchedText inside originalText.
        public CharSequence getHighLightText (Context context, String originalText, String matchedText){
            SpannableStringBuilder builder = new SpannableStringBuilder(originalText);
            // An empty pattern must skip the loop: indexOf("") returns 0 every time, so the text
            // would never get shorter and the loop would never end.
            if (matchedText != null && !matchedText.isEmpty()) {
                int indexStart;
                // matchedStart holds the offset of the remaining tail inside the full string, so
                // each span adds it to map tail indexes back to builder positions.
                int matchedStart = 0;
                int matchedEnd;
                do {
                    indexStart = originalText.indexOf(matchedText);
                    if (indexStart >= 0) {
                        matchedEnd = indexStart + matchedText.length();
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.ff333333));
                        builder.setSpan(colorSpan, matchedStart + indexStart, matchedStart + matchedEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // With "abcab" and "ab", the first match spans 0–2 and the tail becomes
                        // "cab" at offset 2. The second match, at 1, maps to 3–5, the tail is then
                        // empty and the loop ends. Matches never overlap.
                        matchedStart += matchedEnd;
                        originalText = originalText.substring(matchedEnd);
                    }
                    // Once no further match is found, the search ends early and returns the spans
                    // found so far.
                    if (indexStart < 0) {
                        return builder;
                    }
                } while (originalText.length() > 0);

            }


            return builder;
        }
    }
