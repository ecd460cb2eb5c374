/*
 * Withdraws energy coins to WeChat or Alipay, binding the chosen account first when the cached
 * profile says it is unbound. initData loads the cached UserInfoData, limits and labels the amount
 * input, and prefetches an Alipay auth string. A button click rejects amounts below 10.00, then
 * goes either through Umeng authorization, bindWxAccount and wechatWithdrawal, or through AuthTask
 * on a worker thread, mHandler, bindAliPay and alipaywithdrawal. The fields amount, openid,
 * authString and dataBean carry state between these asynchronous steps, and every request's
 * callbacks dismiss the progress dialog on both success and error.
 */
package com.haibin.spaceman.ui.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.ResponseNoModel;
import com.haibin.spaceman.beans.ResponseNodata;
import com.haibin.spaceman.beans.UserInfoData;
import com.haibin.spaceman.customview.ExchangeRuleDialog;
import com.haibin.spaceman.customview.SuccessDialog;
import com.haibin.spaceman.pay.AuthResult;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.customview.ChoicePackageDialog.InputFilterMinMax;
import com.haibin.spaceman.util.RSAAndroid;
import com.haibin.spaceman.util.RSAUtil;
import com.haibin.spaceman.util.SpUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import qiu.niorgai.StatusBarCompat;

public class WXWithdrawalActivity extends BaseActivity {


    /**
     * These view fields are filled and cleared by the ViewBinder, so they are only usable between
     * bind and unbind.
     */
    EditText mNumEt;
    TextView mNumTv;
    TextView mBtnTv;
    ImageView mBackIv;
    ImageView mWxIv;
    LinearLayout mWxLl;
    ImageView mZfbIv;
    LinearLayout mZfbLl;

