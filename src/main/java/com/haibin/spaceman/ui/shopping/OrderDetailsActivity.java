/*
 * Shows one shop order, loaded by the intent's id, with the actions its status allows: copying the
 * order number, chatting with or calling the seller, cancelling, paying and reopening the product.
 * initData fetches the order; a 200 reply is kept in orderInfoData, the seller's chat profile is
 * requested, and setData fills the views and picks the lines and buttons for the status. Paying
 * runs from PayDialog through carryOrder to the presenter, which answers through the
 * PaymentContract.View methods. A WeChat result also arrives as an EventBus message that is stored
 * and acted on one second after the next onResume.
 */
package com.haibin.spaceman.ui.shopping;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.MessageEvent;
import com.haibin.spaceman.beans.OrderInfoData;
import com.haibin.spaceman.beans.OrderInfoModel;
import com.haibin.spaceman.beans.PayModel;
import com.haibin.spaceman.beans.PaymentCommitDataBean;
import com.haibin.spaceman.beans.ResponseNodata;
import com.haibin.spaceman.customview.CountdownView;
import com.haibin.spaceman.customview.MoneyTextView;
import com.haibin.spaceman.customview.PayDialog;
import com.haibin.spaceman.pay.PaymentParameterBean;
import com.haibin.spaceman.pay.presenter.PaymentContract;
import com.haibin.spaceman.pay.presenter.PaymentPresenter;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.ImageUrlUtil;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.TextUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import qiu.niorgai.StatusBarCompat;

/**
 * Acts as the payment view for PaymentPresenter, which drives the progress dialog and the success
 * and failure callbacks further down.
 */
