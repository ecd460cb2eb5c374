/*
 * Shows recycling categories as two tabs: initData sets the title, fills the tab titles, builds
 * one RecoveryPriceFragment per tab, then binds them to the pager and tab layout. Both lists must
 * be filled before setTabLayout creates the adapter from them, and clearing them first keeps a
 * repeated initData from duplicating tabs.
 */
package com.haibin.spaceman.ui.home;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.TablayoutFragmentAdapter;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.base.BaseFragment;
import com.haibin.spaceman.customview.MyTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 回收价格
 */
public class RecoveryPriceActivity extends BaseActivity {

    MyTitleView actTitle;
    XTabLayout mTabLayout;
    ViewPager mViewPager;
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public void initData() {
        actTitle.setTitle("回收分类");
        titles.clear();
        titles.add("可回收");
        titles.add("不可回收");

        setFragment();
        setTabLayout();
    }

    private void setFragment() {
        fragments.clear();
        // i takes the values 1 and 2, so the first tab gets newInstance(1) and the second gets
        // newInstance(2).
        for (int i = 1; i < 3; i++) {
            RecoveryPriceFragment fragment = RecoveryPriceFragment.newInstance(i);
            fragments.add(fragment);
        }
    }

    private void setTabLayout() {
        TablayoutFragmentAdapter adapter = new TablayoutFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.setupWithViewPager(mViewPager);
        // The tab shown first comes from the "position" extra, defaulting to 0, the first tab.
        int intExtra = getIntent().getIntExtra("position", 0);
        mTabLayout.getTabAt(intExtra).select();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recovery_price;
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }
}