    /**
     * Picks the withdrawal path on click: true for WeChat, false for Alipay; the two row clicks
     * toggle it.
     */
    private boolean isWX = true;
    /**
     * Cached profile; the bind callbacks set its flags locally, so a later click skips binding
     * without a reload.
     */
    UserInfoData dataBean;
    /**
     * Filled from the Umeng result during binding; wechatWithdrawal reads the value back from
     * preferences instead.
     */
    private String openid;
    /**
     * Captured at click time and reused by the asynchronous bind callbacks that go on to withdraw.
     */
    private String amount;
    private Request.Builder mRequestBuilder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wxwithdrawal;
    }

    @Override
    public void initData() {
        // The cached profile's energy balance drives both the input filter and the label.
        StatusBarCompat.translucentStatusBar(mContext, true);
        dataBean = SpUtil.getInstance(WXWithdrawalActivity.this).getUserInfo();
        // The filter is built with 0 and the cached energy balance as its two bounds.
        mNumEt.setFilters(new InputFilter[]{new InputFilterMinMax("0", dataBean.getEnergy())});
        mNumTv.setText("可提现能量币" + dataBean.getEnergy());
        mNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the button's look changes here; an empty amount is turned away again in
                // onViewClicked.
                if (mNumEt.getText().toString().length()>0){
                    mBtnTv.setBackgroundResource(R.drawable.shap_35cbad1_10);
                }else{
                    mBtnTv.setBackgroundResource(R.drawable.shap_999_10);

                }
            }
        });
        // Prefetches the Alipay auth string without starting auth, so a first Alipay click can
        // authorize at once.
        alipayauthparams(false);
    }

    /**
     * Single click target for the four views wired by the ViewBinder, dispatched by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_lucky_wednesday_back_iv:
                finish();
                break;
            case R.id.activity_wxwithdrawal_btn_tv:
                amount = mNumEt.getText().toString().trim();
                if (amount.length()>0){
                    // compareTo ignores scale, so "10" against "10.00" gives 0 and proceeds, while
                    // "9.99" gives -1 and only shows the rule dialog.
                    BigDecimal one = new BigDecimal(amount);
                    BigDecimal two = new BigDecimal("10.00");
                  int three =  one.compareTo(two);
                    if (three == -1){
                        //提示框
                        ExchangeRuleDialog exchangeRuleDialog = new ExchangeRuleDialog(this);
                        exchangeRuleDialog.showDialog();
                        return;
                    }

                    // An unbound account is bound first; each bind callback ends by calling the
                    // matching withdrawal with the same amount.
                    if (isWX){
                        if (dataBean.getIs_wx_bind()==0){
                            //跳转微信授权
                            authorization();
                        }else{
                            //微信提现
                            wechatWithdrawal();
                        }

                    }else{
                            if (dataBean.getIs_bind_alipay() == 0){
                                // authString is still null if the prefetch failed or has not
                                // returned; then it is fetched with flagauth true, which calls
                                // auth on success.
                                if (authString != null) {
                                    auth(authString);
                                } else {
                                    showDialog();
                                    alipayauthparams(true);
                                }

                            }else{
                                //支付宝提现
                                alipaywithdrawal();
                            }
                    }
                }
                break;
            // The selected row gets the cash_2 image and the other row the outline drawable.
            case R.id.activity_wxwithdrawal_wx_ll:
                isWX= true;
                mWxIv.setImageResource(R.mipmap.cash_2);
                mZfbIv.setImageResource(R.drawable.shap_over_333);
                break;
            case R.id.activity_wxwithdrawal_zfb_ll:
                isWX= false;
                mWxIv.setImageResource(R.drawable.shap_over_333);
                mZfbIv.setImageResource(R.mipmap.cash_2);

                break;
        }
    }

    /**
     * Sends the amount as plain text, unlike the WeChat path, which encrypts every field.
     */
    private void alipaywithdrawal() {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("amount", amount);
        EasyRequestUtil<ResponseNodata> easyRequestUtil = new EasyRequestUtil<>();
        easyRequestUtil.requestBodyData("https://store.example/aliPayWithdrawal", params, new OnSuccessCallback<ResponseNodata>() {
            @Override
            public void success(ResponseNodata responseNodata) {
                dismissProgressDialog();
                // getMyUserInfo runs before the code check, so it is called on both outcomes.
                getMyUserInfo();
                if (responseNodata.getCode()==200) {
                    SuccessDialog successDialog = new SuccessDialog(WXWithdrawalActivity.this);
                    successDialog.showDialog();

                }else{
                    ToastUtil.showLongStrToast(WXWithdrawalActivity.this, responseNodata.getMsg());
                }

            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
                ToastUtil.showShortServerToast(WXWithdrawalActivity.this);
            }
        });
    }

    private void wechatWithdrawal() {
        showDialog();
        /**
         * 参数 amount、openid、appid_type 及签名字符串均经 RSA 加密
         * 签名字符生成规则 md5(前缀 + amount + openid + 后缀)
         */
        openid = SpUtil.getInstance(mContext).getSpString("open_id", "");
        // For amount "10" and openid "abc" the MD5 input is "SIGN_PREFIX10abcSIGN_SUFFIX".
        String md5str = "SIGN_PREFIX" + amount + openid + "SIGN_SUFFIX";
        String sigin = RSAUtil.strMD5(md5str);
        // string  金额
        String amount_rsa = RSAAndroid.rsaEncode(this, amount);
        // string  appid_type
        String appidtype_rsa = RSAAndroid.rsaEncode(this, "1");
        // string  openid
        String openid_rsa = RSAAndroid.rsaEncode(this, openid);
        // string  签名字符串
        String sigin_rsa = RSAAndroid.rsaEncode(this, sigin);
        // The encrypted signature stays out of the map and goes to requestBodyData2 as a separate
        // argument.
        Map<String, Object> params = new HashMap<>();
        params.put("amount", amount_rsa);
        params.put("openid", openid_rsa);
        params.put("appid_type", appidtype_rsa);

        EasyRequestUtil<ResponseNodata> easyRequestUtil = new EasyRequestUtil<>();
        easyRequestUtil.requestBodyData2("https://cash.example/wechatWithdrawal", params, sigin_rsa, new OnSuccessCallback<ResponseNodata>() {
            @Override
            public void success(ResponseNodata responseNodata) {
                dismissProgressDialog();
                getMyUserInfo();
                if (responseNodata.getCode()==200) {
                    SuccessDialog successDialog = new SuccessDialog(WXWithdrawalActivity.this);
                    successDialog.showDialog();

                }else{
                    ToastUtil.showLongStrToast(WXWithdrawalActivity.this, responseNodata.getMsg());
                }

            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
                ToastUtil.showShortServerToast(WXWithdrawalActivity.this);
            }
        });

    }

    /**
     * Receives the Umeng WeChat profile; only onComplete continues to binding, and onError and
     * onCancel just close the dialog opened in authorization.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The openid field is set here and passed on; realnameauthentication persists it only
            // after the server accepts it.
            openid = data.get("openid");
            String nickname = data.get("name");
            String headimgurl = data.get("iconurl");
            //绑定微信接口
            realnameauthentication(openid, nickname);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            dismissProgressDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            dismissProgressDialog();
        }

    };

    /**
     * The result arrives asynchronously in authListener, by way of onActivityResult.
     */
    private void authorization() {
        showDialog();
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets Umeng finish the authorization and call authListener; without
        // it onComplete is not reached.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * On code 200 it saves the openid to preferences before calling wechatWithdrawal, which reads
     * it from there, so this order must be kept.
     */
    private void realnameauthentication(String openid, String nickname) {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("open_id", openid);
        params.put("nickname", nickname);

        EasyRequestUtil<ResponseNodata> easyRequestUtil = new EasyRequestUtil<>();
        easyRequestUtil.requestBodyData("https://cash.example/bindWxAccount", params, new OnSuccessCallback<ResponseNodata>() {
            @Override
            public void success(ResponseNodata responseNodata) {
                dismissProgressDialog();
                if (responseNodata.getCode()==200) {
                    // Updating dataBean as well means a later click goes straight to withdrawal.
                    SpUtil.getInstance(mContext).saveSpString("open_id", openid);
                    dataBean.setOpen_id(openid);
                    dataBean.setIs_wx_bind(1);

                    wechatWithdrawal();
                }else{
                    ToastUtil.showLongStrToast(WXWithdrawalActivity.this, responseNodata.getMsg());
                }

            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
                ToastUtil.showShortServerToast(WXWithdrawalActivity.this);
            }
        });
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

    /**
     * Message code linking the auth worker thread to mHandler.
     */
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Auth string from the server; null until alipayauthparams succeeds.
     */
    private String authString = null;

    /**
     * flagauth false only caches the auth string, and true also starts auth as soon as it arrives.
     */
    private void alipayauthparams(boolean flagauth) {

        HashMap<String, Object> map = new HashMap<String, Object>();
        EasyRequestUtil<ResponseNoModel> easyRequest = new EasyRequestUtil<>();
        // Sends an empty parameter map; the response's data is the auth string.
        easyRequest.requestBodyData("https://store.example/aliPayAuthParams", map, new OnSuccessCallback<ResponseNoModel>() {
            @Override
            public void success(ResponseNoModel responseNoModel) {
                dismissProgressDialog();
                if (responseNoModel.getCode() == 200) {
                    authString = responseNoModel.getData();
                    if (flagauth) {
                        auth(authString);
                    }
                } else {
                    ToastUtil.showLongStrToast(WXWithdrawalActivity.this, responseNoModel.getMsg());
                }

            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
                ToastUtil.showShortServerToast(WXWithdrawalActivity.this);
            }
        });
    }
    /**
     * Built while the activity is constructed on the main thread, so handleMessage can show toasts
     * and dialogs.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        String auth_code = authResult.getAuthCode();
                        //绑定支付宝
                        bindAliPay(auth_code);

                    } else {
                        // 其他状态值则为授权失败
                        ToastUtil.showLongStrToast(WXWithdrawalActivity.this, "授权失败");

                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * authV2 blocks until the user finishes in the Alipay app, so it runs on a new thread and
     * posts its result map to mHandler.
     */
    public void auth(final String authinfo) {
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(WXWithdrawalActivity.this);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authinfo, true);

                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // Each call starts a fresh thread; nothing here tracks or cancels it.
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }
    /**
     * Sends the auth code from a successful authorization; on code 200 it continues straight to
     * the withdrawal.
     */
    private void bindAliPay(String auth_code) {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("auth_code", auth_code);
        EasyRequestUtil<ResponseNodata> easyRequestUtil = new EasyRequestUtil<>();
        easyRequestUtil.requestBodyData("https://store.example/bindAliPay", params, new OnSuccessCallback<ResponseNodata>() {
            @Override
            public void success(ResponseNodata responseNodata) {
                dismissProgressDialog();
                if (responseNodata.getCode()==200) {
                    // Marks the account bound locally before withdrawing, so a retry after a
                    // failed withdrawal skips authorization.
                    dataBean.setIs_bind_alipay(1);
                    getMyUserInfo();
                    alipaywithdrawal();
                }else{
                    ToastUtil.showLongStrToast(WXWithdrawalActivity.this, responseNodata.getMsg());
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
                ToastUtil.showShortServerToast(WXWithdrawalActivity.this);
            }
        });
    }

}
