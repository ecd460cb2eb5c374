package com.haibin.spaceman.pay.presenter;

/**
 * The payment screen as PaymentPresenter sees it. A WeChat result does not come back here:
 * WXPayEntryActivity posts it as a MessageEvent with originClass "WXPayEntryActivity".
 */
public interface PaymentContract {

    interface View {
        void showProgress();

        void dismissProgress();

        void onWXPaySuccess();

        void onWxPayFailure();

        void onAliPaySuccess();

        void onAliPayFailure();
    }
}
