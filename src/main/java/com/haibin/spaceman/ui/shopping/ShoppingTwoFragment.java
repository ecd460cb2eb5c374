/*
 * Second shopping tab: it supplies only its layout resource and opts out of the event bus, with no
 * view or data setup.
 */
package com.haibin.spaceman.ui.shopping;

import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseFragment;

public class ShoppingTwoFragment extends BaseFragment {


    @Override
    public boolean haveEventBus() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_shopping_two_layout;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
