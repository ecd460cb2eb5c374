package com.haibin.spaceman.adapter;

import androidx.fragment.app.FragmentManager;

import com.haibin.spaceman.ui.mine.MyOrderFragment;

import java.util.List;

/**
 * The order tabs: MyOrderFragment pages and their titles, paired by index.
 */
public class Tablayout2FragmentAdapter extends TablayoutFragmentAdapter {

    public Tablayout2FragmentAdapter(FragmentManager fragmentManager, List<MyOrderFragment> fragments, List<String> titles) {
        super(fragmentManager, fragments, titles);
    }
}
