/*
 * Fragment that hands BaseFragment the community layout and opts out of EventBus; data loading,
 * view setup and refreshDate are empty, so only the static layout shows.
 */
package com.haibin.spaceman.ui.community;

import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseFragment;

public class CommunityFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

    @Override
    public void initData() {

    }

    public void refreshDate() {
    }

    @Override
    public void initView() {

    }
}
