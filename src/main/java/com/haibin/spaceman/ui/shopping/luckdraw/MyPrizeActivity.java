/*
 * Lists the user's prize records with pull-to-refresh and load-more paging. initData makes the
 * adapter over the shared data list, sets the empty view and fetches the first page. Refresh
 * clears the list and goes back to page 1, while load more moves currentPage forward before
 * fetching. Each request appends to the list when the response succeeds, and currentPage is moved
 * back when a later page fails.
 */
package com.haibin.spaceman.ui.shopping.luckdraw;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.PrizeAdapter;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.MyIntegralLotteryData;
import com.haibin.spaceman.beans.MyIntegralLotteryModel;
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

//我的领奖记录
public class MyPrizeActivity extends BaseActivity {

    ImageView backIv;
    RecyclerView mRecyclerview;
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter is given this same list, so adding to it and then calling notifyDataSetChanged
     * is what updates the screen.
     */
    private List<MyIntegralLotteryData> data = new ArrayList<>();
    private int currentPage = 1;
    private PrizeAdapter mPrizeAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_prize;
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

    @Override
    public void initData() {

        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is made before the first fetch so the success callback always has an adapter
        // to notify.
        mPrizeAdapter = new PrizeAdapter(this, R.layout.adapter_prize_layout, data);
        mRecyclerview.setAdapter(mPrizeAdapter);
        setEmptyView(R.mipmap.wujp, "您还没有领奖记录哦", mPrizeAdapter);

        getMyIntegralLotteryPrizeList();

        //刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is moved forward before the request; the callbacks move it back if this
                // page fails.
                currentPage++;
                getMyIntegralLotteryPrizeList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared before the request, and the adapter is only notified when a
                // code 200 response arrives.
                currentPage = 1;
                data.clear();
                getMyIntegralLotteryPrizeList();
            }
        });

    }

    private void getMyIntegralLotteryPrizeList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", currentPage);
        // Each request asks for pages of 100 records, sent as the string "100".
        map.put("page_size", "100");
        new EasyRequestUtil<MyIntegralLotteryModel>().requestBodyData("https://shop.luckdraw.example/getMyIntegralLotteryPrizeList", map, new OnSuccessCallback<MyIntegralLotteryModel>() {
            @Override
            public void success(MyIntegralLotteryModel formData) {
                if (formData.getCode() == 200) {
                    // Records are appended, so page 2 adds to page 1's rows, and a refresh relies
                    // on the earlier clear.
                    data.addAll(formData.getData());
                    mPrizeAdapter.notifyDataSetChanged();

                } else {
                    ToastUtil.showLongStrToast(MyPrizeActivity.this, formData.getMsg());
                }

                finishRefresh(refreshLayout, 10, currentPage);
                // A failed later page moves the counter back, so after a failed page 3 the next
                // load more asks for page 3 again; page 1 is never moved below 1.
                if (formData.getCode() != 200 && currentPage > 1) {
                    currentPage--;
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                finishRefresh(refreshLayout, 10, currentPage);
                // Any transport error also ends the refresh animation and moves a later page back,
                // the same way a non-200 code does.
                if (currentPage > 1) {
                    currentPage--;
                }
                ToastUtil.showShortServerToast(MyPrizeActivity.this);
            }
        });
    }

    public void onViewClicked() {
        finish();
    }
}
