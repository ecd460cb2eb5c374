/*
 * Shows the messaging library's conversation list inside this screen. initData makes the status
 * bar translucent and places a new ConversationListFragment in the layout's container. The back
 * image, wired by the binder, closes the activity.
 */
package com.haibin.spaceman.ui.mine;

import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseActivity;

import io.rong.imkit.fragment.ConversationListFragment;

import qiu.niorgai.StatusBarCompat;

public class NoticeActivity extends BaseActivity {
    ImageView mBack;

    @Override
    public void initData() {
        StatusBarCompat.translucentStatusBar(mContext, true);
        ConversationListFragment conversationListFragment = new ConversationListFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // Using replace rather than add keeps only one list in the container if initData runs
        // again.
        fragmentTransaction.replace(R.id.conversationlist_container, conversationListFragment);
        fragmentTransaction.commit();
    }


    @Override
    public int getLayoutId() {
        return R.layout.conversationlist;
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }
    public void onViewClicked() {
        finish();
    }
}
