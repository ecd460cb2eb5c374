/*
 * onCreate passes the launching intent to the WeChat API, and onNewIntent does the same for
 * intents delivered to an existing instance, so onResp runs for each result. onResp posts an event
 * only for pay responses and finishes in every case.
 */
package com.haibin.spaceman.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.haibin.spaceman.beans.MessageEvent;
import com.haibin.spaceman.pay.presenter.PaymentPresenter;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat opens this (by its fixed name) with the pay result. The result goes out as a MessageEvent
 * with originClass "WXPayEntryActivity" and booleanFlag = paid (errCode 0), then this closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, PaymentPresenter.WX_APP_ID);
        // handleIntent returns false for an intent it cannot handle, so the screen closes at once
        // because no response will arrive.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the latest delivery.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.setOriginClass("WXPayEntryActivity");
            // errCode 0 means paid; a cancel or any error code gives false.
            messageEvent.setBooleanFlag(resp.errCode == 0);
            EventBus.getDefault().post(messageEvent);
        }
        finish();
    }
}
