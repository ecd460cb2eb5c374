/*
 * Shows a personal-center screen: profile name, phone and picture, energy and integral values,
 * level images, order-count badges and an unread-message badge, and opens the matching screen for
 * each tapped entry. initView registers a RongIM unread-count observer that onDestroyView removes.
 * initData and any EventBus event with code 1003 call refreshDate, which reads a stored ClientId
 * and cached user info from SpUtil and fills the bound views. Clicks reach onViewClicked through
 * MineFragment$$ViewBinder; the message entry connects to RongIM with a stored token, asks info()
 * to look up each conversation partner and opens the conversation list.
 */
package com.haibin.spaceman.ui.mine;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseFragment;
import com.haibin.spaceman.beans.MessageEvent;
import com.haibin.spaceman.beans.UserInfoData;
import com.haibin.spaceman.ui.home.InvitationActivity;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.ImageUrlUtil;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.SpUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简介：个人中心页面
 */

public class MineFragment extends BaseFragment {
    /**
     * View fields are assigned by MineFragment$$ViewBinder and set back to null when it unbinds,
     * so they must stay non-private and are only usable while the view is bound.
     */
    CircleImageView mHeadIv;
    ImageView mLvIv;
    ImageView mLvNameIv;
    TextView mNlTv;
    LinearLayout mNlLl;
    TextView mLcTv;
    LinearLayout mLcLl;
    LinearLayout mBtn1Ll;
    LinearLayout mBtn2Ll;
    LinearLayout mBtn3Ll;
    LinearLayout mBtn4Ll;
    LinearLayout mBtn5Ll;
    LinearLayout mBtn6Ll;
    LinearLayout mNoLl;
    LinearLayout mBtn7Ll;
    LinearLayout mBtn8Ll;
    TextView mBtn8Tv;
    LinearLayout mheadLl;
    TextView mNameTv;
    TextView mPhoneTv;
    TextView mOrderTv;
    TextView mWaitPayTv;
    TextView mWaitSendTv;
    TextView mWaitReceivingTv;
    TextView mFinishedTv;
    TextView mpayOrderNumTv;
    TextView mpayOrderNum2Tv;
    TextView mpayOrderNum3Tv;
    TextView mpayOrderNum4Tv;

    /**
     * Last user info read from SpUtil by refreshDate; the message entry's connect callback also
     * reads its name and picture for the current RongIM user.
     */
    UserInfoData dataBean;
    /**
     * Kept so onDestroyView removes the same observer instance that initView registered.
     */
    private IUnReadMessageObserver mUnReadObserver;