public class OrderDetailsActivity extends BaseActivity implements PaymentContract.View {
    @BindView(R.id.activity_order_details_back_iv)
    ImageView mBackIv;
    @BindView(R.id.activity_order_details_order_state_tv)
    TextView mOrderStateTv;
    @BindView(R.id.activity_order_details_order_count_downtime2_iv)
    CountdownView mOrderCountDowntimeIv;
    @BindView(R.id.activity_order_details_order_count_downtime_iv)
    LinearLayout mOrderCountDowntimeLL;
    @BindView(R.id.activity_order_sure_address_name_tv)
    TextView mAddressNameTv;
    @BindView(R.id.activity_order_sure_address_phone_tv)
    TextView mAddressPhoneTv;
    @BindView(R.id.activity_order_sure_address_tv)
    TextView mAddressTv;
    @BindView(R.id.activity_order_sure_address_ll)
    LinearLayout mAddressLl;
    @BindView(R.id.activity_order_details_order_shop_name_iv)
    TextView mOrderShopNameIv;
    @BindView(R.id.activity_order_details_order_shopping_iv)
    ImageView mOrderShoppingIv;
    @BindView(R.id.activity_order_details_order_shopping_name_tv)
    TextView mOrderShoppingNameTv;
    @BindView(R.id.activity_order_details_order_shopping_set_meal_tv)
    TextView mOrderShoppingSetMealTv;
    @BindView(R.id.activity_order_details_order_shopping_price_tv)
    MoneyTextView mOrderShoppingPriceTv;
    @BindView(R.id.activity_order_details_order_shopping_num_tv)
    TextView mOrderShoppingNumTv;
    @BindView(R.id.activity_order_details_order_submit_beizhu_tv)
    TextView mOrderBzTv;
    @BindView(R.id.activity_order_details_order_shopping_express_price_tv)
    MoneyTextView mOrderShoppingExpressPriceTv;
    @BindView(R.id.activity_order_details_order_shop_discount_price_tv)
    MoneyTextView mOrderShopDiscountPriceTv;
    @BindView(R.id.activity_order_details_order_price_tv)
    TextView mOrderPriceTv;
    @BindView(R.id.activity_order_details_order_energy_price_tv)
    MoneyTextView mOrderEnergyPriceTv;
    @BindView(R.id.activity_order_details_order_submit_price_tv)
    MoneyTextView mOrderSubmitPriceTv;
    @BindView(R.id.activity_order_details_order_order_number_tv)
    TextView mOrderOrderNumberTv;
    @BindView(R.id.activity_order_details_order_express_number_tv)
    TextView mOrderExpressNumberTv;
    @BindView(R.id.activity_order_details_order_create_time_tv)
    TextView mOrderCreateTimeTv;
    @BindView(R.id.activity_order_details_order_payment_time_tv)
    TextView mOrderPaymentTimeTv;
    @BindView(R.id.activity_order_details_order_delivery_time_tv)
    TextView mOrderDeliveryTimeTv;
    @BindView(R.id.activity_order_details_order_completion_time_tv)
    TextView mOrderCompletionTimeTv;
    @BindView(R.id.activity_order_details_order_submit_price_name_tv)
    TextView mSubmitPriceNameTv;
    @BindView(R.id.activity_order_details_order_order_number_copy_tv)
    TextView mOrderNumberCopyTv;
    @BindView(R.id.activity_order_details_order_contact_seller_tv)
    LinearLayout mOrderContactSellerTv;
    @BindView(R.id.activity_order_details_order_call_up_tv)
    LinearLayout mOrderCallUpTv;
    @BindView(R.id.activity_order_details_order_btn1_tv)
    LinearLayout mOrderBtn1Tv;
    @BindView(R.id.activity_order_details_order_btn2_tv)
    LinearLayout mOrderBtn2Tv;
    @BindView(R.id.activity_order_details_order_btn3_tv)
    LinearLayout mOrderBtn3Tv;
    @BindView(R.id.activity_order_details_order_btn_ll)
    LinearLayout mOrderBtnLL;
    @BindView(R.id.activity_order_details_order_shopping_ll)
    LinearLayout mShoppingLL;
    private PaymentCommitDataBean mPaymentCommitDataBean;
    /**
     * Null until the first successful fetch; onViewClicked ignores every button but back while it
     * is null, and each later fetch replaces it.
     */
    private OrderInfoData orderInfoData;
    /**
     * Order id from the intent's "id" extra, sent as order_id by the fetch, pay and cancel
     * requests.
     */
    private String id;
    private PaymentPresenter paymentPresenter;
    /**
     * Outcome of the last WeChat payment, as reported in a MessageEvent.
     */
    private boolean flag = false;

    /**
     * True from the WeChat event until mRunnable has handled it; while it is true, each onResume
     * schedules that check.
     */
    private boolean isResumeFlag = false;
    /**
     * Created with the activity on the main thread, so mRunnable runs there; onDestroy removes any
     * pending post.
     */
    private Handler mHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    public boolean haveEventBus() {
        return true;
    }

    /**
     * id has to be read before getOrderInfo builds its request map; the presenter receives this
     * activity as both its context and its view.
     */
    @Override
    public void initData() {
        StatusBarCompat.translucentStatusBar(mContext, true);
        id = getIntent().getStringExtra("id");
        paymentPresenter = new PaymentPresenter(this, this);
        getOrderInfo();
    }

