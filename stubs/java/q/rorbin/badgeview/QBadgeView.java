// Replacement for the BadgeView library (q.rorbin.badgeview), written from the app's callers.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A number badge drawn over a corner of its target. bindTarget wraps the target once in a
 * FrameLayout that takes the target's place; binding again (a recycled row) replaces the badge
 * already in that wrapper, so badges never stack. Number 0 hides the badge.
 */
public class QBadgeView extends View implements Badge {
    private final Paint mBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mNumber;
    private int mGravity = Gravity.END | Gravity.TOP;
    private float mPadding;

    public QBadgeView(Context context) {
        super(context);
        mBackground.setColor(0xFFE84E40);
        mText.setColor(Color.WHITE);
        mText.setTextAlign(Paint.Align.CENTER);
        mText.setTextSize(px(11, TypedValue.COMPLEX_UNIT_SP));
        mPadding = px(4, TypedValue.COMPLEX_UNIT_DIP);
    }

    /** The wrapper put around a target; recognised on later bindings. */
    private static class Container extends FrameLayout {
        Container(Context context) {
            super(context);
        }
    }

    public Badge bindTarget(View target) {
        ViewGroup host;
        if (target.getParent() instanceof Container) {
            host = (Container) target.getParent();
        } else {
            host = new Container(target.getContext());
            ViewGroup parent = (ViewGroup) target.getParent();
            if (parent != null) {
                int index = parent.indexOfChild(target);
                ViewGroup.LayoutParams lp = target.getLayoutParams();
                parent.removeViewAt(index);
                parent.addView(host, index, lp);
            }
            host.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        for (int i = host.getChildCount() - 1; i >= 0; i--) {
            if (host.getChildAt(i) instanceof QBadgeView) {
                host.removeViewAt(i);
            }
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        host.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, mGravity));
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) lp).gravity = gravity;
            setLayoutParams(lp);
        }
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        mText.setTextSize(isSpValue ? px(size, TypedValue.COMPLEX_UNIT_SP) : size);
        requestLayout();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        mPadding = isDpValue ? px(padding, TypedValue.COMPLEX_UNIT_DIP) : padding;
        requestLayout();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        mNumber = number;
        setVisibility(number == 0 ? GONE : VISIBLE);
        requestLayout();
        invalidate();
        return this;
    }

    private String label() {
        return mNumber > 99 ? "99+" : String.valueOf(mNumber);
    }

    private float px(float value, int unit) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    /**
     * The size depends only on the text and the padding; this stub has none of the library's other
     * options, such as drag-to-dismiss or a stroke.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        Paint.FontMetrics fm = mText.getFontMetrics();
        int h = (int) Math.ceil(fm.descent - fm.ascent + 2 * mPadding);
        int w = Math.max(h, (int) Math.ceil(mText.measureText(label()) + 2 * mPadding));
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(mRect, radius, radius, mBackground);
        Paint.FontMetrics fm = mText.getFontMetrics();
        canvas.drawText(label(), getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, mText);
    }
}
