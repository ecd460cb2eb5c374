/*
 * Confirms and pays for a community-store cart order. initData reads the saved cart, turns each
 * item into a GoodsCarData for goods_data and requests the order summary. That request's success
 * fills the price labels, fetches the coupon list and loads the delivery address. Coupon choices
 * arrive as EventBus events (code 1008) and are re-priced with the server, while address changes
 * arrive as code 1012. The energy row flips the shown price locally. Submit sends the order, then
 * hands the wx or other payment to PaymentPresenter, whose results come back through the
 * PaymentContract.View callbacks. A wx result event is handled one second after the activity
 * resumes.
 */
package com.haibin.spaceman.ui.shopping.store;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.OrderShoppingAdapter;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.AddressModel;
import com.haibin.spaceman.beans.CommunityConfirmOrderModel;
import com.haibin.spaceman.beans.ConfirmOrderModel;
import com.haibin.spaceman.beans.ConsigneeAddressData;
import com.haibin.spaceman.beans.GoodsCarData;
import com.haibin.spaceman.beans.GoodsCouponOrderData;
import com.haibin.spaceman.beans.GoodsCouponOrderModel;
import com.haibin.spaceman.beans.GoodsListData;
import com.haibin.spaceman.beans.MessageEvent;
import com.haibin.spaceman.beans.PayModel;
import com.haibin.spaceman.beans.PaymentCommitDataBean;
import com.haibin.spaceman.beans.ShoppingCartData;
import com.haibin.spaceman.customview.CouponOrderDialog;
import com.haibin.spaceman.customview.MoneyTextView;
import com.haibin.spaceman.pay.PaymentParameterBean;
import com.haibin.spaceman.pay.presenter.PaymentContract;
import com.haibin.spaceman.pay.presenter.PaymentPresenter;
import com.haibin.spaceman.ui.mine.MyOrderActivity;
import com.haibin.spaceman.ui.shopping.PaySuccessActivity;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.NetUtil;
import com.haibin.spaceman.util.SpUtil;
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
 * Implements PaymentContract.View so that PaymentPresenter can report payment outcomes through the
 * onWXPay and onAliPay callbacks below.
 */
