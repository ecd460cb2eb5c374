/*
 * Shows the user's coupons in a paged list with pull-to-refresh and load-more. initData gives the
 * RecyclerView an adapter built on couponListData and then fetches page 1. A refresh resets
 * currentPage to 1 and empties the list. A load-more increments it. getData appends each returned
 * page to that same list. On an error or a non-200 response the counter steps back, so the next
 * load-more asks for the same page again.
 */
package com.haibin.spaceman.ui.mine;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.CouponAdapter;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.MyCouponListData;
import com.haibin.spaceman.beans.MyCouponListModel;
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

import qiu.niorgai.StatusBarCompat;

public class MyCouponActivity extends BaseActivity {

    ImageView activityShoppingDetailsBackIv;
    RecyclerView mRecyclerView;
    SmartRefreshLayout refreshLayout;


    CouponAdapter mMyCouponAdapter;
    /**
     * The adapter is built on this list, so getData and onRefresh change it in place and then call
     * notifyDataSetChanged rather than replacing it.
     */
    private List<MyCouponListData> couponListData = new ArrayList<>();
    /**
     * One-based page number sent with each request. onRefresh sets it back to 1, onLoadMore
     * increments it before calling getData, and the failure paths undo that increment.
     */
    private int currentPage = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

    @Override
    public void initData() {

        StatusBarCompat.translucentStatusBar(mContext, true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mMyCouponAdapter = new CouponAdapter(mContext, R.layout.adatper_coupon_layout, couponListData);
        mRecyclerView.setAdapter(mMyCouponAdapter);
        setEmptyView("您还没有优惠券哦", mMyCouponAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                setEmptyView("您还没有优惠券哦", mMyCouponAdapter);
                ++currentPage;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                setEmptyView("您还没有优惠券哦", mMyCouponAdapter);
                currentPage = 1;
                // The list is emptied before the request, so the refreshed page replaces the old
                // items instead of being appended after them.
                couponListData.clear();
                mMyCouponAdapter.notifyDataSetChanged();
                getData();
            }
        });

        getData();
    }

    private void getData() {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("page", currentPage);
        // The page size goes out as the string "10" while the page number goes out as an int.
        map.put("page_size", "10");
        new EasyRequestUtil<MyCouponListModel>().requestBodyData("https://shop.example/getMyCouponList", map, new OnSuccessCallback<MyCouponListModel>() {
            @Override
            public void success(MyCouponListModel bean) {
                dismissProgressDialog();
                if (bean.getCode() == 200) {
                    // New items are appended, not substituted. Page 1 follows a cleared list on
                    // refresh, and later pages extend what is already shown.
                    couponListData.addAll(bean.getData());
                    mMyCouponAdapter.notifyDataSetChanged();
                    finishRefresh(refreshLayout, bean.getData().size(), currentPage);
                } else {
                    finishRefresh(refreshLayout, 11, currentPage);
                    ToastUtil.showShortToast(MyCouponActivity.this, bean.getMsg());
                    // Undoes onLoadMore's increment so the failed page is requested again. For
                    // example, a load-more moves 2 to 3, the request fails, and the counter goes
                    // back to 2. Page 1 is never lowered to 0.
                    if (currentPage > 1) {
                        --currentPage;
                    }
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
                finishRefresh(refreshLayout, 11, currentPage);
                ToastUtil.showShortServerToast(MyCouponActivity.this);
                if (currentPage > 1) {
                    --currentPage;
                }
            }
        });
    }

    /**
     * Called by the view binder when the back image is clicked. It closes this screen.
     */
    public void onViewClicked() {
        finish();
    }
}
