/*
 * startBomb gives each dot a random angle and speed, then a ValueAnimator drives progress from 0
 * to 1 and invalidates on each frame; onDraw turns progress into distance, dot size and alpha.
 * Calling startBomb again first releases any running burst, so only one animator exists at a time.
 * Once progress reaches 1, or after release, nothing is drawn.
 */
package com.haibin.spaceman.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Each startBomb plays a one-second burst of coloured dots flying out from the centre and fading.
 * release stops the animation and clears the dots.
 */
public class BombView extends View {
    /**
     * Dots start evenly spaced: dot i sits at angle 2π·i/24 before jitter.
     */
    private static final int COUNT = 24;
    /**
     * Colours cycle by index, so with 24 dots and 5 colours the first four colours appear five
     * times each and the last one four times.
     */
    private static final int[] COLORS =
            {0xFFFF5252, 0xFFFFC107, 0xFF01A380, 0xFF40C4FF, 0xFFE040FB};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private float[] angles;
    private float[] speeds;
    private float progress;
    private ValueAnimator animator;

    public BombView(Context context) {
        super(context);
    }

    public BombView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BombView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startBomb() {
        release();
        angles = new float[COUNT];
        speeds = new float[COUNT];
        for (int i = 0; i < COUNT; i++) {
            // Base angle plus up to 0.3 radians of jitter; for example, dot 6 lands between π/2
            // and π/2 + 0.3.
            angles[i] = (float) (2 * Math.PI * i / COUNT + random.nextFloat() * 0.3);
            // Speed scales travel from 0.6 to 1.0 of the full radius, so the dots finish at
            // different distances.
            speeds[i] = 0.6f + random.nextFloat() * 0.4f;
        }
        // Runs for one second with ValueAnimator's default interpolator.
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Stored for onDraw, which reads it when the view redraws.
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void release() {
        if (animator != null) {
            // Cancelling stops further updates, so an old burst cannot keep invalidating after a
            // new one starts.
            animator.cancel();
            animator = null;
        }
        // With angles null, onDraw draws nothing until the next startBomb.
        angles = null;
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Also skips the final frame at progress 1, where alpha would be 0 anyway.
        if (angles == null || progress >= 1f) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius grows to half the smaller side; at progress 0.5 in a 200 by 100 px view the
        // base distance is 25 px.
        float distance = Math.min(cx, cy) * progress;
        // Dot radius shrinks from 4 dp to 2 dp as progress goes from 0 to 1; at 0.5 it is 3 dp.
        float dot = getResources().getDisplayMetrics().density * 4 * (1 - progress / 2);
        for (int i = 0; i < COUNT; i++) {
            paint.setColor(COLORS[i % COLORS.length]);
            // Set after setColor, which replaces alpha with the colour's own; the fade is linear,
            // from 255 at the start to 127 at the halfway point.
            paint.setAlpha((int) (255 * (1 - progress)));
            canvas.drawCircle(cx + (float) Math.cos(angles[i]) * distance * speeds[i],
                    cy + (float) Math.sin(angles[i]) * distance * speeds[i], dot, paint);
        }
    }
}
