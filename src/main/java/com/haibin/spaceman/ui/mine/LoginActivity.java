/*
 * Runs sign-in by phone number and SMS verification code. Text watchers switch the code and login
 * buttons between grey and clickable as the user types, and one click handler routes taps by view
 * id. Sending a code posts an RSA-encoded mobile with an RSA-encoded MD5 signature, then starts a
 * 60-second countdown on the code button. A successful login saves tokens and then calls
 * getUserInfo, which stores the profile, connects Rong IM, posts an EventBus event and closes the
 * screen. An SMS content observer is registered in initData and unregistered in onDestroy.
 */
package com.haibin.spaceman.ui.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.AccessTokenModel;
import com.haibin.spaceman.beans.MessageEvent;
import com.haibin.spaceman.beans.ResponseNodata;
import com.haibin.spaceman.beans.UserInfoData;
import com.haibin.spaceman.customview.MyTitleView;
import com.haibin.spaceman.manager.AppManager;
import com.haibin.spaceman.receiver.SmsContentObserver;
import com.haibin.spaceman.ui.HomeActivity;
import com.haibin.spaceman.ui.login.AgreementActivity;
import com.haibin.spaceman.ui.login.AgreementPrivacyActivity;
import com.haibin.spaceman.ui.shopping.news.SelectionOfGoodDetailsActivity;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.RSAAndroid;
import com.haibin.spaceman.util.RSAUtil;
import com.haibin.spaceman.util.SpUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @className: LoginActivity
 * @packageName: com.haibin.spaceman.ui.mine
 * @Description: 登录
 */

public class LoginActivity extends BaseActivity {
    @BindView(R.id.act_title)
    MyTitleView actTitle;
    @BindView(R.id.activity_login_phone_et)
    EditText mPhoneEt;
    @BindView(R.id.activity_login_get_code)
    TextView mGetCode;
    @BindView(R.id.activity_login_code_et)
    EditText mCodeEt;
    /**
     * Login button. It starts unclickable and is enabled by the code watcher only when the phone
     * has at least 11 characters and the code at least 6.
     */
    @BindView(R.id.activity_login_login_ll)
    LinearLayout mLoginLl;
    @BindView(R.id.activity_login_agreement_iv)
    ImageView mAgreementIv;
    @BindView(R.id.activity_login_agreement_tv1)
    TextView mAgreementTV1;
    /**
     * Tapping this opens the privacy agreement screen.
     */
    @BindView(R.id.activity_login_agreement_tv2)
    TextView mAgreementTV2y;

    /**
     * Trimmed copies of the input, taken when a button is tapped. sendVerifyCode and login read
     * these fields, not the EditTexts.
     */
    private String mobile, code;
    /**
     * Optional "id" extra from the launching intent. When it is not null, a successful login also
     * opens the goods detail screen with it.
     */
    String id = null;

    //协议flag
    private int agreementFlag = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public boolean haveEventBus() {
        // This screen only posts events from getUserInfo and has no subscriber methods, so it
        // reports false.
        return false;
    }