    @Override
    public boolean haveEventBus() {
        // Returns true; onMessageEvent below is this class's EventBus subscriber.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initView() {
        //融云未读消息数变化时更新角标
        mUnReadObserver = new IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int i) {
                // Maps the count to badge text: 0 or below hides the badge, 1 to 99 shows the
                // number padded with a space on each side (7 becomes " 7 "), and 100 or more shows
                // "99+".
                if (i < 1) {
                    mBtn8Tv.setVisibility(View.GONE);
                } else if (i < 100) {
                    mBtn8Tv.setVisibility(View.VISIBLE);
                    mBtn8Tv.setText(" " + i + " ");
                } else {
                    mBtn8Tv.setVisibility(View.VISIBLE);
                    mBtn8Tv.setText("99+");
                }
            }
        };
        // Only private and system conversations count toward the badge.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(mUnReadObserver, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.SYSTEM);
    }

    @Override
    public void onDestroyView() {
        // Removing the observer before super.onDestroyView keeps it from writing to mBtn8Tv after
        // the view is gone; the null check and reset make a repeated call do nothing.
        if (mUnReadObserver != null) {
            RongIM.getInstance().removeUnReadMessageCountChangedObserver(mUnReadObserver);
            mUnReadObserver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void initData() {
        refreshDate();
    }

    /**
     * An empty or missing ClientId shows mNoLl and leaves every other view as it was; otherwise
     * mNoLl is hidden and the profile views are filled from the cached UserInfoData. Only mNoLl is
     * null-checked, so later fields need the view to be bound.
     */
    public void refreshDate() {
        if (TextUtils.isEmpty(SpUtil.getInstance(getActivity()).getSpString("ClientId", ""))) {
            // mNoLl is null before binding and after unbind(), and this method is public and also
            // runs from events, so the check avoids a NullPointerException.
            if (mNoLl != null) {
                mNoLl.setVisibility(View.VISIBLE);
            }
        } else {
            if (mNoLl != null) {
                mNoLl.setVisibility(View.GONE);
            }
            // getActivity() supplies the context for SpUtil and image loading, so a detached
            // fragment returns here before reading anything.
            if (getActivity() == null) return;
            dataBean = SpUtil.getInstance(getActivity()).getUserInfo();
            ImageUrlUtil.intoImageSeePath(getActivity(), mHeadIv, dataBean.getPic());
            mNameTv.setText(dataBean.getName());
            mPhoneTv.setText(dataBean.getPhone());

            // Appending "" turns the value into a String, so setText never treats a number as a
            // string resource id.
            mNlTv.setText(dataBean.getEnergy() + "");
            mLcTv.setText(dataBean.getIntegral() + "");
            // The first three badges each hide at zero and otherwise show the count: unpaid fills
            // mpayOrderNumTv, paid the second badge, shipped the third; an unpaid count of 3 shows
            // "3".
            if (dataBean.getOrder_list().getUnpaid().getNum() == 0) {
                mpayOrderNumTv.setVisibility(View.GONE);
            } else {
                mpayOrderNumTv.setVisibility(View.VISIBLE);
                mpayOrderNumTv.setText(dataBean.getOrder_list().getUnpaid().getNum() + "");
            }
            if (dataBean.getOrder_list().getPaid().getNum() == 0) {
                mpayOrderNum2Tv.setVisibility(View.GONE);
            } else {
                mpayOrderNum2Tv.setVisibility(View.VISIBLE);
                mpayOrderNum2Tv.setText(dataBean.getOrder_list().getPaid().getNum() + "");
            }
            if (dataBean.getOrder_list().getShipped().getNum() == 0) {
                mpayOrderNum3Tv.setVisibility(View.GONE);
            } else {
                mpayOrderNum3Tv.setVisibility(View.VISIBLE);
                mpayOrderNum3Tv.setText(dataBean.getOrder_list().getShipped().getNum() + "");
            }
            // The fourth badge is hidden on every refresh, whatever the order data holds.
            mpayOrderNum4Tv.setVisibility(View.GONE);

            // Levels 1 to 8 each set a matching pair of images; a null level or any other number
            // leaves whatever images were shown before.
            if (dataBean.getLevel() != null) {
                switch (dataBean.getLevel().getLevel()) {
                    case 1:
                        mLvNameIv.setImageResource(R.mipmap.part_1);
                        mLvIv.setImageResource(R.mipmap.my1);
                        break;
                    case 2:
                        mLvNameIv.setImageResource(R.mipmap.part_2);
                        mLvIv.setImageResource(R.mipmap.my2);
                        break;
                    case 3:
                        mLvNameIv.setImageResource(R.mipmap.part_3);
                        mLvIv.setImageResource(R.mipmap.my3);
                        break;
                    case 4:
                        mLvNameIv.setImageResource(R.mipmap.part_4);
                        mLvIv.setImageResource(R.mipmap.my4);
                        break;
                    case 5:
                        mLvNameIv.setImageResource(R.mipmap.part_5);
                        mLvIv.setImageResource(R.mipmap.my5);
                        break;
                    case 6:
                        mLvNameIv.setImageResource(R.mipmap.part_6);
                        mLvIv.setImageResource(R.mipmap.my6);
                        break;
                    case 7:
                        mLvNameIv.setImageResource(R.mipmap.part_7);
                        mLvIv.setImageResource(R.mipmap.my7);
                        break;
                    case 8:
                        mLvNameIv.setImageResource(R.mipmap.part_8);
                        mLvIv.setImageResource(R.mipmap.my8);
                        break;
                    default:
                        break;
                }
            }
        }


    }

    /**
     * Delivered on the main thread because refreshDate touches views; events with any code other
     * than 1003 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getCode() == 1003) {
            refreshDate();
        }

    }

    /**
     * Fetches one user's name and portrait by id from the Rong Cloud user info service and puts
     * them into RongIM's user cache, so the conversation list can show them. The JSON must hold
     * code, userName and userPortrait; a missing key throws JSONException, which is printed, and
     * the cache is left unchanged.
     */
    private void info(final String userId) {
        Map<String, Object> RYMap = new HashMap<>();
        RYMap.put("userId", userId);
        EasyRequestUtil<String> requestUtil = new EasyRequestUtil<String>();
        requestUtil.requestRongYunBodyData("https://api-cn.ronghub.com/user/info.json", RYMap, new OnSuccessCallback<String>() {
            @Override
            public void success(String bean) {
                try {
                    JSONObject object = new JSONObject(bean);
                    object.getInt("code");
                    String name = object.getString("userName");
                    String pic = object.getString("userPortrait");
                    // userId comes from the enclosing call, so each response is cached under the
                    // id it was requested for even when several responses return out of order.
                    UserInfo userInfo = new UserInfo(userId, name, Uri.parse(pic));
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception bean) {

            }
        });
    }

    /**
     * Dispatches on view id. Profile rows go through needLogintIntent with their target activity;
     * the five order tabs open MyOrderActivity with a position extra, from 0 for all orders up to
     * 4 for finished ones; an unknown id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_my_nl_ll:
                IntentUtils.getInstence().needLogintIntent(getActivity(), ExchangeActivity.class);
                break;
            case R.id.fragment_my_lc_ll:
                IntentUtils.getInstence().needLogintIntent(getActivity(), WalletActivity.class);
                break;
            case R.id.fragment_my_btn1_ll:
                IntentUtils.getInstence().needLogintIntent(getActivity(), JourneyActivity.class);
                break;
            case R.id.fragment_my_btn2_ll:
                IntentUtils.getInstence().needLogintIntent(getActivity(), AboutMineActivity.class);
                break;
            case R.id.fragment_my_btn3_ll:
                IntentUtils.getInstence().needLogintIntent(getActivity(), HelpActivity.class);
                break;
            case R.id.fragment_my_btn4_ll:
                IntentUtils.getInstence().needLogintIntent(getActivity(), AccountManagementActivity.class);
                break;
            case R.id.fragment_my_btn5_ll:
                IntentUtils.getInstence().needLogintIntent(getActivity(), SetActivity.class);
                break;
            case R.id.fragment_my_btn6_ll:
                IntentUtils.getInstence().needLogintIntent(getActivity(), MyCouponActivity.class);
                break;
            case R.id.fragment_my_btn7_ll:
                IntentUtils.getInstence().needLogintIntent(getActivity(), InvitationActivity.class);
                break;
            case R.id.fragment_my_btn8_ll:
                // Connects with the stored rong_token; on success the returned id becomes the
                // current RongIM user id, paired with the name and picture from dataBean.
                RongIM.connect(SpUtil.getInstance(getActivity()).getSpString("rong_token", ""), new RongIMClient.ConnectCallback() {
                    @Override
                    public void onSuccess(String s) {
                        RongIM.getInstance().setCurrentUserInfo(new UserInfo(s, dataBean.getName(), Uri.parse(dataBean.getPic())));
                        // Makes messages this user sends carry that user info.
                        RongIM.getInstance().setMessageAttachedUserInfo(true);
                        // Lists existing conversations and calls info() once per target id; a null
                        // or empty list sends no requests. This runs asynchronously alongside
                        // opening the list below, so names can appear after the list is already
                        // shown.
                        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                            @Override
                            public void onSuccess(List<Conversation> conversations) {
                                if (null != conversations && conversations.size() > 0) {
                                    for (int i = 0; i < conversations.size(); i++) {
                                        info(conversations.get(i).getTargetId());
                                    }
                                }
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                        // Chooses which conversation types the opened list shows, private and
                        // system, each passed with the flag false.
                        Map<String, Boolean> map = new HashMap<>();
                        map.put(Conversation.ConversationType.PRIVATE.getName(), false);
                        map.put(Conversation.ConversationType.SYSTEM.getName(), false);
                        RongIM.getInstance().startConversationList(getActivity(), map);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // Connect failures are shown as a long toast carrying the error's message.
                        ToastUtil.showLongStrToast(getActivity(), errorCode.getMessage());
                    }

                    @Override
                    public void onTokenIncorrect() {

                    }
                });

                break;
            case R.id.fragment_my_head_ll:
                IntentUtils.getInstence().needLogintIntent(getActivity(), UserDataActivity.class);
                break;
            case R.id.fragment_my_all_order_tv:
                IntentUtils.getInstence().intent(getActivity(), MyOrderActivity.class, "position", 0);
                break;
            case R.id.fragment_my_wait_pay_order_tv:
                IntentUtils.getInstence().intent(getActivity(), MyOrderActivity.class, "position", 1);
                break;
            case R.id.fragment_my_wait_send_order_tv:
                IntentUtils.getInstence().intent(getActivity(), MyOrderActivity.class, "position", 2);
                break;
            case R.id.fragment_my_wait_receiving_order_tv:
                IntentUtils.getInstence().intent(getActivity(), MyOrderActivity.class, "position", 3);
                break;
            case R.id.fragment_my_finished_order_tv:
                IntentUtils.getInstence().intent(getActivity(), MyOrderActivity.class, "position", 4);
                break;
            default:
                break;
        }
    }
}
