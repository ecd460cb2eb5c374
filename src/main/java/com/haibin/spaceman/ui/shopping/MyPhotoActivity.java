/*
 * Full-screen image pager that opens on a chosen picture. initData takes the URL list from the
 * intent bundle "imgUrl": either it parses the HTML in "allImgUrl" or it reads the real photos of
 * the serialized ShopInfoData. It wraps each URL in an ImageFragment kept in views, and MyAdapter
 * serves that list to the HackyViewPager. tv_start shows the 1-based current page and tv_end the
 * total, and a page-change listener keeps tv_start in step. The back key closes the screen using
 * the two close-animation fields.
 */
package com.haibin.spaceman.ui.shopping;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.ShopInfoData;
import com.haibin.spaceman.customview.HackyViewPager;
import com.haibin.spaceman.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyPhotoActivity extends BaseActivity {

    protected int activityCloseEnterAnimation;
    protected int activityCloseExitAnimation;
    ShopInfoData mShopInfoData;
    private HackyViewPager vp;
    private TextView tv_start, tv_end;
    private List<String> imageUrls = new ArrayList<>();
    private String allImageUrl;
    private String imageUrl;
    private LinearLayout ll_top;

    private MyAdapter myAdapter;
    private List<ImageFragment> views = new ArrayList<>();
    private int numPage = 1;


    @Override
    public void initData() {
        // The intent must carry a bundle "imgUrl" with a non-null "allImgUrl", or this line throws
        // NullPointerException.
        allImageUrl = getIntent().getBundleExtra("imgUrl").getString("allImgUrl");
        // An empty allImgUrl selects the ShopInfoData photo list; any other value is scanned as
        // HTML for image URLs.
        if (allImageUrl.equals("")) {
            mShopInfoData = (ShopInfoData) getIntent().getBundleExtra("imgUrl").getSerializable("ShopInfoData");
            imageUrls = mShopInfoData.getReal_photo();
        } else {
            imageUrls = StringUtils.returnImageUrlsFromHtml(allImageUrl);
        }
        imageUrl = getIntent().getBundleExtra("imgUrl").getString("imgUrl");

        vp = findViewById(R.id.vp);
        tv_start = findViewById(R.id.tv_start);
        tv_end = findViewById(R.id.tv_end);
        ll_top = findViewById(R.id.ll_top);


        tv_end.setText(imageUrls.size() + "");
        ImageFragment fragment;
        // Clearing first keeps views one-to-one with imageUrls if initData runs again.
        views.clear();
        for (int i = 0; i < imageUrls.size(); i++) {
            fragment = new ImageFragment(imageUrls.get(i));
            views.add(fragment);
        }

        myAdapter = new MyAdapter(getSupportFragmentManager());
        vp.setAdapter(myAdapter);

        // Keeps up to two pages on each side of the current one alive.
        vp.setOffscreenPageLimit(2);//缓存几个页面
        // Finds the 1-based position of imageUrl. With duplicates the last match wins, and with no
        // match numPage stays 1. Example: urls [a, b, c] and imageUrl b give numPage 2.
        for (int i = 0; i < imageUrls.size(); i++) {
            if (imageUrls.get(i).equals(imageUrl)) {
                numPage = (i + 1);
            }
        }
        tv_start.setText(numPage + "");
        // The pre-decrement turns the 1-based label value into the 0-based item index, so the
        // example above shows "2" and selects item 1.
        vp.setCurrentItem(--numPage);


        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is 0-based, hence the +1 to match tv_start's 1-based display.
                tv_start.setText((position + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key is consumed; every other key falls through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_photo;
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }


    /**
     * Serves the prebuilt fragments from views by index, so the page count always equals
     * views.size().
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return views.get(position);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            return super.instantiateItem(container, position);
        }


    }

}
