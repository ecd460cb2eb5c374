/*
 * A help screen that loads a list of questions and a contact phone number, and lets the user dial
 * that number or open a chat with one of two customer-service contacts. initData sets up the
 * RecyclerView over the data list and fetches both items in one request through
 * getQuestionandphone, which stores the number in tel. onViewClicked dials tel, or refetches it if
 * it has not arrived yet. The two chat rows call getCustomer with type 2 or 1, and a successful
 * response passes the returned id to getMyRongIM, which connects and starts a private
 * conversation.
 */
package com.haibin.spaceman.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.HelpAdapter;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.CustomerModel;
import com.haibin.spaceman.beans.QuestionAndPhoneData;
import com.haibin.spaceman.beans.QuestionAndPhoneModel;
import com.haibin.spaceman.beans.UserInfoData;
import com.haibin.spaceman.customview.MyTitleView;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.SpUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelpActivity extends BaseActivity {


    MyTitleView actTitle;
    LinearLayout mTelLl;
    LinearLayout mKfLl;
    LinearLayout mSCKfLl;
    RecyclerView mRecycler;
    /**
     * Stays null until getQuestionandphone succeeds, and onViewClicked uses that null to choose
     * between dialing and refetching.
     */
    private String tel;
    List<QuestionAndPhoneData.ListBean> data = new ArrayList<>();
    HelpAdapter mHelpAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void initData() {
        actTitle.setTitle("帮助中心");
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mHelpAdapter=new HelpAdapter(this,R.layout.adpter_help_layout,data);
        mRecycler.setAdapter(mHelpAdapter);
        getQuestionandphone();
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

    /**
     * Posts type as a form body. The chat opens only on code 200, and any other code is dropped
     * without a message.
     */
    private void getCustomer(int type){
        showDialog();
        EasyRequestUtil easyRequestUtil=new EasyRequestUtil();
        Map<String,Object> map=new HashMap<>();
        map.put("type",type);
        easyRequestUtil.requestBodyDataForm("https://store-api.example/v1/getCustomer", map, new OnSuccessCallback<CustomerModel>() {
            @Override
            public void success(CustomerModel customerModel) {
                dismissProgressDialog();
                if(customerModel.getCode()==200){
                    getMyRongIM(HelpActivity.this,customerModel.getData().getId(), "");
                }

            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
                ToastUtil.showShortServerToast(HelpActivity.this);
            }
        });
    }

    private void getQuestionandphone() {
        showDialog();
        EasyRequestUtil easyRequestUtil = new EasyRequestUtil();
        Map<String, Object> map = new HashMap<>();
        easyRequestUtil.requestBodyData("https://mobile-api.example/getQuestionAndPhone", map, new OnSuccessCallback<QuestionAndPhoneModel>() {
            @Override
            public void success(QuestionAndPhoneModel questionAndPhoneModel) {
                dismissProgressDialog();

                if (questionAndPhoneModel.getCode() == 200) {
                    tel=questionAndPhoneModel.getData().getTelephone();
                    // The list is cleared before adding so that a repeated fetch, such as one
                    // triggered by the phone row, does not duplicate entries. It is refilled in
                    // place because it is the instance passed to the adapter's constructor.
                    data.clear();
                    data.addAll(questionAndPhoneModel.getData().getList());
                    mHelpAdapter.notifyDataSetChanged();
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
                ToastUtil.showShortServerToast(HelpActivity.this);
            }
        });
    }

    public void diallPhone(String tel) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + tel));
        startActivity(intent);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_help_tel_ll:
                if (tel != null) {
                    diallPhone(tel);
                } else {
                    // No call is placed on this click. Once the fetch succeeds, a further click
                    // dials the number.
                    getQuestionandphone();
                }
                break;
            case R.id.activity_help_kf_ll:
                getCustomer(2);
                break;
            case R.id.activity_help_sckf_ll:
                getCustomer(1);
                break;
        }
    }
    public void getMyRongIM(Context mContext,String targetid,String title){
        // The connection token is read from preferences under the key rong_token.
        RongIM.connect(SpUtil.getInstance(mContext).getSpString("rong_token", ""), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {

            }

            @Override
            public void onSuccess(String s) {
                // On connection, the returned id becomes the current user, with the name and
                // picture taken from the user info saved in preferences, and outgoing messages are
                // set to carry that user info.
                UserInfoData userInfo = SpUtil.getInstance(mContext).getUserInfo();
                RongIM.getInstance().setCurrentUserInfo(new UserInfo(s,userInfo.getName(),Uri.parse(userInfo.getPic())));
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                Conversation.ConversationType private_type = Conversation.ConversationType.PRIVATE;
                // The static ConversationActivity.isBack flag is reset before the conversation
                // screen starts.
                ConversationActivity.isBack=false;
                RongIM.getInstance().startConversation(mContext, private_type, targetid, title,  null);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                ToastUtil.showLongStrToast(mContext,e.getMessage());
            }
        });
    }
}
