/*
 * Shows the user's orders in five tabs, each a MyOrderFragment, and pays for orders chosen inside
 * them. EventBus messages drive the flow. Code 1009 opens a PayDialog, and the chosen pay type
 * goes to carryOrder. carryOrder asks the server for payment data and hands it to PaymentPresenter
 * for WeChat or Alipay, and results come back through the PaymentContract.View callbacks. Code
 * 1010 refreshes every tab. A message from WXPayEntryActivity stores the WeChat result, and the
 * next onResume acts on it after one second.
 */
package com.haibin.spaceman.ui.mine;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.Gson;
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.Tablayout2FragmentAdapter;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.MessageEvent;
import com.haibin.spaceman.beans.PayModel;
import com.haibin.spaceman.beans.PaymentCommitDataBean;
import com.haibin.spaceman.customview.PayDialog;
import com.haibin.spaceman.manager.AppManager;
import com.haibin.spaceman.pay.PaymentParameterBean;
import com.haibin.spaceman.pay.presenter.PaymentContract;
import com.haibin.spaceman.pay.presenter.PaymentPresenter;
import com.haibin.spaceman.ui.HomeActivity;
import com.haibin.spaceman.ui.shopping.PaySuccessActivity;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.TextUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import qiu.niorgai.StatusBarCompat;

/**
 * 我的订单
 */

public class MyOrderActivity extends BaseActivity implements PaymentContract.View {

    XTabLayout mTabLayout;
    ViewPager mViewPager;
    ImageView mCloseIv;
    ImageView mSearchIv;
    ImageView mNewIv;

    /**
     * Paired by position with titles, since the pager adapter receives both lists. The two must
     * hold the same count in the same order.
     */
    private List<MyOrderFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private PaymentCommitDataBean mPaymentCommitDataBean;
    private PaymentPresenter paymentPresenter;
    /**
     * WeChat payment result taken from the last WXPayEntryActivity message. mRunnable reads it
     * later.
     */
    private boolean flag = false;
    /**
     * Set when a WeChat result arrives. It makes the next onResume schedule mRunnable, and
     * mRunnable clears it so later resumes do nothing.
     */
    private boolean isResumeFlag = false;
    private Handler mHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public boolean haveEventBus() {
        return true;
    }

    @Override
    public void initData() {
        StatusBarCompat.translucentStatusBar(mContext, true);
        // The presenter must exist before carryOrder or onDestroy use it. onDestroy calls stop on
        // it without a null check.
        paymentPresenter = new PaymentPresenter(this, this);

        // Titles are filled before the fragments and the tab setup because setTabLayout builds the
        // adapter from both lists.
        getShoppingTitle();
    }

    private void setFragment() {
        fragments.clear();
        // The loop runs i from -1 to 3, which gives five fragments that line up with the five
        // titles. newInstance(-1) sits under 全部 and newInstance(3) under 已完成.
        for (int i = -1; i < 4; i++) {
            MyOrderFragment MyOrderFragment = com.haibin.spaceman.ui.mine.MyOrderFragment.newInstance(i);
            fragments.add(MyOrderFragment);
        }
    }

    private void setTabLayout() {
        Tablayout2FragmentAdapter mTablayoutAdapter = new Tablayout2FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(mTablayoutAdapter);
        // With five pages, a limit of 5 keeps every page other than the current one retained
        // instead of destroyed while swiping.
        mViewPager.setOffscreenPageLimit(5);
        mTabLayout.setupWithViewPager(mViewPager);
        // The caller's "position" extra picks the starting tab as an index into titles. Without it
        // the first tab, 全部, is selected.
        int position = getIntent().getIntExtra("position", 0);
        mTabLayout.getTabAt(position).select();
    }

    public void getShoppingTitle() {
        titles.clear();
        titles.add("全部");
        titles.add("待付款");
        titles.add("待发货");
        titles.add("待收货");
        titles.add("已完成");
        setFragment();
        setTabLayout();
    }


