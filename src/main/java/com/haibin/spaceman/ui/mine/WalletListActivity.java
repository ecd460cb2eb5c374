/*
 * Pages through energy-detail entries (type "2", 10 per request) inside a SmartRefreshLayout and
 * shows two totals from each response. currentPage is state shared by the refresh/load-more
 * listener and the request callbacks. Load-more increments it before fetching. Refresh resets it
 * to 1 and empties the list. A failed request above page 1 decrements it, so the next load-more
 * asks for the same page again. Each successful page is appended to mEnergyDetailData, which the
 * WalletAdapter displays by reference. Every response finishes both the refresh and the load-more
 * indicator.
 */
package com.haibin.spaceman.ui.mine;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.WalletAdapter;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.EnergyDetailData;
import com.haibin.spaceman.beans.MyEnergyDetailModel;
import com.haibin.spaceman.customview.MyTitleView;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 钱包明细
 */
public class WalletListActivity extends BaseActivity {
    MyTitleView actTitle;
    RecyclerView mRecyclerview;
    SmartRefreshLayout refreshLayout;
    TextView mTxTv;
    TextView mSrTv;

    /**
     * The adapter holds this list by reference, and each page's entries are appended into it.
     */
    private List<EnergyDetailData> mEnergyDetailData = new ArrayList<>();
    private WalletAdapter mExchangeAdapter;
    /**
     * This is the 1-based number of the page most recently requested. It never drops below 1,
     * because the rollbacks only decrement when it is above 1.
     */
    private int currentPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_list;
    }

    @Override
    public void initData() {
        actTitle.setTitle("太空里程详情");
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mExchangeAdapter = new WalletAdapter(this, R.layout.adatper_exchange_layout, mEnergyDetailData);
        mRecyclerview.setAdapter(mExchangeAdapter);

        // Fetches page 1 first; the pull listeners are attached only after this request has been
        // sent.
        getEnergyDetail();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, for example from 2 to 3. The callbacks
                // roll it back if that page fails.
                currentPage++;
                getEnergyDetail();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                // Clearing and notifying right away removes the old rows before page 1 returns, so
                // the success callback appends to an empty list.
                mEnergyDetailData.clear();
                mExchangeAdapter.notifyDataSetChanged();
                getEnergyDetail();
            }
        });
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }


    private void getEnergyDetail() {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("type", "2");
        // currentPage is read when the request is built, so the request carries whatever value the
        // listener set just before calling.
        map.put("page", currentPage);
        map.put("page_size", "10");
        new EasyRequestUtil<MyEnergyDetailModel>()
                .requestBodyData("https://api.example/getEnergyDetail", map, new OnSuccessCallback<MyEnergyDetailModel>() {
                    @Override
                    public void success(MyEnergyDetailModel myEnergyDetailModel) {
                        dismissProgressDialog();
                        // Both indicators are finished because the callback cannot tell whether a
                        // refresh or a load-more started this request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (myEnergyDetailModel.getCode() == 200) {
                            // Every page response overwrites both totals, so they show the values
                            // from the latest reply.
                            mTxTv.setText(myEnergyDetailModel.getData().getExpend_total());
                            mSrTv.setText(myEnergyDetailModel.getData().getTotal());
                            // This appends rather than replaces the list; refresh depends on the
                            // clear it did earlier.
                            mEnergyDetailData.addAll(myEnergyDetailModel.getData().getList());
                            mExchangeAdapter.notifyDataSetChanged();
                        } else {
                            // Rolls back the page increment. For example, if a load-more moved the
                            // page from 2 to 3 and the server rejects it, the page returns to 2
                            // and the next load-more asks for page 3 again. Page 1 is never
                            // decremented.
                            if (currentPage > 1) {
                                currentPage--;
                            }
                            ToastUtil.showLongStrToast(WalletListActivity.this, myEnergyDetailModel.getMsg());
                        }

                    }
                }, new OnErrorCallback() {
                    @Override
                    public void error(Exception e) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        dismissProgressDialog();
                        // A transport failure gets the same rollback as a server-side rejection
                        // above.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        ToastUtil.showShortServerToast(WalletListActivity.this);
                    }
                });
    }

}
