// Replacement for the SlantedTextView library (com.haozhang.lib), written from the app's callers.
package com.haozhang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/** A diagonal band across the top-left (MODE_LEFT) or top-right (MODE_RIGHT) corner, with text. */
public class SlantedTextView extends View {
    public static final int MODE_LEFT = 0;
    public static final int MODE_RIGHT = 1;

    private final Paint mBandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private String mText = "";
    private int mMode = MODE_LEFT;

    public SlantedTextView(Context context) {
        this(context, null);
    }

    /**
     * The attrs are passed only to View and no slanted XML attribute (text, colours, length, mode)
     * is read, unlike the library's SlantedTextView, which takes them from XML.
     */
    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBandPaint.setColor(Color.GRAY);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public SlantedTextView setText(String text) {
        mText = text == null ? "" : text;
        invalidate();
        return this;
    }

    public SlantedTextView setTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
        return this;
    }

    public SlantedTextView setSlantedBackgroundColor(int color) {
        mBandPaint.setColor(color);
        invalidate();
        return this;
    }

    public SlantedTextView setMode(int mode) {
        mMode = mode;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), s = Math.min(w, getHeight()), d = s / 2;
        boolean right = mMode == MODE_RIGHT;
        // band between the diagonals (0,s)-(s,0) and (0,s-d)-(s-d,0), mirrored for the right corner
        float[] xs = {0, s - d, s, 0};
        float[] ys = {s - d, 0, 0, s};
        mPath.reset();
        for (int i = 0; i < 4; i++) {
            // Any mode other than MODE_RIGHT draws the top-left band here, while the library also
            // offers bottom-corner and triangle modes.
            float x = right ? w - xs[i] : xs[i];
            if (i == 0) {
                mPath.moveTo(x, ys[i]);
            } else {
                mPath.lineTo(x, ys[i]);
            }
        }
        mPath.close();
        canvas.drawPath(mPath, mBandPaint);

        float c = (2 * s - d) / 4;
        float cx = right ? w - c : c;
        mTextPaint.setTextSize(Math.min(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()), d * 0.45f));
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        canvas.save();
        canvas.rotate(right ? 45 : -45, cx, c);
        canvas.drawText(mText, cx, c - (fm.ascent + fm.descent) / 2, mTextPaint);
        canvas.restore();
    }
}
