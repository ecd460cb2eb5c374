/*
 * Shows the user's energy coin balance with a list of detail entries, and routes to the
 * withdrawal, rules and full-history screens. initData sets up the RecyclerView over
 * mEnergyDetailData and loads the data. onResume reloads both the cached user info and the data
 * each time the screen comes to the front. getEnergyDetail fills in the balance text and the list
 * and switches between the data and empty layouts. onViewClicked uses the balance text and
 * dataBean to decide where a WeChat withdrawal tap leads.
 */
package com.haibin.spaceman.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.ExchangeAdapter;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.EnergyDetailData;
import com.haibin.spaceman.beans.MyEnergyDetailModel;
import com.haibin.spaceman.beans.UserInfoData;
import com.haibin.spaceman.customview.ExchangeRuleDialog;
import com.haibin.spaceman.customview.MyTitleView;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.SpUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @PackageName: com.haibin.spaceman.ui.mine
 * @Describe: 我的能量币页面
 */
public class ExchangeActivity extends BaseActivity {
    MyTitleView actTitle;
    TextView mGzTv;
    TextView mNumTv;
    TextView mWxTv;
    TextView mYhkTv;
    LinearLayout mNoDataLl;
    LinearLayout mDataLl;
    RecyclerView mRecyclerview;
    TextView mMoreTv;
    private ExchangeAdapter mExchangeAdapter;
    /**
     * One list object for the whole life of the screen: the adapter is built with it, and each
     * refresh clears and refills it instead of reassigning the field.
     */
    private List<EnergyDetailData> mEnergyDetailData = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange;
    }

    @Override
    public void initData() {
        dataBean= SpUtil.getInstance(ExchangeActivity.this).getUserInfo();
        actTitle.setTitle("我的能量币");

        // The adapter is set before the first request, so the reply always has an adapter to
        // notify.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(ExchangeActivity.this));
        mExchangeAdapter = new ExchangeAdapter(ExchangeActivity.this, R.layout.adatper_exchange_layout, mEnergyDetailData);
        mRecyclerview.setAdapter(mExchangeAdapter);

        getEnergyDetail();
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reading SpUtil again picks up a changed is_auth after the user returns from another
        // screen, and the balance and list are fetched again.
        dataBean= SpUtil.getInstance(ExchangeActivity.this).getUserInfo();
        getEnergyDetail();
    }

    /**
     * Cached user info, replaced in initData and onResume; only the WeChat branch reads it.
     */
    UserInfoData dataBean;
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_exchange_gz_tv:
                new ExchangeRuleDialog(ExchangeActivity.this).showDialog();
                break;
            case R.id.activity_exchange_wx_tv:
                // The balance text must parse as a decimal. Below 10.00, for example 9.50,
                // compareTo gives -1 and the rules dialog shows; 10.00 or more goes on to the
                // is_auth check.
                BigDecimal decimal = new BigDecimal(mNumTv.getText().toString().trim());
                if (decimal.compareTo(new BigDecimal("10.00")) == -1) {
                    new ExchangeRuleDialog(ExchangeActivity.this).showDialog();
                } else {
                    // An is_auth of 0 sends the user to real-name verification first; any other
                    // value opens WeChat withdrawal.
                    if (dataBean.getIs_auth()==0){
                        IntentUtils.getInstence().intent(ExchangeActivity.this, AuthenticationActivity.class);
                    }else{
                        IntentUtils.getInstence().intent(ExchangeActivity.this, WXWithdrawalActivity.class);
                    }
                }
                break;
            case R.id.activity_exchange_yhk_tv:
                // The bank card and history taps navigate directly, with no balance or
                // verification check.
                IntentUtils.getInstence().intent(ExchangeActivity.this, YHKWithdrawalActivity.class);
                break;
            case R.id.activity_exchange_more_tv:
                IntentUtils.getInstence().intent(ExchangeActivity.this, ExchangeListActivity.class);
                break;
        }
    }

    /**
     * Requests type "1" details behind a progress dialog that both callbacks close. On code 200 it
     * sets the balance text from current_total, replaces the list contents and notifies the
     * adapter. An empty list shows mNoDataLl and hides mDataLl, and a non-empty list does the
     * reverse. Other codes toast the server's msg, and failures show ToastUtil's short server
     * toast.
     */
    private void getEnergyDetail() {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        //请求hhtp
        EasyRequestUtil<MyEnergyDetailModel> easyRequestUtil = new EasyRequestUtil<>();
        String s = "https://api.app.example/getEnergyDetail";
        easyRequestUtil.requestBodyData(s, map,
                new OnSuccessCallback<MyEnergyDetailModel>() {
                    @Override
                    public void success(MyEnergyDetailModel myEnergyDetailModel) {
                        dismissProgressDialog();

                        if (myEnergyDetailModel.getCode() == 200) {
                            mNumTv.setText(myEnergyDetailModel.getData().getCurrent_total());
                            mEnergyDetailData.clear();
                            mEnergyDetailData.addAll(myEnergyDetailModel.getData().getList());
                            mExchangeAdapter.notifyDataSetChanged();

                            if (mEnergyDetailData.size() > 0) {
                                mNoDataLl.setVisibility(View.GONE);
                                mDataLl.setVisibility(View.VISIBLE);
                            } else {
                                mNoDataLl.setVisibility(View.VISIBLE);
                                mDataLl.setVisibility(View.GONE);
                            }

                        } else {
                            ToastUtil.showLongStrToast(ExchangeActivity.this, myEnergyDetailModel.getMsg());
                        }
                    }
                }, new OnErrorCallback() {
                    @Override
                    public void error(Exception e) {
                        dismissProgressDialog();
                        ToastUtil.showShortServerToast(ExchangeActivity.this);
                    }
                });
    }
}
