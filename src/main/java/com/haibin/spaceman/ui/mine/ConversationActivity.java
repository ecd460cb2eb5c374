/*
 * Hosts a RongCloud chat that is opened from a data Uri, and keeps its title and the cached user
 * profiles current. initData reads targetId and title from the Uri, puts the signed-in user's
 * profile from SpUtil into the kit's cache, and installs send and click listeners on RongIM.
 * getRongYunInfo then asks the RongCloud server for the peer's name and portrait, caches them and
 * replaces the title. The back icon either just closes the screen or, when the static isBack flag
 * is false, opens the conversation list first; onDestroy sets the flag back to true.
 */
package com.haibin.spaceman.ui.mine;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.UserInfoData;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.SpUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import qiu.niorgai.StatusBarCompat;

public class ConversationActivity extends BaseActivity {
    ImageView iactivityNoticeBack;
    TextView title;
    /**
     * Static, so every instance shares one value, which outlives each screen; true means back only
     * finishes.
     */
    public static boolean isBack =true;
    @Override
    public int getLayoutId() {
        return R.layout.activity_conversation;
    }

    @Override
    public void initData() {
        StatusBarCompat.setStatusBarColor(mContext,getResources().getColor(R.color.ff01a380));
        // The activity must be started with a data Uri, because a missing Uri throws here. Its
        // targetId and title query parameters choose the peer and the title shown until the server
        // reply arrives.
        Uri uri = getIntent().getData();
        String targetId = uri.getQueryParameter("targetId");
        //拿到参数,并更改标题
        title.setText(getIntent().getData().getQueryParameter("title"));
        //更改会话页面的标题.
        getRongYunInfo(targetId);


        UserInfoData dataBean = SpUtil.getInstance(ConversationActivity.this)
                .getUserInfo();
        // The signed-in user's phone serves as their chat user id, so the cache entry for the
        // local user gets the cached name and picture.
        UserInfo userInfo = new UserInfo(dataBean.getPhone(), dataBean.getName(), Uri.parse(dataBean.getPic()));
        RongIM.getInstance().refreshUserInfoCache(userInfo);


        //消息拦截
        RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {
            @Override
            public Message onSend(Message message) {
                //消息发送前监听器.
                message.getContent();
                return message;
            }

            @Override
            public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
                //消息发送后的监听器
                return false;
            }
        });

        //消息点击事件
        RongIM.setConversationClickListener(new RongIM.ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                Log.d("TAGG","消息点击事件------》"+message.getTargetId()+"--"+message.getContent());

                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(final Context context, View view, Message message) {
                return false;
            }
        });
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

    /**
     * Looks up the peer on the RongCloud server with a userId body, caches the returned name and
     * portrait under that id, and shows the name as the title. The error callback is empty, so on
     * failure the title from the Uri stays.
     */
    private  void getRongYunInfo(final String id){
        Map<String, Object> map = new HashMap<>();
        map.put("userId",id);
        //请求hhtp
        EasyRequestUtil<String> requestUtil = new EasyRequestUtil<>();
        String url = "http://api-cn.ronghub.com/user/info.json";
        requestUtil.requestRongYunBodyData(url, map, new OnSuccessCallback<String>() {
            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Reading code throws when the key is missing; like a missing userName or
                    // userPortrait, this jumps to the catch and leaves the title unchanged.
                    jsonObject.getInt("code");
                    String userName = jsonObject.getString("userName");
                    String userPortrait = jsonObject.getString("userPortrait");


                    UserInfo userInfo = new UserInfo(id, userName, Uri.parse(userPortrait));
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                    // The cache keeps the name as returned, but an empty name is shown in the
                    // title as 客服.
                    if (userName.equals("")||userName==null){
                        userName="客服";
                    }
                    title.setText(userName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
            }
        });
    }

    /**
     * Posts the peer id to the online-status endpoint and adds a marker to the given title. For
     * example, status "1" turns "客服" into "客服（在线）", and any other status gives "客服（离线）".
     */
    private void checkOnline(String targetId,String title){
        Map<String, Object> map = new HashMap<>();
        map.put("userId", targetId);
        //请求hhtp
        EasyRequestUtil<String> requestUtil = new EasyRequestUtil<>();
        String url = "http://api-cn.ronghub.com/user/checkOnline.json";
        requestUtil.requestRongYunBodyData(url, map, new OnSuccessCallback<String>() {
            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    jsonObject.getInt("code");
                    String status = jsonObject.getString("status");

                    if (status.equals("1")){
                        // The outer field is named explicitly because the title parameter hides
                        // it.
                        ConversationActivity.this.title.setText(title+"（在线）");
                    }else {
                        ConversationActivity.this.title.setText(title+"（离线）");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting the shared flag means the next conversation screen starts in plain-finish mode
        // unless something sets it to false again.
        isBack = true ;
    }

    /**
     * When isBack is false, the flag is reset first. The conversation list is then opened with the
     * private and system types both mapped to false, and this screen finishes.
     */
    public void onViewClicked() {
        if (isBack){
            this.finish();
        }else{
            isBack =true;
            Map<String, Boolean> supportedConversation = new HashMap<>();
            supportedConversation.put(Conversation.ConversationType.PRIVATE.getName(), false);
            supportedConversation.put(Conversation.ConversationType.SYSTEM.getName(), false);
            RongIM.getInstance().startConversationList(ConversationActivity.this, supportedConversation);
            this.finish();
        }

    }
}
