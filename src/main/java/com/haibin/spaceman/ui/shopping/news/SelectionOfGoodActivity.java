/*
 * Shows a paged list of items from the server, with pull-to-refresh and load-more, and opens a
 * detail screen for a tapped row. initData points the recycler view at an adapter that shares
 * couponListData, sets the refresh listener and loads the first page. getData posts the current
 * page and appends the results on success. currentPage is shared state: load-more advances it
 * before the request, refresh resets it to 1 and clears the list, and a failed request steps it
 * back so the next attempt asks for the same page.
 */
package com.haibin.spaceman.ui.shopping.news;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.SelectionOfGoodAdapter;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.GoodThingsListData;
import com.haibin.spaceman.beans.GoodThingsListModel;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.IntentUtils;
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

public class SelectionOfGoodActivity extends BaseActivity {
    ImageView mBackIv;
    RecyclerView mRecyclerView;
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter holds this same list, so each change here must be followed by
     * notifyDataSetChanged for the rows to update.
     */
    private List<GoodThingsListData> couponListData = new ArrayList<>();
    SelectionOfGoodAdapter mMyCouponAdapter;

    /**
     * One-based page number sent with each request; the failure paths never lower it below 1.
     */
    private int currentPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_selection_of_good;
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

    @Override
    public void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mMyCouponAdapter = new SelectionOfGoodAdapter(mContext, R.layout.adatper_selection_good_new_layout, couponListData);
        mRecyclerView.setAdapter(mMyCouponAdapter);

        mMyCouponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is read from the backing list at the tapped position and passed as the
                // string extra "id", which the detail screen reads in its initData.
                IntentUtils.getInstence().intent(SelectionOfGoodActivity.this, SelectionOfGoodDetailsActivity.class, "id", "" + couponListData.get(position).getId());
            }
        });

        setEmptyView("暂无数据哦～",mMyCouponAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                setEmptyView("暂无数据哦",mMyCouponAdapter);
                // The page is advanced before the request, and a failure steps it back: for
                // example, 3 becomes 4 for the request, then returns to 3 if the call fails.
                currentPage = currentPage + 1;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                setEmptyView("暂无数据哦～",mMyCouponAdapter);
                currentPage = 1;
                // The list is cleared and redrawn before the request, so the response is appended
                // to an empty list instead of after stale rows.
                couponListData.clear();
                mMyCouponAdapter.notifyDataSetChanged();
                getData();
            }
        });

        getData();

    }

    private void getData() {
        showDialog();

        EasyRequestUtil<GoodThingsListModel> goodThingsListModelEasyRequestUtil = new EasyRequestUtil<>();
        Map<String, Object> goodThingsListParams = new HashMap<>();
        goodThingsListParams.put("page",currentPage);
        goodThingsListParams.put("page_size","10");
        goodThingsListModelEasyRequestUtil.requestBodyData("https://api.mall.example/getGoodThingsList", goodThingsListParams,
                new OnSuccessCallback<GoodThingsListModel>() {
                    @Override
                    public void success(GoodThingsListModel goodThingsListModel) {
                        dismissProgressDialog();
                        // Any code other than 200 counts as failure, and the server's message is
                        // shown as a toast.
                        if (goodThingsListModel.getCode() == 200) {
                            couponListData.addAll(goodThingsListModel.getData());
                            mMyCouponAdapter.notifyDataSetChanged();
                            finishRefresh(refreshLayout,goodThingsListModel.getData().size(),currentPage);
                        } else {
                            // On failure a fixed count of 11 is passed in place of a real row
                            // count; this is more than the page size of 10 sent with the request.
                            finishRefresh(refreshLayout,11,currentPage);
                            // Undoes the increment made in onLoadMore so the next load-more asks
                            // for the same page again; page 1 is left as is.
                            if (currentPage > 1) currentPage = currentPage - 1;
                            ToastUtil.showShortToast(SelectionOfGoodActivity.this, goodThingsListModel.getMsg());
                        }
                    }
                }, new OnErrorCallback() {
                    @Override
                    public void error(Exception e) {
                        dismissProgressDialog();
                        // A request error gets the same page handling as a non-200 code, but the
                        // toast carries no server message.
                        finishRefresh(refreshLayout,11,currentPage);
                        if (currentPage > 1) currentPage = currentPage - 1;
                        ToastUtil.showShortServerToast(SelectionOfGoodActivity.this);
                    }
                });
    }

    public void onViewClicked() {
        finish();
    }
}
