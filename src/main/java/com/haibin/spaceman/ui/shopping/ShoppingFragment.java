/*
 * Shopping tab page that holds two child pages under titled tabs and shows mNoLl when no ClientId
 * is stored. initData first updates that notice, then builds the titles and child fragments in
 * matching order and links the tab bar to the pager.
 */
package com.haibin.spaceman.ui.shopping;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.TablayoutFragmentAdapter;
import com.haibin.spaceman.base.BaseFragment;
import com.haibin.spaceman.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class ShoppingFragment extends BaseFragment {


    XTabLayout mTabLayout;
    ViewPager mViewPager;
    LinearLayout mNoLl;
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public ShoppingFragment() {
        // Required empty public constructor
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopping;
    }

    @Override
    public void initView() {

    }

    /**
     * The stored ClientId decides the notice: an empty or absent value shows mNoLl, and anything
     * else hides it. The null checks cover calls made before the views are bound.
     */
    public void refreshDate() {
        if (TextUtils.isEmpty(SpUtil.getInstance(getActivity()).getSpString("ClientId", ""))) {
            if (mNoLl != null) {
                mNoLl.setVisibility(View.VISIBLE);
            }
        } else {
            if (mNoLl != null) {
                mNoLl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initData() {
        refreshDate();
        titles.clear();
        titles.add("太空商城");
        titles.add("商城社区");
        setFragment();
        setTabLayout();
    }

    private void setFragment() {
        fragments.clear();
        ShoppingOneFragment shoppingOneFragment = new ShoppingOneFragment();
        fragments.add(shoppingOneFragment);
        ShoppingTwoFragment shoppingTwoFragment = new ShoppingTwoFragment();
        fragments.add(shoppingTwoFragment);
    }

    private void setTabLayout() {
        // Uses the child fragment manager, since the pages live inside this fragment.
        TablayoutFragmentAdapter adapter = new TablayoutFragmentAdapter(getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        // With two pages, a limit of 4 keeps both alive.
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