    /**
     * Sends the order id, and on a reply with code 200 stores the data, starts the chat profile
     * request and redraws; any other code shows the server's message and leaves the previous data
     * and views alone. A transport failure only shows the generic server toast.
     */
    private void getOrderInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", id);
        new EasyRequestUtil<OrderInfoModel>().requestBodyData("https://shop.example/getOrderInfo", map, new OnSuccessCallback<OrderInfoModel>() {
            @Override
            public void success(OrderInfoModel orderInfoModel) {
                // Dismissed before the code is checked, so the dialog that cancelOrder leaves open
                // is closed whatever the reply says.
                dismissProgress();
                if (orderInfoModel.getCode() == 200) {
                    orderInfoData = orderInfoModel.getData();
                    // getRongYunInfo starts its own request and returns at once, so setData draws
                    // the order without waiting for the seller's profile.
                    getRongYunInfo();
                    setData();

                } else {
                    ToastUtil.showLongStrToast(OrderDetailsActivity.this, orderInfoModel.getMsg());
                }
            }

        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
                ToastUtil.showShortServerToast(OrderDetailsActivity.this);
            }
        });
    }

    /**
     * 时间戳转字符串
     */
    public String timeStamp2Date(long lt) {
        // Takes seconds since the epoch and multiplies by 1000 for Date, formatting in the
        // device's default time zone; for example 86400 becomes 1970-01-02 00:00:00 when that zone
        // is UTC. A new formatter is made on each call.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String times = sdr.format(new Date(lt * 1000));
        return times;
    }

    /**
     * Hides every optional detail line first, so a redraw after a reload, such as after
     * cancelling, starts clean and only the lines the new status needs come back.
     */
    private void setData() {
        mOrderOrderNumberTv.setVisibility(View.GONE);
        mOrderExpressNumberTv.setVisibility(View.GONE);
        mOrderCreateTimeTv.setVisibility(View.GONE);
        mOrderPaymentTimeTv.setVisibility(View.GONE);
        mOrderDeliveryTimeTv.setVisibility(View.GONE);
        mOrderCompletionTimeTv.setVisibility(View.GONE);
        //收货地址
        mAddressNameTv.setText(orderInfoData.getAddress().getReal_name());
        mAddressPhoneTv.setText(orderInfoData.getAddress().getPhone());
        // The four address parts are joined directly, with no separator between them.
        mAddressTv.setText(orderInfoData.getAddress().getProvince() +
                orderInfoData.getAddress().getCity() +
                orderInfoData.getAddress().getArea() +
                orderInfoData.getAddress().getAd_detail());

        mOrderShopNameIv.setText(orderInfoData.getShop_name());
        ImageUrlUtil.intoImage(this, mOrderShoppingIv, orderInfoData.getMain_picture());
        mOrderShoppingNameTv.setText(orderInfoData.getGoods_title());
        // Amounts appear as the server sent them behind a ¥ sign; discount and energy get a
        // leading minus as deductions.
        mOrderShoppingPriceTv.setText("¥"+orderInfoData.getUnit_price());
        mOrderShoppingNumTv.setText("x" + orderInfoData.getPay_num());
        mOrderBzTv.setText(orderInfoData.getCus_message());
        mOrderShoppingExpressPriceTv.setText("¥"+orderInfoData.getDelivery_price());
        mOrderShopDiscountPriceTv.setText("-¥"+orderInfoData.getDiscount_price());
        mOrderEnergyPriceTv.setText("-¥"+orderInfoData.getUse_energy());
        mOrderSubmitPriceTv.setText("¥"+orderInfoData.getReal_pay_price());
        mOrderOrderNumberTv.setVisibility(View.VISIBLE);
        mOrderOrderNumberTv.setText("订单编号：  " + orderInfoData.getOrder_sn());
        // The countdown row is hidden here and turned on only for status "0".
        mOrderCountDowntimeLL.setVisibility(View.GONE);

        //订单状态(-2 已关闭 -1 已取消 0 待付款 1 已付款 2 已发货 3 已完成)
        switch (orderInfoData.getStatus()) {
            // The status arrives as a string, so the cases compare text; a value not listed leaves
            // the state text, price label and button row as the layout or the previous draw set
            // them. Across the listed cases btn1 is never shown, btn2 (pay) appears only for "0",
            // btn3 (buy again) appears for every other case that shows the row, and "-2" hides the
            // whole row.
            case "-2"://已关闭
                mOrderStateTv.setText("订单已关闭");
                mOrderBtnLL.setVisibility(View.GONE);
                mSubmitPriceNameTv.setText("需支付");
                break;
            case "-1": // 已取消
                mOrderBtnLL.setVisibility(View.VISIBLE);
                mOrderBtn1Tv.setVisibility(View.GONE);
                mOrderBtn2Tv.setVisibility(View.GONE);
                mOrderBtn3Tv.setVisibility(View.VISIBLE);
                mOrderStateTv.setText("订单已取消");
                mSubmitPriceNameTv.setText("需支付");
                break;
            case "0": // 待支付
                mOrderBtnLL.setVisibility(View.VISIBLE);
                mOrderBtn1Tv.setVisibility(View.GONE);
                mOrderBtn2Tv.setVisibility(View.VISIBLE);
                mOrderBtn3Tv.setVisibility(View.GONE);
                mOrderStateTv.setText("等待买家付款");
                mSubmitPriceNameTv.setText("需支付");
                mOrderCountDowntimeLL.setVisibility(View.VISIBLE);
                // The creation time is read as seconds and passed on in milliseconds, so "1000"
                // becomes 1000000; a non-numeric value makes Long.parseLong throw
                // NumberFormatException.
                mOrderCountDowntimeIv.start(Long.parseLong(orderInfoData.getCreate_time())*1000);
                break;
            case "1": // 待发货
                mOrderBtnLL.setVisibility(View.VISIBLE);
                mOrderBtn1Tv.setVisibility(View.GONE);
                mOrderBtn2Tv.setVisibility(View.GONE);
                mOrderBtn3Tv.setVisibility(View.VISIBLE);
                mOrderStateTv.setText("买家已付款");
                mSubmitPriceNameTv.setText("已付款");
                mOrderExpressNumberTv.setVisibility(View.GONE);
                mOrderPaymentTimeTv.setVisibility(View.VISIBLE);
                // pay_time is parsed as seconds and formatted by timeStamp2Date.
                mOrderPaymentTimeTv.setText("下单时间：  " + timeStamp2Date(Long.parseLong(orderInfoData.getPay_time())));
                break;
            case "2": // 待收货
                mOrderStateTv.setText("卖家已发货");
                mOrderBtnLL.setVisibility(View.VISIBLE);
                mOrderBtn1Tv.setVisibility(View.GONE);
                mOrderBtn2Tv.setVisibility(View.GONE);
                mOrderBtn3Tv.setVisibility(View.VISIBLE);
                mSubmitPriceNameTv.setText("已付款");
                // Status "2" adds the express number and a delivery time line taken from
                // express_time.
                mOrderExpressNumberTv.setVisibility(View.VISIBLE);
                mOrderPaymentTimeTv.setVisibility(View.VISIBLE);
                mOrderDeliveryTimeTv.setVisibility(View.VISIBLE);
                mOrderExpressNumberTv.setText("快递编号：  " + orderInfoData.getExpress_number());
                mOrderPaymentTimeTv.setText("下单时间：  " + timeStamp2Date(Long.parseLong(orderInfoData.getPay_time())));
                mOrderDeliveryTimeTv.setText("发货时间：  " + timeStamp2Date(Long.parseLong(orderInfoData.getExpress_time())));
                break;
            case "3":
                mOrderStateTv.setText("订单已完成");
                mOrderBtnLL.setVisibility(View.VISIBLE);
                mOrderBtn1Tv.setVisibility(View.GONE);
                mOrderBtn2Tv.setVisibility(View.GONE);
                mOrderBtn3Tv.setVisibility(View.VISIBLE);
                mSubmitPriceNameTv.setText("已付款");
                mOrderExpressNumberTv.setVisibility(View.VISIBLE);
                mOrderPaymentTimeTv.setVisibility(View.VISIBLE);
                mOrderDeliveryTimeTv.setVisibility(View.VISIBLE);
                // Status "3" shows every detail line and adds finish_time as the completion time.
                mOrderCompletionTimeTv.setVisibility(View.VISIBLE);
                mOrderExpressNumberTv.setText("快递编号：  " + orderInfoData.getExpress_number());
                mOrderPaymentTimeTv.setText("下单时间：  " + timeStamp2Date(Long.parseLong(orderInfoData.getPay_time())));
                mOrderDeliveryTimeTv.setText("发货时间：  " + timeStamp2Date(Long.parseLong(orderInfoData.getExpress_time())));
                mOrderCompletionTimeTv.setText("完成时间：  " + timeStamp2Date(Long.parseLong(orderInfoData.getFinish_time())));
                break;
        }

        // The spec line is shown, with its text, only when getSpac_str returns a non-empty string.
        if (orderInfoData.getSpac_str().equals("")) {
            mOrderShoppingSetMealTv.setVisibility(View.GONE);
        } else {
            mOrderShoppingSetMealTv.setText(orderInfoData.getSpac_str());
            mOrderShoppingSetMealTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler for every bound click, reached through the listeners that the binder class
     * attaches.
     */
    @OnClick({R.id.activity_order_details_back_iv, R.id.activity_order_details_order_order_number_copy_tv, R.id.activity_order_details_order_contact_seller_tv
            , R.id.activity_order_details_order_call_up_tv, R.id.activity_order_details_order_btn1_tv, R.id.activity_order_details_order_btn2_tv, R.id.activity_order_details_order_btn3_tv
            , R.id.activity_order_details_order_shopping_ll})
    public void onViewClicked(View view) {
        // Until the order has loaded only back works; other taps do nothing rather than read a
        // null orderInfoData.
        if (view.getId() != R.id.activity_order_details_back_iv && orderInfoData == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.activity_order_details_back_iv:
                finish();
                break;
            case R.id.activity_order_details_order_order_number_copy_tv:
                //复制订单编号
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Puts the order number on the clipboard as plain text under a fixed label.
                cm.setPrimaryClip(ClipData.newPlainText("Label", orderInfoData.getOrder_sn()));
                ToastUtil.showLongStrToast(this, "复制成功");
                break;
            // Passes the seller's chat id and name to getRongIM; the name is the order's rong
            // name, which getRongYunInfo overwrites with the chat server's userName once its reply
            // parses.
            case R.id.activity_order_details_order_contact_seller_tv:
                // 联系卖家
                getRongIM(this, orderInfoData.getRong_id(), orderInfoData.getRong_name());
                break;
            case R.id.activity_order_details_order_call_up_tv:
                // Hands the shop's phone number to the dialer.
                diallPhone(orderInfoData.getShop_phone());
                break;
            case R.id.activity_order_details_order_btn1_tv:
                // cancelOrder posts the cancel request and reloads the order on success.
                cancelOrder();
                break;
            case R.id.activity_order_details_order_btn2_tv:
                // The dialog is given the amount to pay and calls payment with the type the user
                // chose.
                final PayDialog payDialog = new PayDialog(this, orderInfoData.getReal_pay_price());
                payDialog.showDialog();
                payDialog.setOnPayDialogListener(new PayDialog.PayDialogListener() {
                    @Override
                    public void payment(int type) {
                        // Type 2 is WeChat, which is sent only when UMShareAPI reports the WeChat
                        // client installed; otherwise a toast appears and no request is made.
                        if (type == 2) {
                            if (UMShareAPI.get(mContext).isInstall(OrderDetailsActivity.this, SHARE_MEDIA.WEIXIN)) {
                                carryOrder(type);
                            } else {
                                ToastUtil.showShortToast(mContext, "您没有安装微信客户端!");
                            }
                        } else {
                            // Every other type goes straight to carryOrder, which treats it as
                            // Alipay.
                            carryOrder(type);
                        }
                    }
                });
                break;
            case R.id.activity_order_details_order_btn3_tv:
                // 再次购买
                if (orderInfoData.getShelves_status() == 1) {
                    // Opens the product page with goods_id as the "id" extra only when
                    // shelves_status is 1; any other value shows a toast instead.
                    IntentUtils.getInstence().intent(this, ShoppingDetailsActivity.class, "id", "" + orderInfoData.getGoods_id());
                } else {
                    ToastUtil.showLongStrToast(this, "商品已下架");
                }
                break;
            case R.id.activity_order_details_order_shopping_ll:
                // Tapping the product row follows the same rule as the buy-again button.
                if (orderInfoData.getShelves_status() == 1) {
                    IntentUtils.getInstence().intent(this, ShoppingDetailsActivity.class, "id", "" + orderInfoData.getGoods_id());
                } else {
                    ToastUtil.showLongStrToast(this, "商品已下架");
                }
                break;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call; the
     * number gets the tel: scheme in front.
     */
    public void diallPhone(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Requests payment data for the order and hands it to the presenter: for pay_type 2 the reply
     * is decoded as WeChat parameters, and for any other type its data string is passed as Alipay
     * order info. Codes other than 200 show the server's message.
     */
    private void carryOrder(final int pay_type) {
        // Shown before the request; both the success and the error callback dismiss it before
        // anything else.
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", id);
        map.put("pay_type", pay_type);
        new EasyRequestUtil<String>().requestBodyData("https://shop.example/carryPay", map, new OnSuccessCallback<String>() {
            @Override
            public void success(String s) {
                dismissProgressDialog();
                try {
                    // getInt and getString throw JSONException when a key is missing, which lands
                    // in the catch and shows the generic server toast.
                    JSONObject js = new JSONObject(s);
                    int code = js.getInt("code");
                    String msg = js.getString("msg");
                    String data = js.getString("data");
                    if (code == 200) {
                        if (pay_type == 2) {//微信支付
                            if (data.equals("{}") || data.equals("") || data.equals("[]")) {

                            } else {
                                // The whole reply string, not just data, is decoded with Gson into
                                // PayModel, and each WeChat field is copied into the parameter
                                // bean the presenter expects.
                                PayModel wxPayModel = new Gson().fromJson(s, PayModel.class);
                                PaymentParameterBean parameterBean = new PaymentParameterBean();
                                parameterBean.setWxAppid(wxPayModel.getData().getAppid());
                                parameterBean.setPartnerId(wxPayModel.getData().getPartnerid());
                                parameterBean.setPrepayId(wxPayModel.getData().getPrepay_id());
                                parameterBean.setNonceStr(wxPayModel.getData().getNoncestr());
                                parameterBean.setTimeStamp(wxPayModel.getData().getTimestamp());
                                parameterBean.setPackageValue(wxPayModel.getData().getPackages());
                                parameterBean.setSign(wxPayModel.getData().getSign());
                                paymentPresenter.doWXPay(parameterBean);
                            }
                        } else {//支付宝支付
                            // Alipay needs only the data string, passed unchanged as the order
                            // info.
                            PaymentParameterBean parameterBean = new PaymentParameterBean();
                            parameterBean.setOrderInfo(data);
                            paymentPresenter.doAliPay(parameterBean);
                        }
                    } else {
                        ToastUtil.showLongStrToast(OrderDetailsActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShortServerToast(OrderDetailsActivity.this);
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
                ToastUtil.showShortServerToast(OrderDetailsActivity.this);
            }
        });
    }

    /**
     * Posts the cancel request; the progress dialog shown here is closed by getOrderInfo on
     * success, or by this method's callbacks otherwise.
     */
    private void cancelOrder() {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", id);
        new EasyRequestUtil<ResponseNodata>().requestBodyData("https://shop.example/cancelOrder", map, new OnSuccessCallback<ResponseNodata>() {
            @Override
            public void success(ResponseNodata responseNodata) {
                // The server's message is shown whether or not the cancel succeeded.
                ToastUtil.showLongStrToast(OrderDetailsActivity.this, responseNodata.getMsg());
                if (responseNodata.getCode() == 200) {
                    // The reload redraws the order with its new status and dismisses the dialog,
                    // so it is not dismissed here.
                    getOrderInfo();
                } else {
                    dismissProgressDialog();
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
                ToastUtil.showShortServerToast(OrderDetailsActivity.this);
            }
        });
    }

    /**
     * Only true has an effect: it opens the success screen and closes this one, while false
     * returns without doing anything.
     */
    private void paymentResultCallback(boolean action) {
        if (action) {
            IntentUtils.getInstence().intent(this, PaySuccessActivity.class);
            finish();
        }
    }

    /**
     * Reads the PaymentCommitDataBean parcelable from the intent into mPaymentCommitDataBean,
     * returning early when there is no intent.
     */
    private void getPaymentParameter() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mPaymentCommitDataBean = intent.getParcelableExtra("PaymentCommitDataBean");
    }

    /**
     * The presenter's progress calls map onto the base class dialog.
     */
    @Override
    public void showProgress() {
        showDialog();
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    /**
     * Same result as paymentResultCallback(true): the success screen opens and this activity
     * finishes.
     */
    @Override
    public void onWXPaySuccess() {
        IntentUtils.getInstence().intent(this, PaySuccessActivity.class);
        finish();
    }

    @Override
    public void onAliPaySuccess() {
        paymentResultCallback(true);
    }

    /**
     * Failure only shows a toast, so the user stays on the order and can pay again.
     */
    @Override
    public void onWxPayFailure() {
        ToastUtil.showShortToast(mContext, "支付未成功!");
    }

    /**
     * paymentResultCallback(false) does nothing, so only the toast is visible.
     */
    @Override
    public void onAliPayFailure() {
        ToastUtil.showShortToast(mContext, "支付未成功!");
        paymentResultCallback(false);
    }

    /**
     * Stops the presenter and removes any pending result check, so mRunnable cannot start the
     * success screen after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        paymentPresenter.stop();
        mHandler.removeCallbacks(mRunnable);
    }


    /**
     * EventBus calls this on the main thread; only messages whose origin is WXPayEntryActivity are
     * handled, and empty or other origins are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String originClass = event.getOriginClass();
        if (TextUtil.isEmpty(originClass)) {
            return;
        }

        switch (originClass) {
            case "WXPayEntryActivity":
                // The result is stored rather than acted on, and it is handled once the activity
                // resumes.
                flag = event.isBooleanFlag();
                isResumeFlag = true;
                break;
        }
    }

    /**
     * While a WeChat result is pending, each resume shows the dialog and runs mRunnable one second
     * later.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isResumeFlag) {
            showDialog();
            mHandler.postDelayed(mRunnable, 1000);
        }
    }

    /**
     * Acts on the stored WeChat result, clears the pending mark so later resumes do nothing, and
     * closes the dialog.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            paymentResultCallback(flag);
            isResumeFlag = false;
            dismissProgress();
        }
    };

    /**
     * Fetches the seller's chat profile by rong id; on a reply that parses it refreshes RongIM's
     * user cache and stores the name for the contact button, and parse errors are only printed.
     */
    private void getRongYunInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", orderInfoData.getRong_id());
        new EasyRequestUtil<String>().requestRongYunBodyData("http://api-cn.ronghub.com/user/info.json", map, new OnSuccessCallback<String>() {
            @Override
            public void success(String s) {
                try {
                    JSONObject js = new JSONObject(s);
                    int code = js.getInt("code");
                    String name = js.getString("userName");
                    String url = js.getString("userPortrait");
                    // The portrait URL string is parsed into a Uri for RongIM's UserInfo.
                    UserInfo info = new UserInfo(orderInfoData.getRong_id(), name, Uri.parse(url));
                    RongIM.getInstance().refreshUserInfoCache(info);
                    // Stored so that a later tap on contact seller passes this name.
                    orderInfoData.setRong_name(name);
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
}
