/*
 * Payment-success screen with three actions dispatched by onViewClicked.
 * PaySuccessActivity$$ViewBinder sets up its views and click listeners, and initData only makes
 * the status bar translucent.
 */
package com.haibin.spaceman.ui.shopping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.manager.AppManager;
import com.haibin.spaceman.ui.HomeActivity;
import com.haibin.spaceman.ui.mine.MyOrderActivity;
import com.haibin.spaceman.util.IntentUtils;

import qiu.niorgai.StatusBarCompat;

public class PaySuccessActivity extends BaseActivity {

    ImageView mBackIv;
    TextView mBackHomeTv;
    TextView mLookDetailTv;
    RecyclerView mRecycler;

    @Override
    public void initData() {
        StatusBarCompat.translucentStatusBar(mContext, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

    /**
     * Branches on the clicked view's id; any id other than the three bound ones does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_pay_success_back_iv:
                finish();
                break;
            case R.id.activity_pay_success_back_home_tv:
                // Hands HomeActivity.mainActivity to AppManager's finishotherActivity; unlike the
                // other two branches, no finish() follows here.
                AppManager.getAppManager().finishotherActivity(HomeActivity.mainActivity);
                break;
            case R.id.activity_pay_success_look_detail_tv:
                // This screen is passed along with the home activity, and it starts
                // MyOrderActivity with "position" 0 before finishing itself.
                AppManager.getAppManager().finishotherActivity(HomeActivity.mainActivity, PaySuccessActivity.this);
                IntentUtils.getInstence().intent(PaySuccessActivity.this, MyOrderActivity.class, "position", 0);
                finish();
                break;
        }
    }
}
