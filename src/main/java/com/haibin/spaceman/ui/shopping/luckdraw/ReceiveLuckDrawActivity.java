/*
 * Screen for claiming a lottery prize: it loads the prize's pictures and name, shows a delivery
 * address, and submits the claim with that address. initData reads two ints from the intent and
 * starts two independent requests, one for the prize info and one for the address list, which may
 * complete in either order. The shown address lives in mConsigneeAddressData. It is set from the
 * first entry of the address list or from an EventBus event with code 1006, and both paths switch
 * the address views into the same "has address" state. The receive button sends the claim only
 * after that field is set, and a successful claim opens a ReceiveLuckDrawDialog.
 */
package com.haibin.spaceman.ui.shopping.luckdraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.ConsigneeAddressData;
import com.haibin.spaceman.beans.ConsigneeAddressModel;
import com.haibin.spaceman.beans.IntegralLotteryPrizeInfoModel;
import com.haibin.spaceman.beans.MessageEvent;
import com.haibin.spaceman.beans.ResponseNodata;
import com.haibin.spaceman.customview.ReceiveLuckDrawDialog;
import com.haibin.spaceman.ui.shopping.AddressManageActivity;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.ToastUtil;
import com.haibin.spaceman.util.loader.GlideImageLoader2;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceiveLuckDrawActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;

    @BindView(R.id.activity_receive_luck_draw_banner)
    Banner mBanner;

    @BindView(R.id.activity_receive_luck_draw_title_tv)
    TextView mTitleTv;

    /**
     * Despite being a LinearLayout, this view's background is swapped between the two address
     * states.
     */
    @BindView(R.id.activity_receive_luck_draw_address_iv)
    LinearLayout mAddressIv;

    @BindView(R.id.activity_receive_luck_draw_address_name_tv)
    TextView mAddressNameTv;

    @BindView(R.id.activity_receive_luck_draw_address_phone_tv)
    TextView mAddressPhoneTv;

    @BindView(R.id.activity_receive_luck_draw_address_tv)
    TextView mAddressTv;

    @BindView(R.id.activity_receive_luck_draw_no_address_tv)
    TextView mNoAddressTv;

    @BindView(R.id.activity_receive_luck_draw_address_ll)
    LinearLayout mAddressLl;

    @BindView(R.id.activity_receive_luck_draw_btn_tv)
    TextView mBtnTv;

    @BindView(R.id.activity_receive_luck_draw_receive_tv)
    TextView mReceiveTv;

    /**
     * Prize id from the intent, sent only to the prize-info request; it is 0 if the extra is
     * missing.
     */
    private int id;

    /**
     * Sent as "id" in the claim request, not as an integral amount; it is 0 if the extra is
     * missing.
     */
    private int receiveIntegral = 0;

    /**
     * Stays null until an address arrives from the list or from an event; the receive click checks
     * it before claiming.
     */
    private ConsigneeAddressData mConsigneeAddressData = null;

    @Override
    public boolean haveEventBus() {
        return true;
    }

    @Override
    public void initData() {
        id = getIntent().getIntExtra("id", 0);
        receiveIntegral = getIntent().getIntExtra("receiveIntegral", 0);
        // Both requests run at once, so an address event that arrives first can later be
        // overwritten by the list's first entry.
        getIntegralLotteryPrizeInfo();
        getAddressList();
    }

    private void getIntegralLotteryPrizeInfo() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        new EasyRequestUtil<IntegralLotteryPrizeInfoModel>().requestBodyData("https://api.shop.example/getIntegralLotteryPrizeInfo", paramsMap, new OnSuccessCallback<IntegralLotteryPrizeInfoModel>() {
            @Override
            public void success(IntegralLotteryPrizeInfoModel model) {
                // Code 200 means success, and getData() is then read without a null check; any
                // other code shows the server's message.
                if (model.getCode() == 200) {
                    setTopBannerData(mBanner, model.getData().getPicture());
                    mTitleTv.setText(model.getData().getName());
                } else {
                    ToastUtil.showLongStrToast(ReceiveLuckDrawActivity.this, model.getMsg());
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                ToastUtil.showShortServerToast(ReceiveLuckDrawActivity.this);
            }
        });
    }

    //设置头部banner
    private void setTopBannerData(Banner banner, List<String> strings) {
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.setImageLoader(new GlideImageLoader2());
        banner.setImages(strings);
        // With autoplay on, the banner pages every 3000 ms; start() comes after every setter so
        // the settings apply.
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_luck_draw;
    }

    @OnClick({R.id.back_iv, R.id.activity_receive_luck_draw_btn_tv, R.id.activity_receive_luck_draw_receive_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.activity_receive_luck_draw_btn_tv:
                // Opens address management; the only other code here that sets an address is
                // onMessageEvent with code 1006.
                IntentUtils.getInstence().intent(this, AddressManageActivity.class);
                break;
            case R.id.activity_receive_luck_draw_receive_tv:
                // The claim needs an address id, so without one only a prompt toast appears.
                if (mConsigneeAddressData != null) {
                    receiveIntegralLotteryPrize();
                } else {
                    ToastUtil.showLongStrToast(ReceiveLuckDrawActivity.this, "请选择地址");
                }
                break;
        }
    }

    //获取地址列表
    public void getAddressList() {
        // The progress dialog is shown before the request, and both callbacks dismiss it.
        showDialog();
        HashMap<String, Object> paramsMap = new HashMap<>();
        new EasyRequestUtil<ConsigneeAddressModel>().requestBodyData("https://api.shop.example/getConsigneeAddress", paramsMap, new OnSuccessCallback<ConsigneeAddressModel>() {
            @Override
            public void success(ConsigneeAddressModel model) {
                dismissProgressDialog();
                // On a non-200 code nothing is shown and the address views keep their current
                // state.
                if (model.getCode() == 200) {
                    // The first address is taken by default; with three addresses, index 0 is
                    // displayed and used for the claim.
                    if (model.getData().size() > 0) {
                        mAddressLl.setVisibility(View.VISIBLE);
                        mNoAddressTv.setVisibility(View.GONE);
                        mConsigneeAddressData = model.getData().get(0);
                        mAddressPhoneTv.setText(mConsigneeAddressData.getPhone());
                        mAddressNameTv.setText(mConsigneeAddressData.getReal_name());
                        // The address parts are joined with no separator.
                        mAddressTv.setText(mConsigneeAddressData.getProvince()+mConsigneeAddressData.getCity()+mConsigneeAddressData.getArea()+mConsigneeAddressData.getAd_detail());
                        mAddressIv.setBackgroundResource(R.drawable.shap_over_00a381);
                        mReceiveTv.setBackgroundResource(R.drawable.shap_ff00a381_15);
                        mBtnTv.setText("更改");
                        mBtnTv.setTextColor(getResources().getColor(R.color.ff666666));
                        mBtnTv.setBackgroundResource(R.drawable.shap_c8c8c8_fff_4);
                    } else {
                        // An empty list switches to the "no address" look but does not clear
                        // mConsigneeAddressData, so one set earlier by an event still allows a
                        // claim.
                        mAddressLl.setVisibility(View.GONE);
                        mNoAddressTv.setVisibility(View.VISIBLE);
                        mAddressIv.setBackgroundResource(R.drawable.shap_over_b9b9b9);
                        mReceiveTv.setBackgroundResource(R.drawable.shap_b9b9b9_15);
                        mBtnTv.setText("添加");
                        mBtnTv.setTextColor(getResources().getColor(R.color.fffffff));
                        mBtnTv.setBackgroundResource(R.drawable.shap_01a380_4);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only code 1006 carries an address; other codes are ignored. The body mirrors
        // getAddressList's non-empty branch, so the two must be changed together.
        if (messageEvent.getCode() == 1006) {
            // The event must carry a non-null address, because the next lines read from it
            // directly.
            mConsigneeAddressData = messageEvent.getConsigneeAddressData();
            mAddressLl.setVisibility(View.VISIBLE);
            mNoAddressTv.setVisibility(View.GONE);
            mAddressPhoneTv.setText(mConsigneeAddressData.getPhone());
            mAddressNameTv.setText(mConsigneeAddressData.getReal_name());
            mAddressTv.setText(mConsigneeAddressData.getProvince()+mConsigneeAddressData.getCity()+mConsigneeAddressData.getArea()+mConsigneeAddressData.getAd_detail());
            mAddressIv.setBackgroundResource(R.drawable.shap_over_00a381);
            mReceiveTv.setBackgroundResource(R.drawable.shap_ff00a381_15);
            mBtnTv.setText("更改");
            mBtnTv.setTextColor(getResources().getColor(R.color.ff666666));
            mBtnTv.setBackgroundResource(R.drawable.shap_c8c8c8_fff_4);
        }
    }

    /**
     * Called only from the receive click, after mConsigneeAddressData has been checked non-null.
     */
    private void receiveIntegralLotteryPrize() {
        showDialog();
        Map<String, Object> paramsMap = new HashMap<>();
        // receiveIntegral goes in as "id", while the prize id from the intent is not sent.
        paramsMap.put("id", receiveIntegral);
        paramsMap.put("status", "2");
        paramsMap.put("address_id", mConsigneeAddressData.getId());
        new EasyRequestUtil<ResponseNodata>().requestBodyData("https://api.shop.example/receiveIntegralLotteryPrize", paramsMap, new OnSuccessCallback<ResponseNodata>() {
            @Override
            public void success(ResponseNodata model) {
                dismissProgressDialog();
                // On success the dialog is shown and the activity stays open; on failure the
                // server's message is shown as a toast.
                if (model.getCode() == 200) {
                    ReceiveLuckDrawDialog receiveLuckDrawDialog = new ReceiveLuckDrawDialog(ReceiveLuckDrawActivity.this);
                    receiveLuckDrawDialog.showDialog();
                } else {
                    ToastUtil.showLongStrToast(ReceiveLuckDrawActivity.this, model.getMsg());
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
                ToastUtil.showShortServerToast(ReceiveLuckDrawActivity.this);
            }
        });
    }
}
