package com.haibin.spaceman.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Shows the time left to pay an unpaid order as mm:ss, updated every second. The payment window
 * is 30 minutes from the order's creation time; the count stops at 00:00.
 */
public class CountdownView extends AppCompatTextView {
    private static final long PAY_TIME = 30 * 60 * 1000L;
    private long endTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = Math.max(0, endTime - System.currentTimeMillis());
            long seconds = left / 1000;
            setText(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
            if (left > 0) {
                postDelayed(this, 1000);
            }
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * createdMillis is the order's creation time in milliseconds. Calling it again restarts the
     * count.
     */
    public void start(long createdMillis) {
        endTime = createdMillis + PAY_TIME;
        removeCallbacks(tick);
        tick.run();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (endTime != 0) {
            removeCallbacks(tick);
            tick.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }
}
