/*
 * Account-management screen that shows and changes three settings read from the user info cached
 * by SpUtil: a WeChat binding, an Alipay binding and real-name verification. initData paints each
 * row from that cache and prefetches the Alipay auth string. A row click in onViewClicked starts a
 * bind flow, opens a confirm dialog for unbinding, or opens AuthenticationActivity. Each
 * successful bind or unbind ends in getUserInfo, which reloads the user record, saves it, repaints
 * the Alipay row and posts a MessageEvent with code 1003; onMessageEvent repaints the verification
 * row when that code arrives. The Alipay flow runs the SDK on a worker thread, and mHandler brings
 * its result back to the activity's thread.
 */
package com.haibin.spaceman.ui.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.Gson;
import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.MessageEvent;
import com.haibin.spaceman.beans.ResponseNoModel;
import com.haibin.spaceman.beans.ResponseNodata;
import com.haibin.spaceman.beans.UserInfoData;
import com.haibin.spaceman.customview.MyTitleView;
import com.haibin.spaceman.customview.UntyingDialog;
import com.haibin.spaceman.pay.AuthResult;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.SpUtil;
import com.haibin.spaceman.util.StringUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountManagementActivity extends BaseActivity {

    MyTitleView actTitle;
    TextView mWxTv;
    LinearLayout mWxLl;
    TextView mZxbTv;
    LinearLayout mZxbLl;
    TextView mSfzTv;
    LinearLayout mSfzLl;

    /**
     * Order string for the Alipay SDK auth call, filled by alipayauthparams; it stays null until
     * that request succeeds, and in that case a click on the Alipay row fetches the string first
     * and then starts auth.
     */
    private String authString = null;
    /**
     * Message.what tag that mHandler matches to recognise the Alipay auth result posted from the
     * worker thread.
     */
    private static final int SDK_AUTH_FLAG = 2;
    private Request.Builder mRequestBuilder;
    /**
     * Cached user record that decides which branch each row click takes; it is replaced after
     * getUserInfo saves fresh data and in onMessageEvent.
     */
    UserInfoData dataBean;

    @Override
    public void initData() {
        actTitle.setTitle("账户管理");
        mRequestBuilder = new Request.Builder();
        // Reads the cached record once. A flag of 0 means not bound or not verified and paints the
        // row grey; any other value paints it green, with the nickname shown on the two account
        // rows.
        dataBean = SpUtil.getInstance(this).getUserInfo();
        if (dataBean.getIs_auth() == 0) {
            mSfzTv.setText("您尚未进行实名认证");
            mSfzTv.setTextColor(getResources().getColor(R.color.c_ffc8c8c8));
        } else {
            mSfzTv.setText("认证通过");
            mSfzTv.setTextColor(getResources().getColor(R.color.c_ff009944));
        }
        if (dataBean.getIs_wx_bind() == 0) {
            mWxTv.setText("您尚未绑定微信");
            mWxTv.setTextColor(getResources().getColor(R.color.c_ffc8c8c8));
        } else {
            mWxTv.setText("已绑定（" + dataBean.getWx_nickname() + "）");
            mWxTv.setTextColor(getResources().getColor(R.color.c_ff009944));
        }
        if (dataBean.getIs_bind_alipay() == 0) {
            mZxbTv.setText("您尚未绑定支付宝");
            mZxbTv.setTextColor(getResources().getColor(R.color.c_ffc8c8c8));
        } else {
            mZxbTv.setText("已绑定（" + dataBean.getAlipay_nickname() + "）");
            mZxbTv.setTextColor(getResources().getColor(R.color.c_ff009944));
        }
        // Prefetch with authFlag false: the auth string is stored but auth is not started, so a
        // later click can launch the SDK without waiting on the network.
        alipayauthparams(false);
    }

    /**
     * Dispatches the three row clicks bound in the ViewBinder. The flags in dataBean, not the row
     * text, choose between binding and offering to unbind, so dataBean must be current before a
     * click.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_account_management_wx_ll:
                if (dataBean.getIs_wx_bind() == 0) {
                    authorization();
                } else {
                    UntyingDialog dialog = new UntyingDialog(this);
                    dialog.setOnUntyingDialogListener(new UntyingDialog.onUntyingDialogListener() {
                        @Override
                        public void submit() {
                            unbindwxaccount();
                        }
                    });
                    dialog.showDialog();
                }
                break;
            case R.id.activity_account_management_zfb_ll:
                if (dataBean.getIs_bind_alipay() == 0) {
                    // Reuses the prefetched string when present; otherwise alipayauthparams(true)
                    // fetches it and calls auth itself once it arrives.
                    if (authString != null) {
                        auth(authString);
                    } else {
                        alipayauthparams(true);
                    }

                } else {
                    UntyingDialog dialog = new UntyingDialog(this, "您需要解除当前绑定的支付宝账号吗？");
                    dialog.setOnUntyingDialogListener(new UntyingDialog.onUntyingDialogListener() {
                        @Override
                        public void submit() {
                            unbindAliPay();
                        }
                    });
                    dialog.showDialog();
                }
                break;
            case R.id.activity_account_management_sfz_ll:
                // Verification has no unbind path here; its row is refreshed later through
                // onMessageEvent.
                IntentUtils.getInstence().intent(this, AuthenticationActivity.class);
                break;
        }
    }

    /**
     * Runs on the main thread for every MessageEvent but acts only on code 1003, the code
     * getUserInfo posts after saving fresh user info, and only when a non-empty ClientId is
     * stored. It reloads dataBean from the cache and repaints only the verification row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getCode() == 1003) {
            String clientId = SpUtil.getInstance(AccountManagementActivity.this).getSpString("ClientId", "");
            if (!TextUtils.isEmpty(clientId)) {
                dataBean = SpUtil.getInstance(this).getUserInfo();
                if (dataBean.getIs_auth() == 0) {
                    mSfzTv.setText("您尚未进行实名认证");
                    mSfzTv.setTextColor(getResources().getColor(R.color.c_ffc8c8c8));
                } else {
                    mSfzTv.setText("认证通过");
                    mSfzTv.setTextColor(getResources().getColor(R.color.c_ff009944));
                }
            }
        }
    }


    /**
     * Starts the WeChat step. UMShareAPI fetches the platform profile and, on completion, hands
     * openid and name to realnameauthentication, which binds them on the server. On error or
     * cancel the progress dialog is dismissed here; on success, dismissal is left to the server
     * call.
     */
    private void authorization() {
        showDialog();
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                String openid = data.get("openid");
                String nickname = data.get("name");
                String iconurl = data.get("iconurl");
                realnameauthentication(openid, nickname);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                dismissProgressDialog();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Forwards activity results to UMShareAPI so it can finish the login it launched in
     * authorization and deliver the UMAuthListener callbacks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 绑定微信账号
     */
    private void realnameauthentication(String openid, String nickname) {
        // Sends open_id and nickname to the server. On code 200 the row is painted from the
        // nickname at hand, open_id is kept in SpUtil, and getUserInfo then refreshes dataBean so
        // the next click offers unbinding; any other code shows the server's msg.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("open_id", openid);
        params.put("nickname", nickname);
        new EasyRequestUtil<ResponseNodata>()
                .requestBodyData("https://tk.service.example/bindWxAccount", params, new OnSuccessCallback<ResponseNodata>() {
                    @Override
                    public void success(ResponseNodata responseData) {
                        dismissProgressDialog();
                        if (responseData.getCode() == 200) {
                            mWxTv.setText("已绑定（" + nickname + "）");
                            mWxTv.setTextColor(getResources().getColor(R.color.c_ff009944));
                            SpUtil.getInstance(mContext).saveSpString("open_id", openid);
                            getUserInfo();
                        } else {
                            ToastUtil.showLongStrToast(AccountManagementActivity.this, responseData.getMsg());
                        }
                    }
                }, new OnErrorCallback() {
                    @Override
                    public void error(Exception e) {
                        dismissProgressDialog();
                        ToastUtil.showShortServerToast(AccountManagementActivity.this);
                    }
                });
    }

    /**
     * 获取支付宝授权参数字符串
     */
    private void alipayauthparams(boolean authFlag) {
        // Posts an empty body. On code 200 the data string becomes authString and is passed
        // straight to auth only when authFlag is true. With authFlag false nothing visible happens
        // on success, but failures still show a toast, including failures of the initData
        // prefetch.
        showDialog();
        HashMap<String, Object> map = new HashMap<>();
        new EasyRequestUtil<ResponseNoModel>()
                .requestBodyData("https://store.service.example/aliPayAuthParams", map, new OnSuccessCallback<ResponseNoModel>() {
                    @Override
                    public void success(ResponseNoModel responseData) {
                        dismissProgressDialog();
                        if (responseData.getCode() == 200) {
                            authString = responseData.getData();
                            if (authFlag) {
                                auth(authString);
                            }
                        } else {
                            ToastUtil.showLongStrToast(AccountManagementActivity.this, responseData.getMsg());
                        }
                    }
                }, new OnErrorCallback() {
                    @Override
                    public void error(Exception e) {
                        dismissProgressDialog();
                        ToastUtil.showShortServerToast(AccountManagementActivity.this);
                    }
                });
    }

    /**
     * 用授权码绑定支付宝账号
     */
    private void bindAliPay(String authCode) {
        // Exchanges the auth code from the SDK for a server-side binding; the row is not repainted
        // here but by getUserInfo, which repaints the Alipay row from the reloaded record.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("auth_code", authCode);
        new EasyRequestUtil<ResponseNodata>()
                .requestBodyData("https://store.service.example/bindAliPay", params, new OnSuccessCallback<ResponseNodata>() {
                    @Override
                    public void success(ResponseNodata responseData) {
                        dismissProgressDialog();
                        if (responseData.getCode() == 200) {
                            getUserInfo();
                        } else {
                            ToastUtil.showLongStrToast(AccountManagementActivity.this, responseData.getMsg());
                        }
                    }
                }, new OnErrorCallback() {
                    @Override
                    public void error(Exception e) {
                        dismissProgressDialog();
                        ToastUtil.showShortServerToast(AccountManagementActivity.this);
                    }
                });
    }

    private void unbindAliPay() {
        // Empty-body request. On code 200 the row is reset to the unbound text at once, and
        // getUserInfo then refreshes dataBean so the next click offers binding again.
        showDialog();
        HashMap<String, Object> map = new HashMap<>();
        new EasyRequestUtil<ResponseNodata>()
                .requestBodyData("https://store.service.example/unbindAliPay", map, new OnSuccessCallback<ResponseNodata>() {
                    @Override
                    public void success(ResponseNodata responseData) {
                        dismissProgressDialog();
                        if (responseData.getCode() == 200) {
                            mZxbTv.setText("您尚未绑定支付宝");
                            mZxbTv.setTextColor(getResources().getColor(R.color.c_ffc8c8c8));
                            getUserInfo();
                        } else {
                            ToastUtil.showLongStrToast(AccountManagementActivity.this, responseData.getMsg());
                        }
                    }
                }, new OnErrorCallback() {
                    @Override
                    public void error(Exception e) {
                        dismissProgressDialog();
                        ToastUtil.showShortServerToast(AccountManagementActivity.this);
                    }
                });
    }

    private void unbindwxaccount() {
        // On code 200 this also asks UMShareAPI to delete the local WeChat authorisation; its
        // callbacks do nothing, so the outcome of that deletion does not affect the UI reset that
        // follows.
        showDialog();
        HashMap<String, Object> map = new HashMap<>();
        new EasyRequestUtil<ResponseNodata>()
                .requestBodyData("https://tk.service.example/unbindWxAccount", map, new OnSuccessCallback<ResponseNodata>() {
                    @Override
                    public void success(ResponseNodata responseData) {
                        dismissProgressDialog();
                        if (responseData.getCode() == 200) {
                            UMShareAPI.get(AccountManagementActivity.this).deleteOauth(AccountManagementActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                                @Override
                                public void onStart(SHARE_MEDIA platform) {

                                }

                                @Override
                                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

                                }

                                @Override
                                public void onError(SHARE_MEDIA platform, int action, Throwable t) {

                                }

                                @Override
                                public void onCancel(SHARE_MEDIA platform, int action) {

                                }
                            });
                            mWxTv.setText("您尚未绑定微信");
                            mWxTv.setTextColor(getResources().getColor(R.color.c_ffc8c8c8));
                            getUserInfo();
                        } else {
                            ToastUtil.showLongStrToast(AccountManagementActivity.this, responseData.getMsg());
                        }
                    }
                }, new OnErrorCallback() {
                    @Override
                    public void error(Exception e) {
                        dismissProgressDialog();
                        ToastUtil.showShortServerToast(AccountManagementActivity.this);
                    }
                });
    }

    /**
     * authV2 returns its result synchronously, so it runs on a new thread. The result map travels
     * back through mHandler as a Message tagged SDK_AUTH_FLAG, so bindAliPay and the toasts run on
     * the handler's thread rather than the worker.
     */
    public void auth(final String authInfo) {
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(AccountManagementActivity.this);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);

                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * Created as a field while the activity is constructed, so handleMessage runs on that thread.
     * It wraps the result map in AuthResult and calls bindAliPay only when resultStatus is 9000
     * and the result code is 200; any other pair shows the failure toast.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        String authCode = authResult.getAuthCode();
                        bindAliPay(authCode);
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtil.showLongStrToast(AccountManagementActivity.this, "授权失败");
                    }
                    break;
                }
            }
        }

        ;
    };

    /**
     * Reads the reply as a raw string and parses it by hand after StringUtil.unicodeToUtf8. On
     * code 200 the data object is saved through SpUtil, event 1003 is posted for subscribers, and
     * dataBean is reloaded from the cache so it matches what was saved. A JSON parse error is only
     * printed and the error callback is empty, so in both cases dataBean keeps its old value.
     */
    public void getUserInfo() {
        HashMap<String, Object> map = new HashMap<>();
        new EasyRequestUtil<String>()
                .requestBodyData("https://tk.service.example/getUserInfo", map, new OnSuccessCallback<String>() {
                    @Override
                    public void success(String data) {
                        String s = StringUtil.unicodeToUtf8(data);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // getInt and getString throw JSONException when a key is missing,
                            // which skips the whole update.
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            String string = jsonObject.getString("data");
                            if (code == 200) {
                                UserInfoData userInfoData = new Gson().fromJson(string, UserInfoData.class);
                                SpUtil.getInstance(AccountManagementActivity.this).setUserInfo(userInfoData);
                                //通知用户信息已更新
                                MessageEvent messageEvent = new MessageEvent();
                                messageEvent.setCode(1003);
                                EventBus.getDefault().post(messageEvent);
                                dataBean = SpUtil.getInstance(AccountManagementActivity.this).getUserInfo();
                                if (dataBean.getIs_bind_alipay() == 0) {
                                    mZxbTv.setText("您尚未绑定支付宝");
                                    mZxbTv.setTextColor(getResources().getColor(R.color.c_ffc8c8c8));
                                } else {
                                    mZxbTv.setText("已绑定（" + dataBean.getAlipay_nickname() + "）");
                                    mZxbTv.setTextColor(getResources().getColor(R.color.c_ff009944));
                                }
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
    public int getLayoutId() {
        return R.layout.activity_account_management;
    }

    @Override
    public boolean haveEventBus() {
        return true;
    }
}
