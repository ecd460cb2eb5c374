/*
 * Drives an order confirmation screen: it loads the order summary, the user's first delivery
 * address and the usable coupons from the shop server, lets the user change address, coupon,
 * energy-coin use and payment method, then submits the order and passes the returned payment data
 * to PaymentPresenter. Choices are kept in fields such as coupon_id, isEnergy with is_use_energy,
 * and pay_type, which later requests and the submit body read. Selections made on other screens
 * arrive as EventBus MessageEvents for an address, a coupon choice or a WeChat payment result. A
 * WeChat result is held until onResume, which reports it one second later through
 * paymentResultCallback.
 */
package com.haibin.spaceman.ui.shopping;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.ConfirmOrderData;
import com.haibin.spaceman.beans.ConfirmOrderModel;
import com.haibin.spaceman.beans.ConsigneeAddressData;
import com.haibin.spaceman.beans.ConsigneeAddressModel;
import com.haibin.spaceman.beans.GoodsCouponOrderData;
import com.haibin.spaceman.beans.GoodsCouponOrderModel;
import com.haibin.spaceman.beans.MessageEvent;
import com.haibin.spaceman.beans.PayModel;
import com.haibin.spaceman.beans.PaymentCommitDataBean;
import com.haibin.spaceman.customview.CouponOrderDialog;
import com.haibin.spaceman.customview.MoneyTextView;
import com.haibin.spaceman.pay.PaymentParameterBean;
import com.haibin.spaceman.pay.presenter.PaymentContract;
import com.haibin.spaceman.pay.presenter.PaymentPresenter;
import com.haibin.spaceman.ui.mine.MyOrderActivity;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.ImageUrlUtil;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.NetUtil;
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

public class OrderSureActivity extends BaseActivity implements PaymentContract.View {

    @BindView(R.id.activity_shopping_details_back_iv)
    ImageView mBackIv;
    @BindView(R.id.activity_order_sure_address_name_tv)
    TextView mAddressNameTv;
    @BindView(R.id.activity_order_sure_address_phone_tv)
    TextView mAddressPhoneTv;
    @BindView(R.id.activity_order_sure_address_tv)
    TextView mAddressTv;
    @BindView(R.id.activity_order_sure_address_ll)
    LinearLayout mAddressLl;
    @BindView(R.id.activity_order_sure_shop_name_tv)
    TextView mShopNameTv;
    @BindView(R.id.activity_order_sure_shopping_iv)
    ImageView mShoppingIv;
    @BindView(R.id.activity_order_sure_shopping_name_tv)
    TextView mShoppingNameTv;
    @BindView(R.id.activity_order_sure_shopping_all_price_tv)
    MoneyTextView mShoppingAllPriceTv;
    @BindView(R.id.activity_order_sure_shopping_setmeal_tv)
    TextView mShoppingSetmealTv;
    @BindView(R.id.activity_order_sure_shopping_add_tv)
    ImageView mShoppingAddTv;
    @BindView(R.id.activity_order_sure_shopping_et)
    TextView mShoppingEt;
    @BindView(R.id.activity_order_sure_shopping_reduce_tv)
    ImageView mShoppingReduceTv;
    @BindView(R.id.activity_order_sure_shopping_delivery_tv)
    TextView mShoppingDeliveryTv;
    @BindView(R.id.activity_order_sure_shopping_delivery_price_tv)
    MoneyTextView mShoppingDeliveryPriceTv;
    @BindView(R.id.activity_order_sure_shopping_discount_price_tv)
    MoneyTextView mShoppingDiscountPriceTv;
    @BindView(R.id.activity_order_sure_shopping_discount_price2_tv)
    MoneyTextView mShoppingDiscountPrice2Tv;
    @BindView(R.id.activity_order_sure_shopping_remarks_et)
    EditText mShoppingRemarksEt;
    @BindView(R.id.activity_order_sure_shopping_price_tv)
    TextView mShoppingPriceTv;
    @BindView(R.id.activity_order_sure_shopping_discount_price_ll)
    LinearLayout mShoppingDiscountPriceLl;
    @BindView(R.id.activity_order_sure_shopping_energy_price_tv)
    TextView mShoppingEnergyPriceTv;
    @BindView(R.id.activity_order_sure_shopping_energy_iv)
    ImageView mShoppingEnergyIv;
    @BindView(R.id.activity_order_sure_shopping_energy_ll)
    LinearLayout mShoppingEnergyLl;
    @BindView(R.id.activity_order_sure_shopping_wx_iv)
    ImageView mShoppingWxIv;
    @BindView(R.id.activity_order_sure_shopping_wx_ll)
    LinearLayout mShoppingWxLl;
    @BindView(R.id.activity_order_sure_shopping_zfb_iv)
    ImageView mShoppingZfbIv;
    @BindView(R.id.activity_order_sure_shopping_zfb_ll)
    LinearLayout mShoppingZfbLl;
    @BindView(R.id.activity_order_sure_shopping_submit_price_tv)
    MoneyTextView mShoppingSubmitPriceTv;
    @BindView(R.id.activity_order_sure_shopping_energy_submit_price_tv)
    TextView mShoppingEnergySubmitPriceTv;
    @BindView(R.id.activity_order_sure_shopping_submit_tv)
    TextView mShoppingSubmitTv;
    @BindView(R.id.activity_order_sure_change_address_tv)
    TextView mChangeAddressTv;

