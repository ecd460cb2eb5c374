/*
 * Shows the logged-in phone number and handles log-out. initData fills the bound views from the
 * saved user info. onViewClicked, called by the binder when the log-out text is tapped, ends the
 * messaging session, wipes and re-seeds the stored preferences, posts code 1003 and closes the
 * screen.
 */
package com.haibin.spaceman.ui.mine;

import android.widget.TextView;

import com.haibin.spaceman.MyApplication;
import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.MessageEvent;
import com.haibin.spaceman.beans.UserInfoData;
import com.haibin.spaceman.customview.MyTitleView;
import com.haibin.spaceman.util.SpUtil;

import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;

public class SetActivity extends BaseActivity {
    MyTitleView actTitle;
    TextView mOutLoginTv;
    TextView mPhoneTv;
    @Override
    public void initData() {
        UserInfoData userInfoData = SpUtil.getInstance(this).getUserInfo();
        // With no stored user info, the phone text keeps whatever the layout defines.
        if (userInfoData!=null){
            mPhoneTv.setText("当前登陆手机号："+userInfoData.getPhone());
        }
        actTitle.setTitle("设置");
    }

    public void onViewClicked() {
        RongIMClient.getInstance().logout();
        SpUtil.getInstance(this).clear(MyApplication.getInstance());
        // These writes come after clear so the wipe does not remove them, and CurrentMainTab is
        // reset to 0 after it for the same reason.
        SpUtil.getInstance(this).saveSpString("yes","no");
        MessageEvent messageEvent=new MessageEvent();
        messageEvent.setCode(1003);
        EventBus.getDefault().post(messageEvent);
        SpUtil.getInstance(mContext).putIntValue("CurrentMainTab",0);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public boolean haveEventBus() {
        // Nothing here subscribes to events (it only posts 1003), so it does not register.
        return false;
    }
}
