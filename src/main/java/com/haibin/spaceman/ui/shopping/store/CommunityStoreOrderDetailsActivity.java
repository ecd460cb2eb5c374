/*
 * Shows one store order, fetched by the id in the launching intent, and lets the user act on it
 * according to its status. initData creates the payment presenter and the goods adapter and starts
 * getOrderInfo. That request stores the reply in orderInfoData, calls getRongYunInfo, and then
 * calls setData to fill every view and choose the visible buttons from the status string. Clicks
 * go through onViewClicked, which does nothing except back and cancel until orderInfoData has
 * loaded. Paying runs carryOrder, which hands server-issued parameters to PaymentPresenter.
 * Results return through the PaymentContract.View callbacks, or through an EventBus event from
 * WXPayEntryActivity that onResume turns into a delayed check.
 */
package com.haibin.spaceman.ui.shopping.store;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.OrderShoppingAdapter;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.GoodsListData;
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
import com.haibin.spaceman.ui.shopping.PaySuccessActivity;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import qiu.niorgai.StatusBarCompat;

public class CommunityStoreOrderDetailsActivity extends BaseActivity implements PaymentContract.View {
    ImageView mBackIv;
    TextView mOrderStateTv;
    CountdownView mOrderCountDowntimeIv;
    LinearLayout mOrderCountDowntimeLL;
    TextView mAddressNameTv;
    TextView mAddressTv;
    LinearLayout mAddressLl;
    TextView mOrderShopNameIv;
    ImageView mOrderShoppingIv;
    TextView mOrderShoppingNameTv;
    TextView mOrderShoppingSetMealTv;
    MoneyTextView mOrderShoppingPriceTv;
    TextView mOrderShoppingNumTv;
    TextView mOrderBzTv;
    MoneyTextView mOrderShoppingExpressPriceTv;
    MoneyTextView mOrderShopDiscountPriceTv;
    TextView mOrderPriceTv;
    MoneyTextView mOrderEnergyPriceTv;
    MoneyTextView mOrderSubmitPriceTv;
    TextView mOrderOrderNumberTv;
    TextView mOrderExpressNumberTv;
    TextView mOrderCreateTimeTv;
    TextView mOrderPaymentTimeTv;
    TextView mOrderDeliveryTimeTv;
    TextView mOrderCompletionTimeTv;
    TextView mSubmitPriceNameTv;
    TextView mOrderNumberCopyTv;
    LinearLayout mOrderContactSellerTv;
    LinearLayout mOrderCallUpTv;
    LinearLayout mOrderBtn1Tv;
    LinearLayout mOrderBtn2Tv;
    LinearLayout mOrderBtn3Tv;
    LinearLayout mOrderBtnLL;
    LinearLayout mShoppingLL;
    LinearLayout mCallLL;

    RecyclerView mRecyclerview;
    TextView mMoreTv;
    TextView mMjdiscountPriceTv;

    /**
     * Null until the first successful getOrderInfo, and replaced on every successful reload, such
     * as the one after cancelling.
     */
    private OrderInfoData orderInfoData;
    OrderShoppingAdapter mOrderShoppingAdapter;
    /**
     * Backing list handed to mOrderShoppingAdapter in initData. Both setData and the more toggle
     * clear and refill this same instance, then call notifyDataSetChanged.
     */
    private List<GoodsListData> goodsDatas = new ArrayList<>();

    private PaymentCommitDataBean mPaymentCommitDataBean;
    private PaymentPresenter paymentPresenter;
    /**
     * Order id from the intent extra "id". getOrderInfo, carryOrder and cancelOrder each send it
     * as order_id.
     */
    private String id;

