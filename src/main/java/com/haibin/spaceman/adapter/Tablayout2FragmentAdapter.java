package com.haibin.spaceman.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.haibin.spaceman.ui.mine.MyOrderFragment;

import java.util.List;

/**
 * Pages and titles are paired by index.
 */
public class Tablayout2FragmentAdapter extends FragmentStatePagerAdapter {
    private List<MyOrderFragment> mFragments;
    private List<String> mTitles;

    public Tablayout2FragmentAdapter(FragmentManager fragmentManager, List<MyOrderFragment> fragments, List<String> titles) {
        super(fragmentManager);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public MyOrderFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles list must be at least as long as the fragments list, or a title lookup for a
        // later page throws IndexOutOfBoundsException.
        return mTitles.get(position);
    }
}
