/*
 * Backs a pager of ShopFragment pages, with tab titles taken from a parallel list. Position i uses
 * fragment i and title i, so both lists must be in matching order. getItem always returns the
 * supplied instance, even though this adapter base may destroy and rebuild page state off screen.
 */
package com.haibin.spaceman.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.haibin.spaceman.ui.shopping.ShopFragment;

import java.util.List;

public class Tablayout3FragmentAdapter extends FragmentStatePagerAdapter {
    private List<ShopFragment> mFragments;
    private List<String> mTitles;

    public Tablayout3FragmentAdapter(FragmentManager fragmentManager, List<ShopFragment> fragments, List<String> titles) {
        super(fragmentManager);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public ShopFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes only from the fragment list, so a shorter title list makes getPageTitle
        // throw for the extra positions.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