    /**
     * Payment outcome last reported by a WXPayEntryActivity event; mRunnable passes it to
     * paymentResultCallback.
     */
    private boolean flag = false;
    /**
     * Set by that event and cleared by mRunnable, so each event leads to at most one scheduled
     * check in onResume.
     */
    private boolean isResumeFlag = false;
    /**
     * Created when the activity is constructed, so mRunnable runs on that thread's looper.
     * onDestroy removes any pending run.
     */
    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            //跳转代码在这里实现
            paymentResultCallback(flag);
            // Reset so that a later onResume does not schedule the same check again.
            isResumeFlag = false;
            // Closes the dialog that onResume opened before posting this runnable.
            dismissProgress();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_store_order_details;
    }

    @Override
    public void initData() {
        StatusBarCompat.translucentStatusBar(mContext, true);

        // Read once here. Every later request uses this value rather than anything from the server
        // reply.
        id = getIntent().getStringExtra("id");
        //支付初始化
        paymentPresenter = new PaymentPresenter(this, this);
        // The request is started before the layout manager and adapter are set up. setData, called
        // from its success callback, relies on mOrderShoppingAdapter already existing.
        getOrderInfo();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mOrderShoppingAdapter = new OrderShoppingAdapter(mContext,R.layout.adatper_dialog_order_shopping_layout,goodsDatas,false);
        mRecyclerview.setAdapter(mOrderShoppingAdapter);
    }

    /**
     * Loads the order. A 200 code stores the data and refreshes the screen. Any other code only
     * shows the server's msg, and a transport error shows the generic server toast.
     */
    private void getOrderInfo() {
        Map<String,Object> map = new HashMap<>();
        map.put("order_id",id);
        EasyRequestUtil<OrderInfoModel> easyRequestUtil = new EasyRequestUtil<>();
        easyRequestUtil.requestBodyData("https://api.store.example/getOrderInfo", map, new OnSuccessCallback<OrderInfoModel>() {
            @Override
            public void success(OrderInfoModel data) {
                // Also closes the dialog that cancelOrder opened when this call is the reload
                // after a cancel.
                dismissProgress();
                if (data.getCode() == 200) {
                    orderInfoData = data.getData();
                    // setData does not depend on this request's reply. The name it fetches is only
                    // written into orderInfoData, for later use by the contact-seller click.
                    getRongYunInfo();
                    setData();
                } else {
                    ToastUtil.showLongStrToast(CommunityStoreOrderDetailsActivity.this, data.getMsg());
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
                ToastUtil.showShortServerToast(CommunityStoreOrderDetailsActivity.this);
            }
        });
    }

    /**
     * Takes seconds since the epoch, multiplies by 1000 to get milliseconds, and formats in the
     * device's default time zone. For example, 86400 becomes 1970-01-02 00:00:00 when that zone is
     * UTC.
     */
    public String timeStamp2Date(long timestampString){
        SimpleDateFormat format =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = new Date(timestampString*1000);
        String str = format.format(d1);
        return str;
    }

    /**
     * Rebuilds the whole screen from orderInfoData. It first hides the optional info rows, so a
     * reload after a status change does not leave rows that an earlier status showed.
     */
    private void setData() {
        mOrderOrderNumberTv.setVisibility(View.GONE);
        mOrderExpressNumberTv.setVisibility(View.GONE);
        mOrderCreateTimeTv.setVisibility(View.GONE);
        mOrderPaymentTimeTv.setVisibility(View.GONE);
        mOrderDeliveryTimeTv.setVisibility(View.GONE);
        mOrderCompletionTimeTv.setVisibility(View.GONE);

        goodsDatas.clear();
        // Only the first two goods are listed at first. With 3 goods, items 0 and 1 are added and
        // the more toggle is shown. With 2 or fewer, all goods are added and the toggle is hidden.
        if (orderInfoData.getGoods_list().size() > 2) {
            for (int i = 0; i < 2; i++) {
                goodsDatas.add(orderInfoData.getGoods_list().get(i));
            }
            mMoreTv.setVisibility(View.VISIBLE);
        } else {
            for (int i = 0; i < orderInfoData.getGoods_list().size(); i++) {
                goodsDatas.add(orderInfoData.getGoods_list().get(i));
            }
            mMoreTv.setVisibility(View.GONE);
        }
        mOrderShoppingAdapter.notifyDataSetChanged();
        // Name, the call string and phone are joined into one line; only the phone is separated by
        // two spaces.
        mAddressNameTv.setText(orderInfoData.getAddress().getReal_name() + orderInfoData.getAddress().getCallString() + "  " + orderInfoData.getAddress().getPhone());
        mAddressTv.setText(orderInfoData.getAddress().getAllAddress());

        mMjdiscountPriceTv.setText("¥ "+orderInfoData.getFull_reduct_price());

        mOrderShopNameIv.setText(orderInfoData.getShop_name());
        ImageUrlUtil.intoImage(this, mOrderShoppingIv, orderInfoData.getMain_picture());
        mOrderShoppingNameTv.setText(orderInfoData.getGoods_title());


        mOrderShoppingPriceTv.setText("¥" + orderInfoData.getUnit_price());
        mOrderShoppingNumTv.setText("x" + orderInfoData.getPay_num());
        // Concatenating with "" turns a null message into the text "null", not an empty field.
        mOrderBzTv.setText("" + orderInfoData.getCus_message());
        mOrderShoppingExpressPriceTv.setText("¥" + orderInfoData.getDelivery_price());
        mOrderShopDiscountPriceTv.setText("-¥" + orderInfoData.getDiscount_price());
        mOrderEnergyPriceTv.setText("-¥" + orderInfoData.getUse_energy());
        mOrderSubmitPriceTv.setText("¥" + orderInfoData.getReal_pay_price());

        // The order number is the only info row shown for every status; the hides at the top undo
        // the rest.
        mOrderOrderNumberTv.setVisibility(View.VISIBLE);
        mOrderOrderNumberTv.setText("订单编号：  " + orderInfoData.getOrder_sn());

        // The countdown row is hidden here and shown again only in the "0" case below.
        mOrderCountDowntimeLL.setVisibility(View.GONE);
        // Status arrives as a string. A value outside these six cases leaves the state text and
        // buttons as the layout or a previous setData left them.
        switch (orderInfoData.getStatus()) {
            //-2-已关闭，-1-已取消，0-待付款，1-已付款，2-已发货，3-已完成
            case "-2":
                //已关闭
                mOrderStateTv.setText("订单已关闭");
                mOrderBtnLL.setVisibility(View.GONE);
                mSubmitPriceNameTv.setText("需支付");
                break;
            case "-1":
                //已取消
                mOrderStateTv.setText("订单已取消");
                mOrderBtnLL.setVisibility(View.VISIBLE);
                mOrderBtn1Tv.setVisibility(View.GONE);
                mOrderBtn2Tv.setVisibility(View.GONE);
                mOrderBtn3Tv.setVisibility(View.VISIBLE);
                mSubmitPriceNameTv.setText("需支付");
                break;
            case "0":
                //待付款
                mOrderBtnLL.setVisibility(View.VISIBLE);
                mOrderBtn1Tv.setVisibility(View.GONE);
                mOrderBtn2Tv.setVisibility(View.VISIBLE);
                mOrderBtn3Tv.setVisibility(View.GONE);
                mOrderStateTv.setText("等待买家付款");
                mSubmitPriceNameTv.setText("需支付");
                mOrderCountDowntimeLL.setVisibility(View.VISIBLE);
                // The countdown is given the creation time converted from seconds to milliseconds.
                // Long.parseLong throws NumberFormatException if create_time is null or not
                // numeric.
                mOrderCountDowntimeIv.start(Long.parseLong(orderInfoData.getCreate_time()) * 1000);
                break;
            case "1":
                //待发货
                mOrderBtnLL.setVisibility(View.GONE);
                mOrderBtn1Tv.setVisibility(View.GONE);
                mOrderBtn2Tv.setVisibility(View.GONE);
                mOrderBtn3Tv.setVisibility(View.GONE);
                mSubmitPriceNameTv.setText("已付款");
                mOrderStateTv.setText("买家已付款");
                mOrderExpressNumberTv.setVisibility(View.GONE);
                mOrderPaymentTimeTv.setVisibility(View.VISIBLE);
                // The row is filled from pay_time, which must be numeric seconds for parseLong.
                mOrderPaymentTimeTv.setText("下单时间：  "+timeStamp2Date(Long.parseLong(orderInfoData.getPay_time())));
                break;
            case "2":
                //待收货
                mOrderStateTv.setText("卖家已发货");
                mOrderBtnLL.setVisibility(View.GONE);
                mOrderBtn1Tv.setVisibility(View.GONE);
                mOrderBtn2Tv.setVisibility(View.GONE);
                mOrderBtn3Tv.setVisibility(View.GONE);
                mSubmitPriceNameTv.setText("已付款");
                mOrderExpressNumberTv.setVisibility(View.GONE);
                mOrderPaymentTimeTv.setVisibility(View.VISIBLE);
                mOrderDeliveryTimeTv.setVisibility(View.VISIBLE);
                // mCallLL is made visible only in statuses "2" and "3"; setData never hides it.
                mCallLL.setVisibility(View.VISIBLE);
                mOrderExpressNumberTv.setText("快递编号：  "+orderInfoData.getExpress_number());
                mOrderPaymentTimeTv.setText("下单时间：  "+timeStamp2Date(Long.parseLong(orderInfoData.getPay_time())));
                // With no courier, the label is shown with an empty name rather than the row being
                // hidden.
                if (orderInfoData.getCourier() != null) {
                    mOrderDeliveryTimeTv.setText("配送员：  "+orderInfoData.getCourier().getName());
                }else{
                    mOrderDeliveryTimeTv.setText("配送员：  ");
                }
                break;
            case "3":
                //已完成
                mOrderStateTv.setText("订单已完成");
                mOrderBtnLL.setVisibility(View.VISIBLE);
                mOrderBtn1Tv.setVisibility(View.GONE);
                mOrderBtn2Tv.setVisibility(View.GONE);
                mOrderBtn3Tv.setVisibility(View.VISIBLE);
                mSubmitPriceNameTv.setText("已付款");
                // Only the completed state shows the express-number row; "2" sets its text but
                // keeps it hidden.
                mOrderExpressNumberTv.setVisibility(View.VISIBLE);
                mOrderPaymentTimeTv.setVisibility(View.VISIBLE);
                mOrderDeliveryTimeTv.setVisibility(View.VISIBLE);
                mOrderCompletionTimeTv.setVisibility(View.GONE);
                mCallLL.setVisibility(View.VISIBLE);
                mOrderExpressNumberTv.setText("快递编号：  "+orderInfoData.getExpress_number());
                mOrderPaymentTimeTv.setText("下单时间：  "+timeStamp2Date(Long.parseLong(orderInfoData.getPay_time())));
                if (orderInfoData.getCourier() != null) {
                    mOrderDeliveryTimeTv.setText("配送员：  "+orderInfoData.getCourier().getName());
                }else{
                    mOrderDeliveryTimeTv.setText("配送员：  ");
                }
                break;
        }
    }

    /**
     * Single handler for all ten clickable views, dispatched on view id. Before orderInfoData has
     * loaded, only back and btn1 (cancel) get past this guard. The other cases read orderInfoData,
     * so they return early instead.
     */
    public void onViewClicked(View view) {
        if (orderInfoData == null && view.getId() != R.id.activity_order_details_back_iv
                && view.getId() != R.id.activity_order_details_order_btn1_tv) {
            return;
        }
        switch (view.getId()) {
            case R.id.activity_order_details_back_iv:
                finish();
                break;
            case R.id.activity_order_details_order_order_number_copy_tv:
                // Copies order_sn as plain text under the label "Label", then confirms with a
                // toast.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cmb.setPrimaryClip(ClipData.newPlainText("Label", orderInfoData.getOrder_sn()));
                ToastUtil.showLongStrToast(this,"复制成功");
                break;
            // Opens a RongIM conversation using rong_id and rong_name. rong_name holds whatever
            // getRongYunInfo has written by then, or the value from the order info if that request
            // has not finished.
            case R.id.activity_order_details_order_contact_seller_tv:
                //联系卖家
                getRongIM(this, orderInfoData.getRong_id(), orderInfoData.getRong_name());
                break;
            case R.id.activity_order_details_order_call_up_tv:
                //拨打电话
                diallPhone(orderInfoData.getShop_phone());
                break;
            // Cancelling needs only id, which is why the guard above lets it through before the
            // order info loads.
            case R.id.activity_order_details_order_btn1_tv:
                //取消订单
                cancelOrder();
                break;
            // Opens the payment dialog for real_pay_price. The chosen type goes straight to
            // carryOrder as pay_type. Type 2 is first checked against an installed WEIXIN client
            // through UMShareAPI; any other type goes through unchecked.
            case R.id.activity_order_details_order_btn2_tv:
                //付款
                PayDialog mPayDialog = new PayDialog(this, orderInfoData.getReal_pay_price());
                mPayDialog.showDialog();
                mPayDialog.setOnPayDialogListener(new PayDialog.PayDialogListener() {
                    @Override
                    public void payment(int type) {
                        if(type == 2){
                            //微信支付
                            UMShareAPI mShareAPI = UMShareAPI.get(mContext);
                            if (mShareAPI.isInstall(CommunityStoreOrderDetailsActivity.this, SHARE_MEDIA.WEIXIN)) {
                                carryOrder(type);
                            } else {
                                ToastUtil.showShortToast(mContext,"您没有安装微信客户端!");
                            }
                        }else{
                            //支付宝
                            carryOrder(type);
                        }
                    }
                });
                break;
            // Opens the shop only when bind_status and is_open are both "1". bind_status is
            // checked first, so an unbound shop gets the not-nearby toast whatever is_open says.
            case R.id.activity_order_details_order_btn3_tv:
                //进入店铺
                if (orderInfoData.getBind_status().equals("1")) {
                    if (orderInfoData.getIs_open().equals("1")) {
                        IntentUtils.getInstence().intent(this, CommunityStoreDetailsActivity.class, "id", orderInfoData.getShop_id() + "");
                    } else {
                        ToastUtil.showShortToast(this,"店铺正在休息中");
                    }
                } else {
                    ToastUtil.showLongStrToast(this,"附近没有此店铺");
                }
                break;
            // Tapping the goods row applies the same rule as btn3.
            case R.id.activity_order_details_order_shopping_ll:
                //进入店铺
                if (orderInfoData.getBind_status().equals("1")) {
                    if (orderInfoData.getIs_open().equals("1")) {
                        IntentUtils.getInstence().intent(this, CommunityStoreDetailsActivity.class, "id", orderInfoData.getShop_id() + "");
                    } else {
                        ToastUtil.showShortToast(this,"店铺正在休息中");
                    }
                } else {
                    ToastUtil.showLongStrToast(this,"附近没有此店铺");
                }
                break;
            case R.id.activity_order_details_order_completion_call_ll:
                //配送小哥电话
                if (orderInfoData.getCourier() != null) {
                    diallPhone(orderInfoData.getCourier().getPhone());
                }
                break;
            // Toggles between all goods and the first two, keyed on the button's current text. The
            // collapse branch reads indexes 0 and 1. That works because setData shows the toggle
            // only when there are more than two goods.
            case R.id.activity_community_store_order_sure_more_tv:
                goodsDatas.clear();
                if (mMoreTv.getText().toString().trim().equals("展开更多")) {
                    mMoreTv.setText("点击收起");
                    for (int i = 0; i < orderInfoData.getGoods_list().size(); i++) {
                        goodsDatas.add(orderInfoData.getGoods_list().get(i));
                    }
                } else {
                    mMoreTv.setText("展开更多");
                    for (int i = 0; i < 2; i++) {
                        goodsDatas.add(orderInfoData.getGoods_list().get(i));
                    }
                }
                mOrderShoppingAdapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call. A null
     * number becomes "tel:null".
     */
    public void diallPhone(String telephone) {
        Intent call_intent = new Intent(Intent.ACTION_DIAL);
        call_intent.setData(Uri.parse("tel:" + telephone));
        startActivity(call_intent);
    }

    //付款接口
    private void carryOrder(int type) {
        // Requests payment parameters for this order and the chosen pay_type. The dialog opened
        // here is closed as soon as a reply or error arrives, before the payment SDK is invoked.
        showDialog();

        Map<String,Object> map = new HashMap<>();
        map.put("order_id",id);
        map.put("pay_type",type);
        EasyRequestUtil<String> easyRequestUtil = new EasyRequestUtil<>();
        easyRequestUtil.requestBodyData("https://api.store.example/carryPay", map, new OnSuccessCallback<String>() {
            @Override
            public void success(String response) {
                dismissProgressDialog();
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    String msg = object.getString("msg");
                    // org.json returns a nested object or array from getString as its JSON text.
                    // That is why the empty checks below compare against "{}", "" and "[]".
                    String data = object.getString("data");
                    if (code == 200) {
                        if(type == 2){
                            // For type 2, an empty data under code 200 ends silently, with no
                            // toast and no payment call.
                            if(data.equals("{}") || data.equals("") || data.equals("[]")){
                                //下单没有成功
                            }else{
                                // The whole response is parsed a second time with Gson into
                                // PayModel, so the prepay fields can be copied one by one into the
                                // parameter bean.
                                PayModel payModel = new Gson().fromJson(response, PayModel.class);
                                PaymentParameterBean parameterBean = new PaymentParameterBean();
                                parameterBean.setWxAppid(payModel.getData().getAppid());
                                parameterBean.setPartnerId(payModel.getData().getPartnerid());
                                parameterBean.setPrepayId(payModel.getData().getPrepay_id());
                                parameterBean.setNonceStr(payModel.getData().getNoncestr());
                                parameterBean.setTimeStamp(payModel.getData().getTimestamp());
                                parameterBean.setPackageValue(payModel.getData().getPackages());
                                parameterBean.setSign(payModel.getData().getSign());
                                //调用微信支付接口、
                                paymentPresenter.doWXPay(parameterBean);
                            }
                        }else{
                            // For any type other than 2, data is passed through unchanged as the
                            // order string.
                            PaymentParameterBean parameterBean = new PaymentParameterBean();
                            parameterBean.setOrderInfo(data);
                            //调用支付宝支付接口、
                            paymentPresenter.doAliPay(parameterBean);
                        }
                    } else {
                        ToastUtil.showLongStrToast(CommunityStoreOrderDetailsActivity.this, msg);
                    }
                } catch (JSONException e) {
                    // A reply that is missing code, msg or data also ends up here, because getInt
                    // and getString throw JSONException.
                    e.printStackTrace();
                    ToastUtil.showShortServerToast(CommunityStoreOrderDetailsActivity.this);
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
                ToastUtil.showShortServerToast(CommunityStoreOrderDetailsActivity.this);
            }
        });
    }

    /**
     * On success the dialog stays open while getOrderInfo reloads the order, and that reload's
     * callback closes it. On a non-200 code or a transport error, it is closed here.
     */
    private void cancelOrder() {
        showDialog();
        Map<String,Object> map = new HashMap<>();
        map.put("order_id",id);
        EasyRequestUtil<ResponseNodata> easyRequestUtil = new EasyRequestUtil<>();
        easyRequestUtil.requestBodyData("https://api.store.example/cancelOrder", map, new OnSuccessCallback<ResponseNodata>() {
            @Override
            public void success(ResponseNodata data) {
                // The server's msg is shown whether the cancel succeeded or not.
                ToastUtil.showLongStrToast(CommunityStoreOrderDetailsActivity.this, data.getMsg());
                if (data.getCode() == 200) {
                    getOrderInfo();
                } else {
                    dismissProgressDialog();
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
                ToastUtil.showShortServerToast(CommunityStoreOrderDetailsActivity.this);
            }
        });
    }

    /**
     * Only true acts, opening PaySuccessActivity and closing this screen. false leaves the user
     * here.
     */
    private void paymentResultCallback(boolean flag) {
        if (flag) {
            IntentUtils.getInstence().intent(this, PaySuccessActivity.class);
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

    /**
     * Presenter progress callbacks map onto the base activity's shared dialog.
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
     * Does the same as paymentResultCallback(true), written out directly.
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

    @Override
    public void onWxPayFailure() {
        ToastUtil.showShortToast(mContext,"支付未成功!");
    }

    /**
     * Shows the failure toast. paymentResultCallback(false) then does nothing, so the screen stays
     * open for another attempt.
     */
    @Override
    public void onAliPayFailure() {
        ToastUtil.showShortToast(mContext,"支付未成功!");
        paymentResultCallback(false);
    }

    @Override
    public boolean haveEventBus() {
        return true;
    }

    /**
     * Stops the presenter and removes a pending mRunnable, so the result check cannot run after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        paymentPresenter.stop();
        mHandler.removeCallbacks(mRunnable);
    }

    /**
     * Delivered on the main thread. Only events whose origin is WXPayEntryActivity are acted on:
     * they record the outcome and arm isResumeFlag rather than acting at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String className = event.getOriginClass();
        if (TextUtil.isEmpty(className)) {
            return;
        }

        switch (className) {
            case "WXPayEntryActivity":
                //微信支付
                flag = event.isBooleanFlag();
                isResumeFlag = true;
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When an event has armed the check, shows the dialog and runs mRunnable one second later.
        // mRunnable then reports the result and disarms the flag.
        if (isResumeFlag) {
            showDialog();
            mHandler.postDelayed(mRunnable, 1000);
        }
    }

    /**
     * Fetches the seller's name and portrait by rong_id, refreshes RongIM's user cache, and stores
     * the name on orderInfoData for the contact-seller click.
     */
    private void getRongYunInfo(){
        Map<String,Object> map = new HashMap<>();
        map.put("userId",orderInfoData.getRong_id());
        EasyRequestUtil<String> easyRequestUtil = new EasyRequestUtil<>();
        easyRequestUtil.requestRongYunBodyData("https://api-cn.ronghub.com/user/info.json", map, new OnSuccessCallback<String>() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    String userName = jsonObject.getString("userName");
                    String userPortrait = jsonObject.getString("userPortrait");
                    // The Rong user entry is keyed by the order's rong_id, so the cached name and
                    // portrait apply to that id in RongIM views.
                    UserInfo userInfo = new UserInfo(orderInfoData.getRong_id(), userName, Uri.parse(userPortrait));
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                    orderInfoData.setRong_name(userName);

                } catch (JSONException e) {
                    // Parse failures are only printed, leaving rong_name and the RongIM cache
                    // unchanged.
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
