/*
 * Screen that sets its title text in initData; actTitle stays package-visible so
 * AboutMineActivity$$ViewBinder can fill it from activity_about_mine, and haveEventBus returns
 * false.
 */
package com.haibin.spaceman.ui.mine;

import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.customview.MyTitleView;

public class AboutMineActivity extends BaseActivity{
    MyTitleView actTitle;
    @Override
    public void initData() {
        actTitle.setTitle("关于我们");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_mine;
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

}
