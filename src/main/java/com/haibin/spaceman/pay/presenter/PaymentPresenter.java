package com.haibin.spaceman.pay.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.haibin.spaceman.customview.WeakRefHandler;
import com.haibin.spaceman.pay.PaymentParameterBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Starts an Alipay or WeChat payment for a screen. Alipay answers here (on the main thread);
 * WeChat answers to WXPayEntryActivity.
 */
public class PaymentPresenter implements Handler.Callback {

    /**
     * The app's WeChat app id, used by WXPayEntryActivity and when an order carries no appid.
     */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private static final int SDK_PAY_FLAG = 1;

    private Activity mActivity;
    private PaymentContract.View mView;
    // WeakRefHandler holds this callback weakly; this presenter is held by its activity.
    private Handler mHandler = new WeakRefHandler(this, Looper.getMainLooper());

    public PaymentPresenter(Activity activity, PaymentContract.View view) {
        mActivity = activity;
        mView = view;
    }

    /**
     * Pays the signed order string with Alipay on a worker thread; "9000" is paid, anything else
     * is a failure.
     */
    public void doAliPay(PaymentParameterBean bean) {
        if (mView == null || mActivity == null) {
            return;
        }
        mView.showProgress();
        final Activity activity = mActivity;
        final String orderInfo = bean.getOrderInfo();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                Message msg = Message.obtain();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Sends the WeChat pay request; failure is reported only when it cannot be sent.
     */
    public void doWXPay(PaymentParameterBean bean) {
        if (mView == null || mActivity == null) {
            return;
        }
        String appId = TextUtils.isEmpty(bean.getWxAppid()) ? WX_APP_ID : bean.getWxAppid();
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, appId);
        if (!api.isWXAppInstalled()) {
            mView.onWxPayFailure();
            return;
        }
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = bean.getPartnerId();
        req.prepayId = bean.getPrepayId();
        req.nonceStr = bean.getNonceStr();
        req.timeStamp = bean.getTimeStamp();
        req.packageValue = bean.getPackageValue();
        req.sign = bean.getSign();
        if (!api.sendReq(req)) {
            mView.onWxPayFailure();
        }
    }

    /**
     * Called from the screen's onDestroy: a pending Alipay result is dropped.
     */
    public void stop() {
        mHandler.removeCallbacksAndMessages(null);
        mView = null;
        mActivity = null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != SDK_PAY_FLAG || mView == null) {
            return false;
        }
        @SuppressWarnings("unchecked")
        Map<String, String> result = (Map<String, String>) msg.obj;
        mView.dismissProgress();
        if (result != null && "9000".equals(result.get("resultStatus"))) {
            mView.onAliPaySuccess();
        } else {
            mView.onAliPayFailure();
        }
        return true;
    }
}