    /**
     * spac_id stays null when the intent bundle has no such key; coupon_id uses "0" for no coupon,
     * and several requests leave the coupon key out in that case.
     */
    private String spac_id, goods_id, coupon_id = "0";
    /**
     * pay_type is 1 for Alipay by default and 2 after the WeChat row is tapped; is_use_energy
     * mirrors isEnergy as 1 or 0 and is sent with the order.
     */
    private int buy_num, pay_type = 1, is_use_energy = 1;
    /**
     * Null until confirmorder succeeds; the energy toggle and getOrderPayOrEnergyData read it
     * without a check, and submit refuses while it is null.
     */
    private ConfirmOrderData mGoodsInfoModel;
    /**
     * Replaced wholesale by each coupon list response, so the coupon dialog gets whatever list is
     * current at the moment it is opened.
     */
    private List<GoodsCouponOrderData> mGoodsCouponListData = new ArrayList<>();
    /**
     * isEnergy decides which total is shown and paid; flag and isResumeFlag carry a WeChat payment
     * result from onMessageEvent to onResume.
     */
    private boolean isEnergy = true, flag = false, isResumeFlag = false;
    /**
     * Null until an address is loaded or picked, and order submission is blocked while it stays
     * null.
     */
    private ConsigneeAddressData mConsigneeAddressData;

    private PaymentPresenter paymentPresenter;
    private PaymentCommitDataBean mPaymentCommitDataBean; //支付参数