    @Override
    public void initData() {
        actTitle.setTitle("注册太空侠");
        // Null when the caller did not pass "id". That null is what makes getUserInfo skip the
        // detail screen.
        id = getIntent().getStringExtra("id");
        actTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title's back action goes through AppManager with HomeActivity.mainActivity
                // instead of calling finish() on this activity.
                AppManager.getAppManager().finishotherActivity(HomeActivity.mainActivity);
            }
        });

        // Both buttons start disabled, and the watchers below are the only code here that makes
        // them clickable.
        mGetCode.setClickable(false);
        mLoginLl.setClickable(false);

        //监听 输入手机号
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is counted after trimming the ends only. For example, 10 characters keeps
                // the button grey and unclickable, while 11 or more turns it on.
                if (mPhoneEt.getText().toString().trim().length() >= 11) {
                    mGetCode.setBackgroundResource(R.drawable.shap_84ccc9_30);
                    mGetCode.setClickable(true);
                } else {
                    mGetCode.setBackgroundResource(R.drawable.shap_9a9a9a_20);
                    mGetCode.setClickable(false);
                }
            }
        });
        //监听 输入验证码
        mCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This is only re-evaluated when the code text changes. If the phone has fewer
                // than 11 characters, the login button's state is left as it was.
                if (mPhoneEt.getText().toString().trim().length() >= 11) {
                    if (mCodeEt.getText().toString().trim().length() >= 6) {
                        mLoginLl.setBackgroundResource(R.drawable.shap_84ccc9_30);
                        mLoginLl.setClickable(true);
                    } else {
                        mLoginLl.setBackgroundResource(R.drawable.shap_9a9a9a_20);
                        mLoginLl.setClickable(false);
                    }
                }

            }
        });
        /**
         * 注册短信动态版
         */
        smsContentObserver = new SmsContentObserver(this,
                smsHandler);
        // The true flag also reports changes to child URIs of the SMS provider. The observer
        // passes what it reads to smsHandler.
        getContentResolver().registerContentObserver(
                Uri.parse("content://sms/"), true, smsContentObserver);
        // Asks for READ_SMS only when it is not already granted. The answer arrives in
        // onRequestPermissionsResult with this request code.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS}, REQUEST_PERMISSION_CODE);
        }
    }

    /**
     * Request code 0, matched in onRequestPermissionsResult so that other permission results are
     * ignored.
     */
    private static final int REQUEST_PERMISSION_CODE = 0;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // Only one permission is requested, so only the first result is checked. An empty
            // result array, as when the request is cancelled, shows no toast.
            if (grantResults.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "您阻止了app读取您的短信，您可以自己手动输入验证码", Toast.LENGTH_SHORT).show();
            }
        }
    }

    SmsContentObserver smsContentObserver;
    /**
     * 读取短信内容的Handler
     */
    @SuppressLint("HandlerLeak")
    private Handler smsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The payload from SmsContentObserver arrives in msg.obj and is cast to String.
            @SuppressWarnings("unused")
            String code = (String) msg.obj;
            switch (msg.what) {
                case 1:
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * ButterKnife binds all five views to this one method, and the switch picks the action by view
     * id.
     */
    @OnClick({R.id.activity_login_get_code, R.id.activity_login_login_ll, R.id.activity_login_agreement_iv, R.id.activity_login_agreement_tv1, R.id.activity_login_agreement_tv2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_login_get_code:
                //获取验证码
                if (mPhoneEt.getText().toString().trim().length() < 11) {
                    ToastUtil.showLongStrToast(this, "请输入11位手机号");
                    return;
                }
                mobile = mPhoneEt.getText().toString().trim();
                sendVerifyCode();
                break;
            case R.id.activity_login_login_ll:
                //点击登录
                if (mPhoneEt.getText().toString().trim().length() < 11) {
                    ToastUtil.showLongStrToast(this, "请输入11位手机号");
                    return;
                }
                mobile = mPhoneEt.getText().toString().trim();
                code = mCodeEt.getText().toString().trim();
                // The phone and code are captured before the agreement check, so they are already
                // stored even when the user has not agreed. The code length is not checked here.
                if (agreementFlag != 1) {
                    ToastUtil.showLongStrToast(this, "请同意用户协议");
                    return;
                }
                login();
                break;
            case R.id.activity_login_agreement_iv:
                //同意用户协议
                if (agreementFlag == 1) {
                    agreementFlag = 0;
                    mAgreementIv.setImageResource(R.drawable.shap_over_fff_9a9a9a);
                } else {
                    agreementFlag = 1;
                    mAgreementIv.setImageResource(R.mipmap.order_8);
                }
                break;
            case R.id.activity_login_agreement_tv1:
                //用户协议
                IntentUtils.getInstence().intent(this, AgreementActivity.class);
                break;
            case R.id.activity_login_agreement_tv2:
                //隐私协议
                IntentUtils.getInstence().intent(this, AgreementPrivacyActivity.class);
                break;
        }
    }

    //倒计时
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mGetCode.setText("(" + millisUntilFinished / 1000 + "s)");
            mGetCode.setBackgroundResource(R.drawable.shap_9a9a9a_20);
        }

        @Override
        public void onFinish() {
            mGetCode.setText("重新发送");
            mGetCode.setBackgroundResource(R.drawable.shap_84ccc9_30);
            mGetCode.setEnabled(true);
        }
    };

    /**
     * 获取验证码
     */
    private void sendVerifyCode() {
        showDialog();
        // The signature is the MD5 of the mobile wrapped in a fixed prefix and suffix. Both the
        // mobile and this digest are then RSA-encoded. Only the encoded mobile goes into params,
        // and the encoded digest is passed as its own argument.
        String codeStr = RSAUtil.strMD5("!sp" + mobile + "mans!");
        String mobileCode = RSAAndroid.rsaEncode(this, mobile);
        String md5Code = RSAAndroid.rsaEncode(this, codeStr);
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobileCode);
        new EasyRequestUtil<ResponseNodata>().requestBodyData("https://api.loginhub.example/sendVerifyCode", params, md5Code,
                new OnSuccessCallback<ResponseNodata>() {
                    @Override
                    public void success(ResponseNodata response) {
                        dismissProgressDialog();
                        if (response.getCode() == 200) {
                            // The countdown starts and the button is disabled only when the server
                            // returns 200. Any other code shows the server's message and leaves
                            // the button usable.
                            timer.start();
                            mGetCode.setEnabled(false);
                        } else {
                            dismissProgressDialog();
                            ToastUtil.showLongStrToast(LoginActivity.this, response.getMsg());
                        }
                    }
                }, new OnErrorCallback() {
                    @Override
                    public void error(Exception throwable) {
                        dismissProgressDialog();
                        ToastUtil.showShortServerToast(LoginActivity.this);
                    }
                });

    }

    /**
     * 登录
     */
    private void login() {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        // Unlike sendVerifyCode, login sends the mobile and code unencoded, with fixed js_code and
        // app_type values and no signature.
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("js_code", "1");
        params.put("app_type", "2");
        new EasyRequestUtil<String>().requestBodyData("https://api.loginhub.example/login", params,
                new OnSuccessCallback<String>() {
                    @Override
                    public void success(String response) {
                        dismissProgressDialog();
                        try {
                            // The body is parsed twice: by hand for code, msg and data, then whole
                            // by Gson into AccessTokenModel. getString coerces a nested object to
                            // its JSON text, which is why data is compared with "{}".
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            String data = jsonObject.getString("data");
                            if (code == 200) {
                                // An empty data value with code 200 saves nothing and does not
                                // call getUserInfo, so the screen stays open with the dialog
                                // already dismissed.
                                if (data.equals("{}") || data.equals("")) {
                                } else {
                                    AccessTokenModel mAccessTokenModel = new Gson().fromJson(response, AccessTokenModel.class);
                                    // The same token is saved under both "ClientId" and
                                    // "Authorization". getUserInfo is only called after all four
                                    // values are written.
                                    SpUtil.getInstance(mContext).saveSpString("open_id", mAccessTokenModel.getData().getOpen_id());
                                    SpUtil.getInstance(mContext).saveSpString("ClientId", mAccessTokenModel.getData().getToken());
                                    SpUtil.getInstance(mContext).saveSpString("Authorization", mAccessTokenModel.getData().getToken());
                                    SpUtil.getInstance(mContext).saveSpString("rong_token", mAccessTokenModel.getData().getRong_token());
                                    getUserInfo();
                                }
                            } else {
                                ToastUtil.showLongStrToast(LoginActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showShortServerToast(LoginActivity.this);
                        }
                    }
                }, new OnErrorCallback() {
                    @Override
                    public void error(Exception throwable) {
                        dismissProgressDialog();
                        ToastUtil.showShortServerToast(LoginActivity.this);
                    }
                });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        showDialog();
        HashMap<String, Object> params = new HashMap<>();
        // Sends an empty parameter map. The request identifies the user only through whatever
        // EasyRequestUtil adds.
        new EasyRequestUtil<String>().requestBodyData("https://api.loginhub.example/getUserInfo", params,
                new OnSuccessCallback<String>() {
                    @Override
                    public void success(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            String data = jsonObject.getString("data");
                            if (code == 200) {
                                dismissProgressDialog();
                                // Here data is parsed on its own into UserInfoData, not the whole
                                // response. It is saved before the Rong token is read.
                                UserInfoData mUserInfoData = new Gson().fromJson(data, UserInfoData.class);
                                SpUtil.getInstance(mContext).setUserInfo(mUserInfoData);
                                // A non-empty rong_token from the profile replaces the one saved
                                // by login. Otherwise the login value stays and is used for
                                // connect.
                                if (!mUserInfoData.getRong_token().equals("")) {
                                    SpUtil.getInstance(mContext).saveSpString("rong_token", mUserInfoData.getRong_token());

                                }
                                // The connection is asynchronous. onSuccess returns the IM user
                                // id, which is written back into the stored profile together with
                                // name and picture for outgoing messages. The token-error and
                                // error callbacks do nothing.
                                RongIM.connect(SpUtil.getInstance(mContext).getSpString("rong_token", ""), new RongIMClient.ConnectCallback() {
                                    @Override
                                    public void onTokenIncorrect() {

                                    }

                                    @Override
                                    public void onSuccess(String s) {
                                        mUserInfoData.setUserId(s);
                                        SpUtil.getInstance(mContext).setUserInfo(mUserInfoData);
                                        RongIM.getInstance().setCurrentUserInfo(new UserInfo(mUserInfoData.getUserId(), mUserInfoData.getName(), Uri.parse(mUserInfoData.getPic())));
                                        RongIM.getInstance().setMessageAttachedUserInfo(true);
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                    }
                                });
                                // Code 1003 is posted to the default EventBus for any subscribers
                                // outside this screen.
                                MessageEvent event = new MessageEvent();
                                event.setCode(1003);
                                EventBus.getDefault().post(event);
                                // finish runs right after connect is started, without waiting for
                                // its callback. The detail screen is opened first, only when an id
                                // was passed in.
                                if (id != null) {
                                    IntentUtils.getInstence().intent(LoginActivity.this, SelectionOfGoodDetailsActivity.class, "id", id);
                                }
                                finish();
                            } else {
                                dismissProgressDialog();
                                ToastUtil.showLongStrToast(LoginActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dismissProgressDialog();
                            ToastUtil.showShortServerToast(LoginActivity.this);
                        }
                    }
                }, new OnErrorCallback() {
                    @Override
                    public void error(Exception throwable) {
                        dismissProgressDialog();
                        ToastUtil.showShortServerToast(LoginActivity.this);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so no further onTick calls touch the views. The SMS observer is
        // unregistered after the base teardown.
        timer.cancel();
        super.onDestroy();
        getContentResolver().unregisterContentObserver(smsContentObserver);
    }
}
