/*
 * Shows the community store screen: the base activity inflates the layout returned by getLayoutId,
 * and initData only makes the status bar translucent.
 */
package com.haibin.spaceman.ui.shopping.store;

import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseActivity;

import qiu.niorgai.StatusBarCompat;

public class CommunityStoreActivity extends BaseActivity {
  @Override
  public void initData() {
    StatusBarCompat.translucentStatusBar(mContext, true);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_community_store;
  }

  @Override
  public boolean haveEventBus() {
    return false;
  }
}