    @Override
    public void initData() {
        // Keeps the soft keyboard hidden on entry even though the screen has an editable remarks
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        StatusBarCompat.translucentStatusBar(mContext, true);

        // The launching intent must carry a "GoodsInfoData" bundle, or these reads throw; a
        // missing buy_num reads as 0.
        spac_id = getIntent().getBundleExtra("GoodsInfoData").getString("spac_id");
        goods_id = getIntent().getBundleExtra("GoodsInfoData").getString("goods_id");
        buy_num = getIntent().getBundleExtra("GoodsInfoData").getInt("buy_num");
        paymentPresenter = new PaymentPresenter(this, this);
        // Both requests start only when getNetWorkStart returns something other than 1; otherwise
        // the page shows its error state and the reload handler below retries the same pair.
        if (NetUtil.getNetWorkStart(this) != 1) {
            confirmorder();
            getAddressList();
        } else {
            changePageState(PageState.ERROR);
        }

        //失败后的操作
        setReloadInterface(new ReloadInterface() {
            @Override
            public void reloadClickListener() {
                if (NetUtil.getNetWorkStart(OrderSureActivity.this) != 1) {
                    confirmorder();
                    getAddressList();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_sure;
    }

    /**
     * Fetches the order summary for the goods, optional spec and quantity and fills the summary
     * views, then chains into the coupon list request.
     */
    private void confirmorder() {
        showDialog();

        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", goods_id);
        if (spac_id != null) {
            map.put("spac_id", spac_id);
        }
        map.put("buy_num", buy_num);

        new EasyRequestUtil<ConfirmOrderModel>().requestBodyData("https://shop.mall.example/confirmOrder", map,
                new OnSuccessCallback<ConfirmOrderModel>() {
                    @Override
                    public void success(ConfirmOrderModel model) {
                        dismissProgressDialog();
                        // The page leaves its error state on any reply, even when the code below
                        // is not 200 and no views are filled.
                        changePageState(PageState.NORMAL);
                        if (model.getCode() == 200) {
                            mGoodsInfoModel = model.getData();
                            ImageUrlUtil.intoImage(OrderSureActivity.this, mShoppingIv, mGoodsInfoModel.getMain_picture());
                            mShopNameTv.setText(mGoodsInfoModel.getShop_name());
                            mShoppingNameTv.setText(mGoodsInfoModel.getGoods_name());
                            mShoppingAllPriceTv.setText(mGoodsInfoModel.getGoods_price());
                            mShoppingSetmealTv.setText(mGoodsInfoModel.getSpac_str() + "");
                            mShoppingEt.setText("x" + mGoodsInfoModel.getBuy_num());
                            mShoppingPriceTv.setText(mGoodsInfoModel.getYouhuiPrice() + "");
                            mShoppingSubmitPriceTv.setText(mGoodsInfoModel.getOrderPrice() + "");
                            mShoppingEnergySubmitPriceTv.setText("已使用能量币节省" + mGoodsInfoModel.getEnergy() + "元");
                            mShoppingEnergyPriceTv.setText("可用" + mGoodsInfoModel.getEnergy() + "能量币抵扣" + mGoodsInfoModel.getEnergy() + "元");
                            // The server may propose a coupon; without one coupon_id is reset to
                            // "0".
                            if (mGoodsInfoModel.getCoupon_id() != null) {
                                coupon_id = mGoodsInfoModel.getCoupon_id();
                            } else {
                                coupon_id = "0";
                            }
                            // Must run after coupon_id is set, because the coupon list handler
                            // marks the coupon whose id equals coupon_id as selected.
                            getGoodsCouponListModel();
                            mShoppingDiscountPriceTv.setText("¥ " + mGoodsInfoModel.getDiscount_price());
                            mShoppingDiscountPrice2Tv.setText("已优惠¥ " + mGoodsInfoModel.getDiscount_price());
                            // Delivery mode "1" shows a free-shipping label; any other mode shows
                            // the delivery price.
                            if (mGoodsInfoModel.getDelivery_mode().equals("1")) {
                                mShoppingDeliveryPriceTv.setText("快递 免邮");
                            } else {
                                mShoppingDeliveryPriceTv.setText("¥ " + mGoodsInfoModel.getDelivery_price());
                            }
                        }


                    }
                }, new OnErrorCallback() {
                    @Override
                    public void error(Exception e) {
                        dismissProgressDialog();
                        // Switching to the error page lets the reload handler in initData retry
                        // both requests.
                        changePageState(PageState.ERROR);
                    }
                });
    }

    /**
     * Re-fetches the order figures for the current coupon and refreshes the energy and price
     * labels; mGoodsInfoModel must already be loaded because only its energy value is overwritten
     * here. Callers set coupon_id first so the new choice goes into this request.
     */
    private void getOrderPayOrEnergyData(final MessageEvent event) {
        showDialog();

        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", goods_id);
        if (spac_id != null) {
            map.put("spac_id", spac_id);
        }
        // "0" means no coupon, so the key is omitted rather than sent.
        if (!coupon_id.equals("0")) {
            map.put("coupon_id", coupon_id);
        }
        map.put("buy_num", buy_num);

        new EasyRequestUtil<ConfirmOrderModel>().requestBodyData("https://shop.mall.example/getOrderPayOrEnergyData", map,
                new OnSuccessCallback<ConfirmOrderModel>() {
                    @Override
                    public void success(ConfirmOrderModel model) {
                        dismissProgressDialog();
                        if (model.getCode() == 200) {
                            mGoodsInfoModel.setEnergy(model.getData().getEnergy() + "");
                            // The savings label is refreshed only while energy is on; when it is
                            // off the toggle has left that label empty.
                            if (isEnergy) {
                                mShoppingEnergySubmitPriceTv.setText("已使用能量币节省" + mGoodsInfoModel.getEnergy() + "元");
                            }
                            mShoppingEnergyPriceTv.setText("可用" + mGoodsInfoModel.getEnergy() + "能量币抵扣" + mGoodsInfoModel.getEnergy() + "元");

                            if (event != null) {
                                // For a selected coupon, the id, both discount labels and the
                                // stored discount follow the event, and the list item at the
                                // event's position is flagged; that position must be a valid index
                                // into mGoodsCouponListData.
                                if (event.isBooleanFlag()) {
                                    coupon_id = event.getId() + "";
                                    mShoppingDiscountPriceTv.setText("¥ " + event.getPrice());
                                    mShoppingDiscountPrice2Tv.setText("已优惠¥ " + event.getPrice());
                                    mGoodsInfoModel.setDiscount_price(event.getPrice());
                                    mGoodsCouponListData.get(event.getPosition()).setFlag(event.isBooleanFlag());
                                } else {
                                    // For a cleared coupon, the discount drops to "0.00" and the
                                    // label shows how many coupons can be used instead of an
                                    // amount.
                                    coupon_id = "0";
                                    mShoppingDiscountPriceTv.setText(mGoodsInfoModel.getCoupon_num() + "张可用");
                                    mShoppingDiscountPrice2Tv.setText("已优惠¥ 0.00");
                                    mGoodsInfoModel.setDiscount_price("0.00");
                                }
                            }

                            mShoppingPriceTv.setText(mGoodsInfoModel.getYouhuiPrice() + "");
                            // The same rule as the energy toggle and submit: energy on shows the
                            // order price, energy off shows the discounted price.
                            if (isEnergy) {
                                mShoppingSubmitPriceTv.setText(mGoodsInfoModel.getOrderPrice() + "");
                            } else {
                                mShoppingSubmitPriceTv.setText(mGoodsInfoModel.getYouhuiPrice() + "");
                            }
                        }
                    }
                }, new OnErrorCallback() {
                    @Override
                    public void error(Exception e) {
                        dismissProgressDialog();
                        ToastUtil.showShortServerToast(OrderSureActivity.this);
                    }
                });
    }


    @Override
    public boolean haveEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread, so the handler can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent eventData) {
        // Code 1006 carries a chosen address from the address screen; it hides the add-address
        // prompt and shows the new address.
        if (eventData.getCode() == 1006) {
            mChangeAddressTv.setVisibility(View.GONE);
            mConsigneeAddressData = eventData.getConsigneeAddressData();
            // The regex masks the middle four of eleven digits, so 12345678901 is shown as
            // 123****8901; numbers in other shapes are left as they are.
            mAddressNameTv.setText(mConsigneeAddressData.getReal_name() + "  " + mConsigneeAddressData.getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            mAddressTv.setText(mConsigneeAddressData.getProvince() + mConsigneeAddressData.getCity() + mConsigneeAddressData.getArea() + mConsigneeAddressData.getAd_detail());
        } else {
            // Code 1008 is a coupon choice: all flags are cleared first so at most one coupon
            // stays marked, and coupon_id is set before the request that reads it.
            if (eventData.getCode() == 1008) {
                if (mGoodsCouponListData.size() > 0) {
                    for (int i = 0; i < mGoodsCouponListData.size(); i++) {
                        mGoodsCouponListData.get(i).setFlag(false);
                    }
                }
                if (eventData.isBooleanFlag()) {
                    coupon_id = eventData.getId() + "";
                } else {
                    coupon_id = "0";
                }
                getOrderPayOrEnergyData(eventData);
            } else {
                // Any other event is routed by the class that sent it; an event without one is
                // ignored.
                String originClass = eventData.getOriginClass();
                if (TextUtil.isEmpty(originClass)) return;
                switch (originClass) {
                    case "WXPayEntryActivity":
                        //接收微信支付结果的消息
                        flag = eventData.isBooleanFlag();
                        isResumeFlag = true;
                        break;
                    default:
                        break;
                }
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after a WeChat result event; the one-second delay posts paymentResultCallback
        // while the progress dialog is shown.
        if (isResumeFlag) {
            showDialog();
            mHandler.postDelayed(mRunnable, 1000);
        }

    }

    /**
     * Created during construction, so it posts to the looper of the thread that built the
     * activity.
     */
    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Clearing isResumeFlag after reporting stops a later resume from reporting the same
            // result again.
            paymentResultCallback(flag);
            isResumeFlag = false;
            dismissProgress();
        }
    };

    /**
     * Loads the user's addresses with an empty request body and uses the first one; with no
     * addresses it shows the prompt to add one.
     */
    public void getAddressList() {
        showDialog();

        HashMap<String, Object> map = new HashMap<>();
        new EasyRequestUtil<ConsigneeAddressModel>().requestBodyData("https://shop.mall.example/getConsigneeAddress", map,
                new OnSuccessCallback<ConsigneeAddressModel>() {
                    @Override
                    public void success(ConsigneeAddressModel model) {
                        dismissProgressDialog();
                        if (model.getCode() == 200) {
                            if (model.getData().size() > 0) {
                                mChangeAddressTv.setVisibility(View.GONE);
                                mConsigneeAddressData = model.getData().get(0);
                                mAddressNameTv.setText(mConsigneeAddressData.getReal_name() + "  " + mConsigneeAddressData.getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                                mAddressTv.setText(mConsigneeAddressData.getProvince() + mConsigneeAddressData.getCity() + mConsigneeAddressData.getArea() + mConsigneeAddressData.getAd_detail());
                            } else {
                                mChangeAddressTv.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                }, new OnErrorCallback() {
                    @Override
                    public void error(Exception e) {
                        // On failure the address stays null, so submit will ask the user to choose
                        // one.
                        dismissProgressDialog();
                    }
                });

    }

    /**
     * One handler serves all seven clickable views wired by the view binder and switches on the
     * clicked view's id.
     */
    @OnClick({R.id.activity_shopping_details_back_iv, R.id.activity_order_sure_address_ll, R.id.activity_order_sure_shopping_discount_price_ll,
            R.id.activity_order_sure_shopping_energy_ll, R.id.activity_order_sure_shopping_wx_ll, R.id.activity_order_sure_shopping_zfb_ll,
            R.id.activity_order_sure_shopping_submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_shopping_details_back_iv:
                finish();
                break;
            case R.id.activity_order_sure_address_ll:   //选择地址
                // A chosen address returns later as a code 1006 event, not as an activity result.
                IntentUtils.getInstence().intent(this, AddressManageActivity.class);
                break;
            case R.id.activity_order_sure_shopping_discount_price_ll:   //选择优惠券
                // The dialog works on the current coupon list; a choice comes back as a code 1008
                // event.
                new CouponOrderDialog(this, mGoodsCouponListData).showDialog();
                break;
            case R.id.activity_order_sure_shopping_energy_ll:   //能量币选择
                // Toggles energy use. For example, with energy on, a tap sets isEnergy to false
                // and is_use_energy to 0, clears the savings label and shows the discounted price
                // as the total; a second tap restores the order price. The order summary must
                // already be loaded.
                if (isEnergy) {
                    isEnergy = false;
                    is_use_energy = 0;
                    mShoppingEnergySubmitPriceTv.setText("");
                    mShoppingEnergyIv.setImageResource(R.drawable.shap_over_333);
                    mShoppingSubmitPriceTv.setText(mGoodsInfoModel.getYouhuiPrice() + "");
                } else {
                    isEnergy = true;
                    is_use_energy = 1;
                    mShoppingEnergyIv.setImageResource(R.mipmap.order_8);
                    mShoppingEnergySubmitPriceTv.setText("已使用能量币节省" + mGoodsInfoModel.getEnergy() + "元");
                    mShoppingSubmitPriceTv.setText(mGoodsInfoModel.getOrderPrice() + "");
                }
                break;
            case R.id.activity_order_sure_shopping_wx_ll:   //微信支付
                // pay_type 2 selects WeChat, and the two row icons swap to show the choice.
                pay_type = 2;
                mShoppingWxIv.setImageResource(R.mipmap.order_8);
                mShoppingZfbIv.setImageResource(R.drawable.shap_over_333);
                break;
            case R.id.activity_order_sure_shopping_zfb_ll:  //支付宝支付
                mShoppingWxIv.setImageResource(R.drawable.shap_over_333);
                mShoppingZfbIv.setImageResource(R.mipmap.order_8);
                pay_type = 1;
                break;
            case R.id.activity_order_sure_shopping_submit_tv:   //提交订单
                // The order is sent only when an address is set and the order summary has loaded.
                if (mConsigneeAddressData == null) {
                    ToastUtil.showLongStrToast(this, "请选择收货地址");
                    return;
                }
                if (mGoodsInfoModel == null) {
                    ToastUtil.showShortServerToast(this);
                    return;
                }
                if (pay_type == -1) {
                    ToastUtil.showLongStrToast(this, "请选择付款方式");
                    return;
                }
                // The order goes out only when isFastClick returns true.
                if (isFastClick()) {
                    // Submit is disabled before the request. A refusal or a network error
                    // enables it again.
                    mShoppingSubmitTv.setClickable(false);
                    if (pay_type == 2) {
                        appPay();
                    } else {
                        appPay();
                    }
                }
                break;
        }
    }

    /**
     * 提交订单并调起支付
     */
    private void appPay() {
        // Submits the order with the current address, goods, quantity, delivery mode, payment
        // type, coupon, remark and energy choice, then starts the payment that matches pay_type.
        showDialog();

        EasyRequestUtil<String> util = new EasyRequestUtil<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("address_id", mConsigneeAddressData.getId());
        map.put("goods_id", goods_id);
        map.put("spac_id", spac_id);
        map.put("buy_num", buy_num);
        map.put("delivery_mode", mGoodsInfoModel.getDelivery_mode());
        map.put("pay_type", pay_type);
        // Unlike the figure requests, coupon_id is always sent here, including "0" for no coupon.
        map.put("coupon_id", coupon_id);
        map.put("remark", mShoppingRemarksEt.getText().toString() + "");
        map.put("is_use_energy", is_use_energy);

        util.requestBodyData("https://shop.mall.example/submitOrder", map, new OnSuccessCallback<String>() {
            @Override
            public void success(String response) {
                dismissProgressDialog();
                try {
                    JSONObject json = new JSONObject(response);
                    // A reply missing code, msg or data throws JSONException, which is only
                    // logged; the progress dialog is already dismissed.
                    int resultCode = json.getInt("code");
                    String des = json.getString("msg");
                    String orderData = json.getString("data");
                    if (resultCode == 200) {
                        String orderPrice = "";
                        // The amount due follows the same energy rule as the shown total.
                        if (isEnergy) {
                            orderPrice = mGoodsInfoModel.getOrderPrice() + "";
                        } else {
                            orderPrice = mGoodsInfoModel.getYouhuiPrice() + "";
                        }
                        // Only the exact text "0.00" skips payment and goes straight to the
                        // success screen; any other text takes the payment path.
                        if (orderPrice.equals("0.00")) {
                            //应付金额为0时直接跳转到支付成功界面
                            IntentUtils.getInstence().intent(OrderSureActivity.this, PaySuccessActivity.class);
                            finish();
                        } else {
                            if (pay_type == 2) {
                                // A WeChat order whose data is empty, "{}" or "[]" has no payment
                                // details, so the user is sent to the order list opened at
                                // position 1.
                                if (orderData.equals("{}") || orderData.equals("") || orderData.equals("[]")) {
                                    ToastUtil.showShortToast(mContext, "获取订单信息异常!");
                                    IntentUtils.getInstence().intent(OrderSureActivity.this, MyOrderActivity.class, "position", 1);
                                    finish();
                                } else {
                                    // The whole response is parsed again with Gson to read the
                                    // WeChat payment fields from its data object.
                                    final PayModel payModel = new Gson().fromJson(response, PayModel.class);
                                    if (UMShareAPI.get(mContext).isInstall(OrderSureActivity.this, SHARE_MEDIA.WEIXIN)) {
                                        // An empty or missing appid is treated as nothing left to
                                        // pay and goes to the success screen.
                                        if (payModel.getData().getAppid() == null || payModel.getData().getAppid().equals("")) {
                                            IntentUtils.getInstence().intent(OrderSureActivity.this, PaySuccessActivity.class);
                                            finish();
                                        } else {
                                            PaymentParameterBean paymentParameterBean = new PaymentParameterBean();
                                            paymentParameterBean.setWxAppid(payModel.getData().getAppid());
                                            paymentParameterBean.setPartnerId(payModel.getData().getPartnerid());
                                            paymentParameterBean.setPrepayId(payModel.getData().getPrepay_id());
                                            paymentParameterBean.setNonceStr(payModel.getData().getNoncestr());
                                            paymentParameterBean.setTimeStamp(payModel.getData().getTimestamp());
                                            paymentParameterBean.setPackageValue(payModel.getData().getPackages());
                                            paymentParameterBean.setSign(payModel.getData().getSign());
                                            // The outcome is handled by the WeChat callbacks below
                                            // or by the WXPayEntryActivity event in
                                            // onMessageEvent.
                                            paymentPresenter.doWXPay(paymentParameterBean);
                                        }
                                    } else {
                                        ToastUtil.showShortToast(mContext, "您没有安装微信客户端!");
                                    }
                                }
                            } else {
                                PaymentParameterBean paymentParameterBean = new PaymentParameterBean();
                                // For Alipay the raw data string is passed through unchanged as
                                // the order info.
                                paymentParameterBean.setOrderInfo(orderData);
                                paymentPresenter.doAliPay(paymentParameterBean);
                            }
                        }
                    } else {
                        // A refused order re-enables submit and shows the server's message.
                        mShoppingSubmitTv.setClickable(true);
                        ToastUtil.showLongStrToast(OrderSureActivity.this, des);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                // A network failure re-enables submit so the user can retry.
                mShoppingSubmitTv.setClickable(true);
                dismissProgressDialog();
                ToastUtil.showShortServerToast(OrderSureActivity.this);
            }
        });
    }

    /**
     * 获取商品优惠券
     */
    private void getGoodsCouponListModel() {
        // Fetches the usable coupons for this order. Unlike the other requests it sends "0" when
        // spac_id is null, and it asks for a single page of up to 100 coupons.
        showDialog();

        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", goods_id);
        map.put("buy_num", buy_num);
        if (spac_id != null) {
            map.put("spac_id", spac_id);
        } else {
            map.put("spac_id", "0");
        }
        map.put("page", 1);
        map.put("page_size", 100);

        new EasyRequestUtil<GoodsCouponOrderModel>().requestBodyData("https://shop.mall.example/getConfirmOrderCouponList", map,
                new OnSuccessCallback<GoodsCouponOrderModel>() {
                    @Override
                    public void success(GoodsCouponOrderModel model) {
                        dismissProgressDialog();
                        if (model.getCode() == 200) {
                            mGoodsCouponListData = model.getData();
                            for (int i = 0; i < mGoodsCouponListData.size(); i++) {
                                // Marks the coupon whose id text equals coupon_id only if it is
                                // available; for example, coupon_id "12" flags an item with id 12
                                // and is_available 1, but not one with any other is_available
                                // value.
                                if (coupon_id.equals(mGoodsCouponListData.get(i).getId() + "") && mGoodsCouponListData.get(i).getIs_available() == 1) {
                                    mGoodsCouponListData.get(i).setFlag(true);
                                }
                            }
                        }

                    }
                }, new OnErrorCallback() {
                    @Override
                    public void error(Exception e) {
                        dismissProgressDialog();
                        ToastUtil.showShortServerToast(OrderSureActivity.this);
                    }
                });
    }


    /**
     * 获取支付参数
     */
    private void getPaymentParameter() {
        // Leaves mPaymentCommitDataBean unchanged when there is no intent.
        Intent intent = getIntent();
        if (intent == null) return;
        mPaymentCommitDataBean = intent.getParcelableExtra("PaymentCommitDataBean");
    }

    /**
     * 支付结果回调
     *
     * @param isPaySuccess 是否支付成功
     */
    private void paymentResultCallback(boolean isPaySuccess) {
        // A success opens the success screen and a failure opens the order list at position 1; the
        // activity finishes in either case.
        if (isPaySuccess) {
            IntentUtils.getInstence().intent(this, PaySuccessActivity.class);
        } else {
            IntentUtils.getInstence().intent(this, MyOrderActivity.class, "position", 1);
            finish();
        }
        finish();
    }

    /**
     * 显示加载
     */
    @Override
    public void showProgress() {
        // Maps the presenter's progress requests onto the base activity's dialog.
        showDialog();
    }

    /**
     * 取消显示加载
     */
    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    /**
     * 微信支付成功
     */
    @Override
    public void onWXPaySuccess() {
        // Goes to the success screen directly rather than through paymentResultCallback.
        IntentUtils.getInstence().intent(this, PaySuccessActivity.class);
        finish();
    }

    /**
     * 支付宝支付成功
     */
    @Override
    public void onAliPaySuccess() {
        // Alipay success uses the shared result path.
        paymentResultCallback(true);
    }

    /**
     * 微信支付失败
     */
    @Override
    public void onWxPayFailure() {
        ToastUtil.showShortToast(mContext, "支付未成功!");
        // A failed WeChat payment sends the user to the order list at position 1.
        IntentUtils.getInstence().intent(this, MyOrderActivity.class, "position", 1);
        finish();
    }

    /**
     * 支付宝支付失败
     */
    @Override
    public void onAliPayFailure() {
        ToastUtil.showShortToast(mContext, "支付未成功!");
        // A failed Alipay payment uses the shared result path after the toast.
        paymentResultCallback(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (paymentPresenter != null) {
            // Stops the presenter and drops any pending result runnable, so the delayed report
            // cannot start screens after the activity is destroyed.
            paymentPresenter.stop();
            mHandler.removeCallbacks(mRunnable);
        }
    }
}
