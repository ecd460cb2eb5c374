// Replacement for the Banner 1.4 library (com.youth.banner), written from the app's callers.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager of one page per image. start() builds the pages through the image loader; a page
 * tap calls OnBannerClick(0-based index); auto play moves on every delayTime ms between
 * startAutoPlay and stopAutoPlay. Style 1 shows dots, style 2 "n/total", other styles nothing.
 */
public class Banner extends FrameLayout {
    private final ViewPager mPager;
    private final TextView mIndicator;
    private final List<View> mPages = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<?> mImages = new ArrayList<>();
    private ImageLoaderInterface mImageLoader;
    private OnBannerListener mListener;
    private int mBannerStyle = 1;
    /**
     * Only 6 centres the indicator; every other value, left included, puts it at the end.
     */
    private int mIndicatorGravity = 6;
    private int mDelayTime = 2000;
    private boolean mAutoPlay = true;

    private final Runnable mAutoTask = new Runnable() {
        @Override
        public void run() {
            if (mAutoPlay && mPages.size() > 1) {
                // Jumps from the last page straight back to page 0 instead of looping seamlessly
                // through extra padding pages as the library does.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mPages.size());
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads no XML attributes; every setting comes only from the setters.
     */
    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new TextView(context);
        mIndicator.setTextColor(Color.WHITE);
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        mIndicator.setPadding(pad, pad, pad, pad);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        mIndicatorGravity = gravity;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        mImages = imageUrls == null ? new ArrayList<>() : imageUrls;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    @SuppressWarnings("unchecked")
    public Banner start() {
        mPages.clear();
        for (Object path : mImages) {
            View page = mImageLoader == null ? null : mImageLoader.createImageView(getContext());
            if (page == null) {
                page = new ImageView(getContext());
            }
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), path, page);
            }
            final int index = mPages.size();
            page.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.OnBannerClick(index);
                }
            });
            mPages.add(page);
        }
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = mPages.get(position);
                if (page.getParent() instanceof ViewGroup) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | (mIndicatorGravity == 6 ? Gravity.CENTER_HORIZONTAL : Gravity.END);
        mIndicator.setLayoutParams(lp);
        updateIndicator();
        if (mAutoPlay) {
            startAutoPlay();
        }
        return this;
    }

    public void startAutoPlay() {
        mHandler.removeCallbacks(mAutoTask);
        mHandler.postDelayed(mAutoTask, mDelayTime);
    }

    public void stopAutoPlay() {
        mHandler.removeCallbacks(mAutoTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private void updateIndicator() {
        int count = mPages.size();
        int current = mPager.getCurrentItem();
        StringBuilder text = new StringBuilder();
        // Styles 3 and up, which are the library's title styles, show no indicator and no title
        // here.
        if (mBannerStyle == 2) {
            text.append(current + 1).append('/').append(count);
        } else if (mBannerStyle == 1) {
            for (int i = 0; i < count; i++) {
                // Dots are drawn as text characters, not as indicator drawables.
                text.append(i == current ? '\u25CF' : '\u25CB');
            }
        }
        mIndicator.setText(text);
        mIndicator.setVisibility(count > 1 && text.length() > 0 ? VISIBLE : GONE);
    }
}
