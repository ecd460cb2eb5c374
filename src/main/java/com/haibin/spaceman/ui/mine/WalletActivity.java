/*
 * Shows the user's current mileage total and a list of energy-detail entries, both loaded from the
 * getEnergyDetail endpoint with type "2". initData sets up a RecyclerView whose WalletAdapter
 * shares the mEnergyDetailData list. The success callback refreshes the screen by clearing and
 * refilling that same list in place and then notifying the adapter. The request runs from initData
 * and again on every onResume. Taps on the two clickable views open LuckDrawActivity or
 * WalletListActivity. initData dereferences the bound view fields, so binding must have run before
 * it.
 */
package com.haibin.spaceman.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.WalletAdapter;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.EnergyDetailData;
import com.haibin.spaceman.beans.MyEnergyDetailModel;
import com.haibin.spaceman.customview.MyTitleView;
import com.haibin.spaceman.ui.shopping.luckdraw.LuckDrawActivity;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 钱包
 */

public class WalletActivity extends BaseActivity {


    /**
     * These fields are package-visible rather than private so the ViewBinder in the same package
     * can assign them, and unbind sets them back to null.
     */
    MyTitleView actTitle;
    TextView mNumTv;
    TextView mScTv;
    LinearLayout mNoDataLl;
    RecyclerView mRecyclerview;
    TextView mMoreTv;
    LinearLayout mDataLl;

    /**
     * The adapter receives this list by reference. It must be changed in place and never replaced,
     * or the adapter would keep showing the old list.
     */
    private List<EnergyDetailData> mEnergyDetailData = new ArrayList<>();
    private WalletAdapter mWalletAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initData() {
        actTitle.setTitle("我的太空里程");

        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mWalletAdapter = new WalletAdapter(this, R.layout.adatper_exchange_layout, mEnergyDetailData);
        mRecyclerview.setAdapter(mWalletAdapter);


        // The same request is sent again from onResume, so the data also reloads whenever the
        // screen comes back to the foreground.
        getEnergyDetail();

    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here means the total and the list reflect anything changed in screens opened
        // from this one, such as the lucky-draw screen.
        getEnergyDetail();
    }

    public void onViewClicked(View view) {
        // Both clickable views reach this method through the binder. Any other id matches no case
        // and does nothing.
        switch (view.getId()) {
            case R.id.activity_exchange_sc_tv:
                IntentUtils.getInstence().intent(this, LuckDrawActivity.class);
                break;
            case R.id.activity_exchange_more_tv:
                IntentUtils.getInstence().intent(this, WalletListActivity.class);

                break;
        }
    }


    private void getEnergyDetail() {
        // The dialog opened here is closed by dismissProgressDialog in both the success and the
        // error callback, so every response path closes it.
        showDialog();
        Map<String, Object> map = new HashMap<>();
        // Unlike WalletListActivity, this request sends no page or page_size, only the type
        // filter.
        map.put("type", "2");
        new EasyRequestUtil<MyEnergyDetailModel>()
                .requestBodyData("https://api.example/getEnergyDetail", map, new OnSuccessCallback<MyEnergyDetailModel>() {
                    @Override
                    public void success(MyEnergyDetailModel myEnergyDetailModel) {
                        dismissProgressDialog();
                        // Code 200 means success. Any other code shows the server's message and
                        // leaves the previous total and list on screen.
                        if (myEnergyDetailModel.getCode() == 200) {
                            mNumTv.setText(myEnergyDetailModel.getData().getCurrent_total());
                            // Clearing before addAll replaces the rows instead of appending them,
                            // so repeated onResume fetches do not duplicate entries.
                            mEnergyDetailData.clear();
                            mEnergyDetailData.addAll(myEnergyDetailModel.getData().getList());
                            mWalletAdapter.notifyDataSetChanged();
                            // Exactly one of the two containers is visible at a time. For example,
                            // an empty list of size 0 shows the no-data layout and hides the data
                            // layout.
                            if (mEnergyDetailData.size()>0){
                                mNoDataLl.setVisibility(View.GONE);
                                mDataLl.setVisibility(View.VISIBLE);
                            }else {
                                mNoDataLl.setVisibility(View.VISIBLE);
                                mDataLl.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtil.showLongStrToast(WalletActivity.this, myEnergyDetailModel.getMsg());
                        }

                    }
                }, new OnErrorCallback() {
                    @Override
                    public void error(Exception e) {
                        // On a transport failure the code only closes the dialog and shows the
                        // generic server toast; the displayed data stays as it was.
                        dismissProgressDialog();
                        ToastUtil.showShortServerToast(WalletActivity.this);
                    }
                });
    }
}
