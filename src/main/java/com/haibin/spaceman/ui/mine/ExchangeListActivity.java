/*
 * Shows a paged list of energy detail entries and two totals, loaded from a remote endpoint ten
 * entries at a time. initData wires the RecyclerView to an adapter over mEnergyDetailData, fetches
 * page 1, and installs a pull-to-refresh/load-more listener. Load-more advances currentPage and
 * appends the next page, while refresh resets to page 1 and empties the list first. Every request
 * goes through getEnergyDetail, which stops both refresh animations on any outcome.
 */
package com.haibin.spaceman.ui.mine;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.ExchangeAdapter;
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

public class ExchangeListActivity extends BaseActivity {


    MyTitleView actTitle;
    RecyclerView mRecyclerview;
    SmartRefreshLayout refreshLayout;
    TextView mTxTv;
    TextView mSrTv;
    private ExchangeAdapter mExchangeAdapter;
    /**
     * This is the list handed to the adapter, so it is mutated in place: appended on each success
     * and cleared only on refresh.
     */
    private List<EnergyDetailData> mEnergyDetailData=new ArrayList<>();
    private int currentPage=1;
    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_list;
    }

    @Override
    public void initData() {
        actTitle.setTitle("能量币详情");
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before the first request, so the response's notifyDataSetChanged
        // has an adapter to refresh.
        mExchangeAdapter=new ExchangeAdapter(this,R.layout.adatper_exchange_layout,mEnergyDetailData);
        mRecyclerview.setAdapter(mExchangeAdapter);
        getEnergyDetail();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                currentPage+=1;
                getEnergyDetail();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage=1;
                // Rows are cleared and the adapter is notified before the request, so old entries
                // disappear while page 1 loads.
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

    private void getEnergyDetail(){
        showDialog();
        EasyRequestUtil easyRequestUtil=new EasyRequestUtil();
        Map<String,Object> map=new HashMap<>();
        map.put("type","1");
        map.put("page",currentPage);
        map.put("page_size","10");
        easyRequestUtil.requestBodyData("https://mobile-api.example/getEnergyDetail", map, new OnSuccessCallback<MyEnergyDetailModel>() {
            @Override
            public void success(MyEnergyDetailModel myEnergyDetailModel) {
                dismissProgressDialog();
                // Both finish calls run on every success, so the animation stops whether refresh
                // or load-more started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if(myEnergyDetailModel.getCode()==200){
                    // Totals are overwritten on each response, while list items accumulate across
                    // pages.
                    mTxTv.setText(myEnergyDetailModel.getData().getExpend_total());
                    mSrTv.setText(myEnergyDetailModel.getData().getTotal());
                    mEnergyDetailData.addAll(myEnergyDetailModel.getData().getList());
                    mExchangeAdapter.notifyDataSetChanged();
                }else {
                    ToastUtil.showLongStrToast(ExchangeListActivity.this,myEnergyDetailModel.getMsg());
                    // Rolling back the page makes the next load-more ask for the same page again.
                    // For example, a failed fetch of page 3 leaves currentPage at 2, so the next
                    // pull-up requests page 3 once more. Page 1 is never decremented.
                    if(currentPage>1){ currentPage-=1; }
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                dismissProgressDialog();
                ToastUtil.showShortServerToast(ExchangeListActivity.this);
                if(currentPage>1){ currentPage-=1; }
            }
        });
    }


}
