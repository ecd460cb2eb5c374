/*
 * Screen with a back button and two actions: one opens a fresh InvitationRuleDialog, the other
 * fetches the invited friends from the server and opens InvitationDialog with them. getLayoutId,
 * haveEventBus and initData are BaseActivity overrides; initData only attaches this activity as
 * the click listener of the three views. A progress dialog covers the request and is closed by
 * whichever callback runs.
 */
package com.haibin.spaceman.ui.home;

import android.view.View;

import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.MyInviteFriendsData;
import com.haibin.spaceman.beans.MyInviteFriendsModel;
import com.haibin.spaceman.customview.InvitationDialog;
import com.haibin.spaceman.customview.InvitationRuleDialog;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 邀请好友: shows the rules (InvitationRuleDialog) and the invited friends (InvitationDialog). Takes
 * no extras.
 */
public class InvitationActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation;
    }

    @Override
    public boolean haveEventBus() {
        // Returns false; this class declares no event handler methods.
        return false;
    }

    @Override
    public void initData() {
        findViewById(R.id.activity_invitation_back_iv).setOnClickListener(this);
        findViewById(R.id.activity_invitation_rule_btn).setOnClickListener(this);
        findViewById(R.id.activity_invitation_my_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_invitation_back_iv:
                finish();
                break;
            case R.id.activity_invitation_rule_btn://邀请规则
                // A new dialog object is made on each tap; none is kept in a field.
                new InvitationRuleDialog(this).showDialog();
                break;
            case R.id.activity_invitation_my_btn://我的邀请
                getMyInviteFriends();
                break;
        }
    }

    /**
     * 我的邀请: loads the invited friends (first 100) and lists them in InvitationDialog.
     */
    private void getMyInviteFriends() {
        // Shown before the request starts; each of the two callbacks below dismisses it first.
        showDialog();
        Map<String, Object> map = new HashMap<>();
        // Page 1 with page_size 100 asks for the first 100 friends in a single request; no later
        // page is fetched, so a 101st friend is never listed.
        map.put("page", 1);
        map.put("page_size", "100");
        new EasyRequestUtil<MyInviteFriendsModel>().requestBodyData("https://app.example/getMyInviteFriends", map, new OnSuccessCallback<MyInviteFriendsModel>() {
            @Override
            public void success(MyInviteFriendsModel model) {
                dismissProgressDialog();
                // Only code 200 is success; any other code shows the server's msg as a short toast
                // and opens no dialog.
                if (model.getCode() == 200) {
                    // InvitationDialog needs a non-null list.
                    List<MyInviteFriendsData.ListBean> list = model.getData() == null || model.getData().getList() == null
                            ? new ArrayList<MyInviteFriendsData.ListBean>() : model.getData().getList();
                    // Each successful load builds a new dialog, even when the list is empty.
                    new InvitationDialog(InvitationActivity.this, list).showDialog();
                } else {
                    ToastUtil.showShortToast(InvitationActivity.this, model.getMsg());
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
                // The exception itself is not shown; the user sees the fixed server-error toast
                // and no dialog opens.
                ToastUtil.showShortServerToast(InvitationActivity.this);
            }
        });
    }
}
