/*
 * Delivery-guide screen that supplies its layout to BaseActivity and skips EventBus. On initData
 * it only sets the bound title text; everything else shown comes from the layout.
 */
package com.haibin.spaceman.ui.home;

import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.customview.MyTitleView;

public class HomeGuideActivity extends BaseActivity {
    MyTitleView actTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_guide;
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

    @Override
    public void initData() {
        actTitle.setTitle("投递指南");
    }
}