    private void carryOrder(final int payType, int id) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", id);
        map.put("pay_type", payType);
        // Sends the order id and pay type. On code 200, pay type 2 parses the whole response as
        // PayModel to fill the WeChat parameters, and any other type passes the raw data string to
        // Alipay as the order info. Other codes show the server's msg.
        new EasyRequestUtil<String>().requestBodyData("https://shop.example/carryPay", map,
                new OnSuccessCallback<String>() {
                    @Override
                    public void success(String bean) {
                        dismissProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(bean);
                            // getInt and getString throw JSONException when a key is missing. The
                            // catch below turns that into the generic server toast.
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            String son = jsonObject.getString("data");
                            if (code == 200) {
                                if (payType == 2) {
                                    // When data is an empty object, an empty array or an empty
                                    // string, WeChat pay is not started and no message is shown.
                                    if (!son.equals("{}") && !son.equals("") && !son.equals("[]")) {
                                        PayModel orderInfoModel = new Gson().fromJson(bean, PayModel.class);
                                        PaymentParameterBean mPaymentParameterBean = new PaymentParameterBean();
                                        mPaymentParameterBean.setWxAppid(orderInfoModel.getData().getAppid());
                                        mPaymentParameterBean.setPartnerId(orderInfoModel.getData().getPartnerid());
                                        mPaymentParameterBean.setPrepayId(orderInfoModel.getData().getPrepay_id());
                                        mPaymentParameterBean.setNonceStr(orderInfoModel.getData().getNoncestr());
                                        mPaymentParameterBean.setTimeStamp(orderInfoModel.getData().getTimestamp());
                                        mPaymentParameterBean.setPackageValue(orderInfoModel.getData().getPackages());
                                        mPaymentParameterBean.setSign(orderInfoModel.getData().getSign());
                                        paymentPresenter.doWXPay(mPaymentParameterBean);
                                    }
                                } else {
                                    PaymentParameterBean mPaymentParameterBean = new PaymentParameterBean();
                                    mPaymentParameterBean.setOrderInfo(son);
                                    paymentPresenter.doAliPay(mPaymentParameterBean);
                                }
                            } else {
                                ToastUtil.showLongStrToast(MyOrderActivity.this, msg);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showShortServerToast(MyOrderActivity.this);
                        }
                    }
                }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
                ToastUtil.showShortServerToast(MyOrderActivity.this);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_my_order_close_iv:
                AppManager.getAppManager().finishotherActivity(HomeActivity.mainActivity,this);
                break;
            case R.id.activity_my_order_search_iv:

                break;
            case R.id.activity_my_order_new_iv:

                break;

        }
    }

    /**
     * Only true navigates away. On false the screen stays, and the failure toast comes from the
     * caller.
     */
    private void paymentResultCallback(boolean flag) {
        if (flag) {
            IntentUtils.getInstence().intent(MyOrderActivity.this, PaySuccessActivity.class);
            finish();
        }
    }

    private void getPaymentParameter() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mPaymentCommitDataBean = intent.getParcelableExtra("PaymentCommitDataBean");
    }

    @Override
    public void showProgress() {
        showDialog();
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void onWXPaySuccess() {
        // WeChat success goes straight to the success screen, with the same effect as
        // paymentResultCallback(true).
        IntentUtils.getInstence().intent(this, PaySuccessActivity.class);
        finish();
    }

    @Override
    public void onAliPaySuccess() {
        paymentResultCallback(true);
    }

    @Override
    public void onWxPayFailure() {
        ToastUtil.showShortToast(mContext, "支付未成功!");
    }

    @Override
    public void onAliPayFailure() {
        ToastUtil.showShortToast(mContext, "支付未成功!");
        paymentResultCallback(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        paymentPresenter.stop();
        // A pending mRunnable is removed so it cannot navigate or finish after the activity is
        // destroyed.
        mHandler.removeCallbacks(mRunnable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The 1009 message carries the order's id and price. The id is captured as final so the
        // dialog listener can send it to carryOrder.
        if (event.getCode() == 1009) {
            PayDialog dialog = new PayDialog(MyOrderActivity.this, event.getPrice());
            dialog.showDialog();
            final int id = event.getId();
            dialog.setOnPayDialogListener(new PayDialog.PayDialogListener() {
                @Override
                public void payment(int payType) {
                    if (payType == 2) {
                        // WeChat pay goes ahead only if the WeChat client is installed, as checked
                        // through UMShareAPI. Every other pay type calls carryOrder directly.
                        boolean installWeChat = UMShareAPI.get(mContext).isInstall(MyOrderActivity.this, SHARE_MEDIA.WEIXIN);
                        if (installWeChat) {
                            carryOrder(payType, id);
                        } else {
                            ToastUtil.showShortToast(mContext, "您没有安装微信客户端!");
                        }
                    } else {
                        carryOrder(payType, id);
                    }
                }
            });
        } else if (event.getCode() == 1010) {//刷新订单
            for (int i = 0; i < fragments.size(); i++) {
                fragments.get(i).refreshData();
            }
        } else {
            // The origin class name decides the action here. An empty name returns early, and any
            // name other than "WXPayEntryActivity" is ignored.
            String clickTime = event.getOriginClass();
            if (TextUtil.isEmpty(clickTime)) {
                return;
            }
            switch (clickTime) {
                case "WXPayEntryActivity":
                    // The result is only stored at this point. onResume delivers it once this
                    // activity is in the foreground again.
                    flag = event.isBooleanFlag();
                    isResumeFlag = true;
                    break;
            }
        }
    }


    /**
     * Runs one second after a resume that followed a WeChat result. It reports the stored result,
     * clears isResumeFlag so the result is handled once, and closes the dialog that onResume
     * opened.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            paymentResultCallback(flag);
            isResumeFlag = false;
            dismissProgress();
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        if (isResumeFlag) {
            showDialog();
            // The dialog opened just above stays visible for the 1000 ms delay, until mRunnable
            // dismisses it.
            mHandler.postDelayed(mRunnable, 1000);
        }
    }
}
