/*
 * Renders this layout and its children in grayscale. Drawing goes into an offscreen layer, and
 * that layer is composited back through a paint whose color filter has zero saturation.
 */
package com.haibin.spaceman.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GrayFrameLayout extends FrameLayout{
    private Paint mPaint = new Paint();

    public GrayFrameLayout(Context context,AttributeSet atr){
        super(context,atr);
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0.0f); //饱和度最低:0
        mPaint.setColorFilter(new ColorMatrixColorFilter(cm));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Null bounds make the layer cover the whole canvas. restore() then composites the layer
        // through mPaint, which applies the gray filter to everything super drew.
        canvas.saveLayer(null,mPaint,Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG| Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public void draw(Canvas canvas) {
        // draw also paints the layout's own background and foreground, which dispatchDraw alone
        // does not cover, so those are grayed as well.
        canvas.saveLayer(null,mPaint,Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG| Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
    }
}
