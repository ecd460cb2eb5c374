/*
 * Feeds a view pager from a list of BaseFragment pages and a list of titles, paired by index; the
 * pager reads getCount, then getItem and getPageTitle per position.
 */
package com.haibin.spaceman.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.haibin.spaceman.base.BaseFragment;

import java.util.List;

public class TablayoutFragmentAdapter extends FragmentStatePagerAdapter {
    private List<? extends BaseFragment> mFragments;
    private List<String> mTitles;

    public TablayoutFragmentAdapter(FragmentManager fragmentManager, List<? extends BaseFragment> fragments, List<String> titles) {
        super(fragmentManager);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public BaseFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes only from the fragment list, so titles needs as many entries or
        // getPageTitle throws.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