public class CommunityStoreOrderSureActivity extends BaseActivity implements PaymentContract.View {
    ImageView mBackIv;
    TextView mAddressNameTv;
    TextView mAddressPhoneTv;
    TextView mAddressTv;
    LinearLayout mAddressLl;
    TextView mShopNameTv;
    ImageView mShoppingIv;
    TextView mShoppingNameTv;
    MoneyTextView mShoppingAllPriceTv;
    TextView mShoppingSetmealTv;
    ImageView mShoppingAddTv;
    TextView mShoppingEt;
    ImageView mShoppingReduceTv;
    TextView mShoppingDeliveryTv;
    MoneyTextView mShoppingDeliveryPriceTv;
    MoneyTextView mShoppingDiscountPriceTv;
    MoneyTextView mShoppingDiscountPrice2Tv;
    EditText mShoppingRemarksEt;
    TextView mShoppingPriceTv;
    LinearLayout mShoppingDiscountPriceLl;
    TextView mShoppingEnergyPriceTv;
    ImageView mShoppingEnergyIv;
    LinearLayout mShoppingEnergyLl;
    ImageView mShoppingWxIv;
    LinearLayout mShoppingWxLl;
    ImageView mShoppingZfbIv;
    LinearLayout mShoppingZfbLl;
    MoneyTextView mShoppingSubmitPriceTv;
    MoneyTextView mShoppingEnergySubmitPriceTv;
    TextView mShoppingSubmitTv;
    TextView mChangeAddressTv;
    RecyclerView mRecyclerview;
    TextView mMoreTv;
    MoneyTextView mMjdiscountPriceTv;
    /**
     * Replaced as a whole by each coupon-list response. Each entry's flag marks the chosen coupon,
     * and the list is handed to CouponOrderDialog.
     */
    private List<GoodsCouponOrderData> mGoodsCouponListData = new ArrayList<>();
    /**
     * "0" means no coupon. The value is sent in the price request and the submit request, and it
     * is compared as a string in markChosenCoupon.
     */
    private String coupon_id = "0";
    /**
     * coupon_id as it was before the latest coupon event, restored if the price request fails.
     */
    private String previousCouponId = "0";
    /**
     * The wx row sets this to 2 and the zfb row sets it to 1. appPay treats 2 as the wx path and
     * sends any other value to doAliPay.
     */
    private int pay_type = 1;
    /**
     * is_use_energy is sent to the server as 1 or 0 and is kept in step with isEnergy. isEnergy
     * chooses which price the submit label shows and which price appPay checks against "0.00".
     */
    private int is_use_energy = 1;
    private boolean isEnergy = true;
    public ShoppingCartData mShoppingCartData;
    /**
     * Backing list of the adapter, which receives this same reference at construction. It is
     * therefore always cleared and refilled in place, followed by notifyDataSetChanged.
     */
    private List<GoodsListData> goodsDatas = new ArrayList<>();
    /**
     * Cart items converted for the server. Each request serializes this list with fastjson.
     */
    private List<GoodsCarData> goods_data = new ArrayList<>();
    private ConsigneeAddressData mConsigneeAddressData;
    OrderShoppingAdapter mOrderShoppingAdapter;
    /**
     * Stays null until confirmorder succeeds. The energy row checks for null, and the price and
     * submit paths read it.
     */
    private CommunityConfirmOrderModel.DataBean mGoodsInfoModel;
    private PaymentCommitDataBean mPaymentCommitDataBean;
    /**
     * Result of a wx payment as reported by the WXPayEntryActivity event, read later by mRunnable.
     */
    private boolean flag = false;
    private PaymentPresenter paymentPresenter;
    /**
     * Set by the wx result event and consumed by onResume, which schedules mRunnable.
     */
    private boolean isResumeFlag = false;
    private Handler mHandler = new Handler();
    /**
     * Runs one second after onResume. It navigates according to the stored wx result, then clears
     * the resume flag so that later resumes do nothing.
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
    public int getLayoutId() {
        return R.layout.activity_community_store_order_sure;
    }

    @Override
    public boolean haveEventBus() {
        return true;
    }

    @Override
    public void initData() {
        // Keeps the keyboard hidden on entry, even though the layout contains the remarks
        // EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        StatusBarCompat.translucentStatusBar(mContext, true);
        mShoppingCartData = SpUtil.getInstance(this).getShoppingCartData();
        paymentPresenter = new PaymentPresenter(this, this);
        ShoppingCartData cartData = SpUtil.getInstance(this).getShoppingCartData();
        // Example: a cart item with num 3 becomes buy_num "3", with goods_id and spac_id copied
        // from that item's id and sId.
        for (int i = 0; i < cartData.getShoppingCartListData().size(); i++) {
            GoodsCarData goodsCarData = new GoodsCarData();
            goodsCarData.setBuy_num(cartData.getShoppingCartListData().get(i).getNum() + "");
            goodsCarData.setGoods_id(cartData.getShoppingCartListData().get(i).getId());
            goodsCarData.setSpac_id(cartData.getShoppingCartListData().get(i).getsId());
            goods_data.add(goodsCarData);
        }
        // A network state of 1 shows the error page without sending a request. Any other value
        // loads the summary.
        if (NetUtil.getNetWorkStart(CommunityStoreOrderSureActivity.this) != 1) {
            confirmorder();
        } else {
            changePageState(PageState.ERROR);
        }
        // Retrying from the error page repeats the same network check before loading again.
        setReloadInterface(new ReloadInterface() {
            @Override
            public void reloadClickListener() {
                if (NetUtil.getNetWorkStart(CommunityStoreOrderSureActivity.this) != 1) {
                    confirmorder();
                }
            }
        });
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter shows goodsDatas, which is empty until confirmorder succeeds.
        mOrderShoppingAdapter = new OrderShoppingAdapter(mContext, R.layout.adatper_dialog_order_shopping_layout, goodsDatas);
        mRecyclerview.setAdapter(mOrderShoppingAdapter);
    }

    private void confirmorder() {
        showDialog();
        Map<String, Object> map = new HashMap();
        map.put("goods_data", JSON.toJSONString(goods_data));
        map.put("shop_id", mShoppingCartData.getId());
        new EasyRequestUtil().requestBodyData("https://mall.example/communityConfirmOrder", map, new OnSuccessCallback<CommunityConfirmOrderModel>() {
            @Override
            public void success(CommunityConfirmOrderModel communityConfirmOrderModel) {
                dismissProgressDialog();
                changePageState(PageState.NORMAL);
                // A non-200 code still switches the page to normal but leaves every label
                // unchanged, with no message.
                if (communityConfirmOrderModel.getCode() == 200) {
                    mGoodsInfoModel = communityConfirmOrderModel.getData();
                    goodsDatas.clear();
                    // Example: five goods show the first two plus the more label, while two goods
                    // show both and hide the label. The expand and collapse case in onViewClicked
                    // relies on this.
                    if (mGoodsInfoModel.getGoods_list().size() > 2) {
                        for (int i = 0; i < 2; i++) {
                            goodsDatas.add(mGoodsInfoModel.getGoods_list().get(i));
                        }
                        mMoreTv.setVisibility(View.VISIBLE);
                    } else {
                        for (int i = 0; i < mGoodsInfoModel.getGoods_list().size(); i++) {
                            goodsDatas.add(mGoodsInfoModel.getGoods_list().get(i));
                        }
                        mMoreTv.setVisibility(View.GONE);
                    }
                    mOrderShoppingAdapter.notifyDataSetChanged();
                    mShopNameTv.setText(mGoodsInfoModel.getShop_name());
                    mShoppingAllPriceTv.setText(mGoodsInfoModel.getPay_price());
                    // The pay price is stored as the price without energy. The submit label shows
                    // it whenever energy is switched off.
                    mGoodsInfoModel.setYuanPrice(mGoodsInfoModel.getPay_price());
                    mMjdiscountPriceTv.setText("¥ " + mGoodsInfoModel.getReduct_price());
                    mShoppingPriceTv.setText(mGoodsInfoModel.getPay_price() + "");
                    mShoppingSubmitPriceTv.setText("¥ " + mGoodsInfoModel.getOrderPrice());
                    mShoppingEnergySubmitPriceTv.setText("已使用能量币节省" + mGoodsInfoModel.getEnergy() + "元");
                    mShoppingEnergyPriceTv.setText("可用" + mGoodsInfoModel.getEnergy() + "能量币抵扣" + mGoodsInfoModel.getEnergy() + "元");
                    // The server's preselected coupon becomes coupon_id, or "0" when there is
                    // none. It is set before the coupon list is fetched so that markChosenCoupon
                    // can flag it.
                    if (mGoodsInfoModel.getCoupon_id() != null) {
                        coupon_id = mGoodsInfoModel.getCoupon_id();
                    } else {
                        coupon_id = "0";
                    }
                    getGoodsCouponListModel();
                    mShoppingDiscountPriceTv.setText("¥ " + mGoodsInfoModel.getCoupon_price());
                    mShoppingDiscountPrice2Tv.setText("已优惠¥ " + mGoodsInfoModel.getAllDiscountPrice());
                    // This is an exact string match. "0" shows the free-delivery text, while
                    // "0.00" would be shown as a price.
                    if (mGoodsInfoModel.getDeliver_price().equals("0")) {
                        mShoppingDeliveryPriceTv.setText("免配送费");
                    } else {
                        mShoppingDeliveryPriceTv.setText("¥ " + mGoodsInfoModel.getDeliver_price());
                    }
                    // The summary carries only the address id, so the full address needs a second
                    // request.
                    getAddressList(mGoodsInfoModel.getAddress().getId() + "");
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
                // A failed request shows the error page, from which the reload listener can retry.
                changePageState(PageState.ERROR);
            }
        });
    }

    /**
     * Recomputes pay price and energy for the current coupon_id. A null event refreshes prices
     * only. Otherwise the event's flag decides whether its coupon is applied or cleared. On
     * failure a toast appears, the labels keep their old values and the previous coupon is
     * restored.
     */
    private void getOrderPayOrEnergyData(MessageEvent event) {
        showDialog();
        Map<String, Object> map = new HashMap();
        map.put("goods_data", JSON.toJSONString(goods_data));
        map.put("shop_id", mShoppingCartData.getId());
        // coupon_id already holds the new choice, because onMessageEvent sets it before calling
        // this method.
        map.put("coupon_id", coupon_id);
        new EasyRequestUtil().requestBodyData("https://mall.example/getOrderPayOrEnergyData", map, new OnSuccessCallback<ConfirmOrderModel>() {
            @Override
            public void success(ConfirmOrderModel confirmOrderModel) {
                dismissProgressDialog();
                if (confirmOrderModel.getCode() == 200) {
                    mGoodsInfoModel.setYuanPrice(confirmOrderModel.getData().getPay_price());
                    mGoodsInfoModel.setEnergy(confirmOrderModel.getData().getEnergy() + "");
                    mShoppingEnergySubmitPriceTv.setText("已使用能量币节省" + mGoodsInfoModel.getEnergy() + "元");
                    mShoppingEnergyPriceTv.setText("可用" + mGoodsInfoModel.getEnergy() + "能量币抵扣" + mGoodsInfoModel.getEnergy() + "元");
                    // With a null event, only the energy labels and the price labels below are
                    // refreshed.
                    if (event != null) {
                        if (event.isBooleanFlag()) {
                            coupon_id = event.getId() + "";
                            mShoppingDiscountPriceTv.setText("¥ " + event.getPrice());
                            mGoodsInfoModel.setCoupon_price(event.getPrice());
                            mShoppingDiscountPrice2Tv.setText("已优惠¥ " + mGoodsInfoModel.getAllDiscountPrice());
                            // event.getPosition() indexes mGoodsCouponListData. onMessageEvent
                            // cleared every flag beforehand, so only this entry ends up flagged.
                            mGoodsCouponListData.get(event.getPosition()).setFlag(event.isBooleanFlag());
                        } else {
                            coupon_id = "0";
                            mGoodsInfoModel.setCoupon_price("0.00");
                            mShoppingDiscountPriceTv.setText(mGoodsInfoModel.getCoupon_num() + "张可用");
                            mShoppingDiscountPrice2Tv.setText("已优惠¥ " + mGoodsInfoModel.getAllDiscountPrice());
                        }
                    }
                    mShoppingPriceTv.setText(mGoodsInfoModel.getYuanPrice() + "");
                    // The same energy choice that the energy row toggles decides which refreshed
                    // price the submit label shows.
                    if (isEnergy) {
                        mShoppingSubmitPriceTv.setText("¥ " + mGoodsInfoModel.getOrderPrice());
                    } else {
                        mShoppingSubmitPriceTv.setText("¥ " + mGoodsInfoModel.getYuanPrice());
                    }
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
                if (event != null) {
                    // onMessageEvent cleared all flags, so markChosenCoupon re-flags the coupon
                    // that was restored.
                    coupon_id = previousCouponId;
                    markChosenCoupon();
                }
                ToastUtil.showShortServerToast(CommunityStoreOrderSureActivity.this);
            }
        });
    }

    /**
     * Shared exit after payment: success opens PaySuccessActivity, otherwise the order list opens
     * with position 1. The activity finishes in both cases.
     */
    private void paymentResultCallback(boolean isPaySuccess) {
        if (isPaySuccess) {
            IntentUtils.getInstence().intent(CommunityStoreOrderSureActivity.this, PaySuccessActivity.class);
        } else {
            IntentUtils.getInstence().intent(CommunityStoreOrderSureActivity.this, MyOrderActivity.class, "position", 1);
        }
        finish();
    }

    /**
     * Reads the parcelable extra into mPaymentCommitDataBean. With no intent, the field stays
     * unchanged.
     */
    private void getPaymentParameter() {
        Intent intent = getIntent();
        if (null == intent) {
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

    /**
     * Has the same effect as paymentResultCallback(true).
     */
    @Override
    public void onWXPaySuccess() {
        IntentUtils.getInstence().intent(CommunityStoreOrderSureActivity.this, PaySuccessActivity.class);
        finish();

    }

    @Override
    public void onAliPaySuccess() {
        paymentResultCallback(true);
    }

    /**
     * Has the same navigation as paymentResultCallback(false), preceded by the failure toast.
     */
    @Override
    public void onWxPayFailure() {
        ToastUtil.showShortToast(mContext, "支付未成功!");
        IntentUtils.getInstence().intent(CommunityStoreOrderSureActivity.this, MyOrderActivity.class, "position", 1);
        finish();
    }

    @Override
    public void onAliPayFailure() {
        ToastUtil.showShortToast(mContext, "支付未成功!");
        paymentResultCallback(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter and removes a pending mRunnable, so that no navigation starts after
        // the activity is destroyed.
        if (null != paymentPresenter) {
            paymentPresenter.stop();
            mHandler.removeCallbacks(mRunnable);
        }
    }

    /**
     * Submits the order with the chosen address, coupon, pay type, remark and energy flag. The
     * submit button was disabled by the caller and is re-enabled only on a non-200 code, an
     * unreadable response or a request error.
     */
    private void appPay() {
        showDialog();
        EasyRequestUtil requestUtil = new EasyRequestUtil();
        Map<String, Object> map = new HashMap();
        // The submit case in onViewClicked calls appPay only when mConsigneeAddressData is
        // non-null.
        map.put("address_id", mConsigneeAddressData.getId());
        map.put("goods_data", JSON.toJSONString(goods_data));
        map.put("shop_id", mShoppingCartData.getId());
        map.put("pay_type", pay_type);
        map.put("coupon_id", coupon_id);
        map.put("remark", mShoppingRemarksEt.getText().toString() + "");
        map.put("is_use_energy", is_use_energy);
        requestUtil.requestBodyData("https://mall.example/communitySubmitOrder", map, new OnSuccessCallback<String>() {
            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    String data = jsonObject.getString("data");
                    if (code == 200) {
                        dismissProgressDialog();
                        // s1 is the amount currently shown as payable. An exact "0.00" means
                        // nothing is left to pay, so the order counts as paid without a payment
                        // step.
                        String s1 = (isEnergy) ? mGoodsInfoModel.getOrderPrice() + "" : mGoodsInfoModel.getYuanPrice() + "";
                        if (s1.equals("0.00")) {
                            IntentUtils.getInstence().intent(CommunityStoreOrderSureActivity.this, PaySuccessActivity.class);
                            finish();
                        } else if (pay_type == 2) {
                            // An empty data object, empty string or empty array means no payment
                            // parameters came back. The user is sent to the order list instead.
                            if (data.equals("{}") || data.equals("") || data.equals("[]")) {
                                ToastUtil.showShortToast(mContext, "获取订单信息异常!");
                                IntentUtils.getInstence().intent(CommunityStoreOrderSureActivity.this, MyOrderActivity.class, "position", 1);
                                finish();
                            } else {
                                // The whole response, not just data, is parsed into PayModel,
                                // whose data holds the wx payment fields.
                                PayModel payModel = new Gson().fromJson(s, PayModel.class);
                                UMShareAPI umShareAPI = UMShareAPI.get(mContext);
                                // Without the wx client installed, the user is sent to the order
                                // list instead of starting a payment.
                                if (umShareAPI.isInstall(CommunityStoreOrderSureActivity.this, SHARE_MEDIA.WEIXIN)) {
                                    // A response without an appid skips the payment call and opens
                                    // the success page.
                                    if (payModel.getData().getAppid() != null && !payModel.getData().getAppid().equals("")) {
                                        PaymentParameterBean parameter = new PaymentParameterBean();
                                        parameter.setWxAppid(payModel.getData().getAppid());
                                        parameter.setPartnerId(payModel.getData().getPartnerid());
                                        parameter.setPrepayId(payModel.getData().getPrepay_id());
                                        parameter.setNonceStr(payModel.getData().getNoncestr());
                                        parameter.setTimeStamp(payModel.getData().getTimestamp());
                                        parameter.setPackageValue(payModel.getData().getPackages());
                                        parameter.setSign(payModel.getData().getSign());
                                        // After this call, the result arrives later through the
                                        // presenter callbacks or through the WXPayEntryActivity
                                        // event. The submit button stays unclickable.
                                        paymentPresenter.doWXPay(parameter);
                                    } else {
                                        IntentUtils.getInstence().intent(CommunityStoreOrderSureActivity.this, PaySuccessActivity.class);
                                        finish();
                                    }
                                } else {
                                    ToastUtil.showShortToast(mContext, "您没有安装微信客户端!");
                                    IntentUtils.getInstence().intent(CommunityStoreOrderSureActivity.this, MyOrderActivity.class, "position", 1);
                                    finish();
                                }
                            }
                        } else {
                            PaymentParameterBean parameter = new PaymentParameterBean();
                            // For any pay type other than 2, the data string is passed unchanged
                            // as the order info for doAliPay.
                            parameter.setOrderInfo(data);
                            paymentPresenter.doAliPay(parameter);
                        }
                    } else {
                        dismissProgressDialog();
                        mShoppingSubmitTv.setClickable(true);
                        ToastUtil.showLongStrToast(CommunityStoreOrderSureActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                    mShoppingSubmitTv.setClickable(true);
                    ToastUtil.showShortServerToast(CommunityStoreOrderSureActivity.this);
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                mShoppingSubmitTv.setClickable(true);
                dismissProgressDialog();
                ToastUtil.showShortServerToast(CommunityStoreOrderSureActivity.this);
            }
        });

    }

    /**
     * Runs on the main thread, so the view updates below are made on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Code 1012 carries an address chosen elsewhere. Showing it hides the change-address
        // prompt.
        if (event.getCode() == 1012) {
            mChangeAddressTv.setVisibility(View.GONE);
            mConsigneeAddressData = event.getConsigneeAddressData();
            mAddressPhoneTv.setText(mConsigneeAddressData.getPhone());
            mAddressNameTv.setText(mConsigneeAddressData.getReal_name());
            mAddressTv.setText(mConsigneeAddressData.getAllAddress());

        } else if (event.getCode() == 1008) {
            // The current coupon is saved so that a failed price request can restore it.
            previousCouponId = coupon_id;
            // Every flag is cleared first. The price request then flags only the chosen entry, or
            // markChosenCoupon re-flags the restored one on failure.
            if (mGoodsCouponListData.size() > 0) {
                for (int i = 0; i < mGoodsCouponListData.size(); i++) {
                    mGoodsCouponListData.get(i).setFlag(false);
                }
            }
            // coupon_id must be set before the request, because getOrderPayOrEnergyData reads it
            // when building its parameters.
            if (event.isBooleanFlag()) {
                coupon_id = event.getId() + "";
            } else {
                coupon_id = "0";
            }
            getOrderPayOrEnergyData(event);
        } else {
            String originClass = event.getOriginClass();
            // Events without an origin class are ignored.
            if (TextUtil.isEmpty(originClass)) {
                return;
            }
            switch (originClass) {
                case "WXPayEntryActivity":
                    // The wx result is only stored here. Navigation waits for onResume, when the
                    // activity is in the foreground again.
                    flag = event.isBooleanFlag();
                    isResumeFlag = true;
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isResumeFlag) {
            showDialog();
            // The progress dialog shows for one second before mRunnable navigates and resets
            // isResumeFlag.
            mHandler.postDelayed(mRunnable, 1000L);
        }
    }

    public void getAddressList(String addressId) {
        showDialog();
        Map<String, Object> map = new HashMap();
        map.put("address_id", addressId);
        new EasyRequestUtil().requestBodyData("https://mall.example/getConsigneeAddressInfo", map, new OnSuccessCallback<AddressModel>() {
            @Override
            public void success(AddressModel model) {
                dismissProgressDialog();
                if (model.getCode() == 200) {
                    mConsigneeAddressData = model.getData();
                    mAddressTv.setText(mConsigneeAddressData.getAllAddress());
                    // An empty house number shows the change-address prompt and leaves name and
                    // phone unset. Submit also refuses an address with an empty house number.
                    if (!mConsigneeAddressData.getHouse_number().equals("")) {
                        mChangeAddressTv.setVisibility(View.GONE);
                        mAddressPhoneTv.setText(mConsigneeAddressData.getPhone());
                        mAddressNameTv.setText(mConsigneeAddressData.getReal_name() + "  ");
                    } else {
                        mChangeAddressTv.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Single handler for all eight bound click targets, dispatched by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_shopping_details_back_iv:
                finish();
                break;
            case R.id.activity_order_sure_address_ll:
                // Does nothing until an address has loaded, because the edit screen receives the
                // current address as a serializable extra.
                if (mConsigneeAddressData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CustDeliveryAddress", mConsigneeAddressData);
                    IntentUtils.getInstence().intent(this, CommunityStoreAddAddressActivity.class, "CustDeliveryAddress", bundle);
                }
                break;
            case R.id.activity_order_sure_shopping_discount_price_ll:
                // The dialog receives the same list instance, so flags set in this activity show
                // as the current choice.
                new CouponOrderDialog(this, mGoodsCouponListData).showDialog();
                break;
            case R.id.activity_order_sure_shopping_energy_ll:
                // Ignored until the summary has loaded, because both branches read its prices.
                if (mGoodsInfoModel == null) {
                    break;
                }
                // Each tap flips between the two states. Example: energy on shows getOrderPrice
                // and the savings text, and one tap switches to getYuanPrice with the savings text
                // cleared and is_use_energy set to 0.
                if (isEnergy) {
                    isEnergy = false;
                    is_use_energy = 0;
                    mShoppingEnergySubmitPriceTv.setText("");
                    mShoppingEnergyIv.setImageResource(R.drawable.shap_over_333);
                    mShoppingSubmitPriceTv.setText("¥ " + mGoodsInfoModel.getYuanPrice());
                } else {
                    isEnergy = true;
                    is_use_energy = 1;
                    mShoppingEnergyIv.setImageResource(R.mipmap.order_8);
                    mShoppingEnergySubmitPriceTv.setText("已使用能量币节省" + mGoodsInfoModel.getEnergy() + "元");
                    mShoppingSubmitPriceTv.setText("¥ " + mGoodsInfoModel.getOrderPrice());
                }
                break;
            case R.id.activity_order_sure_shopping_wx_ll:
                pay_type = 2;
                mShoppingWxIv.setImageResource(R.mipmap.order_8);
                mShoppingZfbIv.setImageResource(R.drawable.shap_over_333);
                break;
            case R.id.activity_order_sure_shopping_zfb_ll:
                mShoppingWxIv.setImageResource(R.drawable.shap_over_333);
                mShoppingZfbIv.setImageResource(R.mipmap.order_8);
                pay_type = 1;
                break;
            case R.id.activity_order_sure_shopping_submit_tv:
                // A delivery address with a non-empty house number is required before any payment
                // check.
                if (null == mConsigneeAddressData || mConsigneeAddressData.getHouse_number().equals("")) {
                    ToastUtil.showLongStrToast(CommunityStoreOrderSureActivity.this, "请填写收货地址");
                } else {
                    if (pay_type == -1) {
                        ToastUtil.showLongStrToast(CommunityStoreOrderSureActivity.this, "请选择付款方式");
                    } else {
                        // Submission proceeds only when isFastClick() returns true. The button is
                        // made unclickable until one of appPay's failure paths restores it.
                        if (isFastClick()) {
                            mShoppingSubmitTv.setClickable(false);
                            if (pay_type == 2) {
                                appPay();
                            } else {
                                appPay();
                            }
                        }
                    }
                }
                break;
            case R.id.activity_community_store_order_sure_more_tv:
                // The more label is visible only when there are more than two goods, so both
                // branches below have at least two items to add.
                goodsDatas.clear();
                // The current label text decides the direction: the expand text shows every item,
                // and the other text collapses back to the first two.
                if (mMoreTv.getText().toString().trim().equals("展开更多")) {
                    mMoreTv.setText("点击收起");
                    for (int i = 0; i < mGoodsInfoModel.getGoods_list().size(); i++) {
                        goodsDatas.add(mGoodsInfoModel.getGoods_list().get(i));
                    }
                } else {
                    mMoreTv.setText("展开更多");
                    for (int i = 0; i < 2; i++) {
                        goodsDatas.add(mGoodsInfoModel.getGoods_list().get(i));
                    }
                }
                mOrderShoppingAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void getGoodsCouponListModel() {
        showDialog();
        Map<String, Object> map = new HashMap();
        // The shop id is sent as an int here, so a non-numeric id throws NumberFormatException
        // before the request is sent.
        map.put("shop_id", Integer.parseInt(mShoppingCartData.getId()));
        map.put("goods_data", JSON.toJSONString(goods_data));
        map.put("page", 1);
        // Only the first page of up to 100 coupons is requested, so any later coupons never appear
        // in the list.
        map.put("page_size", 100);
        new EasyRequestUtil().requestBodyData("https://mall.example/getCommOrderCouponList", map, new OnSuccessCallback<GoodsCouponOrderModel>() {
            @Override
            public void success(GoodsCouponOrderModel goodsCouponOrderModel) {
                dismissProgressDialog();
                if (goodsCouponOrderModel.getCode() == 200) {
                    // The list reference is replaced, and then the current coupon_id is flagged in
                    // the new list.
                    mGoodsCouponListData = goodsCouponOrderModel.getData();
                    markChosenCoupon();
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
                ToastUtil.showShortServerToast(CommunityStoreOrderSureActivity.this);
            }
        });
    }

    /**
     * Marks the available coupon whose id is coupon_id.
     */
    private void markChosenCoupon() {
        for (int i = 0; i < mGoodsCouponListData.size(); i++) {
            // The id is compared as a string, and only an entry with is_available equal to 1 is
            // flagged. Example: coupon_id "15" flags an available coupon with id 15, while "0"
            // flags none unless some coupon has id 0.
            if (coupon_id.equals("" + mGoodsCouponListData.get(i).getId()) && mGoodsCouponListData.get(i).getIs_available() == 1) {
                mGoodsCouponListData.get(i).setFlag(true);
            }
        }
    }
}
