/*
 * Shows a paged list of coupons the user can claim, ten per request, and lets the user claim one
 * or, once claimed, leave or open its shop. initData wires the list, adapter and listeners and
 * then loads page 1; refresh and load-more set currentPage before calling getData, which appends
 * the response to couponListData. The adapter reads that same list, so every change to it is
 * followed by notifyDataSetChanged. receiveCoupon updates the tapped entry in place when the
 * server accepts the claim.
 */
package com.haibin.spaceman.ui.shopping;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.CouponReceiveAdapter;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.CouponListData;
import com.haibin.spaceman.beans.CouponListModel;
import com.haibin.spaceman.beans.ResponseNodata;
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

import qiu.niorgai.StatusBarCompat;

/*
Class Description：优惠券领取Activity
*/
public class CouponReceiveActivity extends BaseActivity {

    ImageView activityShoppingDetailsBackIv;
    RecyclerView mRecyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * The adapter is built over this very list, so it must be changed in place; assigning a new
     * list would leave the adapter showing the old one.
     */
    private List<CouponListData> couponListData = new ArrayList<>();
    CouponReceiveAdapter mMyCouponAdapter;
    /**
     * Page number sent to the server, starting at 1; load-more raises it before the request and
     * the failure paths lower it again.
     */
    private int currentPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_receive;
    }

    @Override
    public void initData() {
        StatusBarCompat.translucentStatusBar(mContext, true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mMyCouponAdapter = new CouponReceiveAdapter(mContext, R.layout.adatper_dialog_coupon_receive_layout, couponListData);
        mRecyclerView.setAdapter(mMyCouponAdapter);
        setEmptyView("暂无优惠卷可以领取哦", mMyCouponAdapter);

        // The adapter reports a claim tap by list position; the coupon id is sent as a string and
        // the same position is later used to update that entry.
        mMyCouponAdapter.setmOnOnCouponReceiveAdapterLister(new CouponReceiveAdapter.OnOnCouponReceiveAdapterLister() {
            @Override
            public void onClick(int position) {
                //领取优惠券
                receiveCoupon(position, "" + couponListData.get(position).getId());
            }
        });


        //已领取时：使用类型1关闭页面，否则去店铺
        mMyCouponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any is_receive value other than 1 leaves the tap without effect.
                if (couponListData.get(position).getIs_receive() == 1) {
                    if (couponListData.get(position).getCoupon_use_type() == 1) {
                        finish();
                    } else {
                        IntentUtils.getInstence().intent(CouponReceiveActivity.this, ShopNewActivity.class,
                                "id", "" + couponListData.get(position).getShop_id());
                    }
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                setEmptyView("暂无优惠卷可以领取哦", mMyCouponAdapter);
                // Raised before the request; if it fails, getData lowers it again, so a failed
                // load of page 3 leaves currentPage at 2 and the next load-more asks for page 3
                // again.
                currentPage++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                setEmptyView("暂无优惠卷可以领取哦", mMyCouponAdapter);
                // Clearing and notifying before the request empties the screen, so the page-1
                // response appended by getData replaces the old rows instead of adding to them.
                currentPage = 1;
                couponListData.clear();
                mMyCouponAdapter.notifyDataSetChanged();
                getData();
            }
        });

        getData();
    }

    //获取列表数据
    private void getData() {
        // Opens the progress dialog; both the success and the error callback below close it.
        showDialog();
        Map<String, Object> couponListMap = new HashMap<>();
        couponListMap.put("page", currentPage);
        couponListMap.put("page_size", "10");
        new EasyRequestUtil<CouponListModel>()
                .requestBodyData("https://api.shop.example/getCouponList",
                        couponListMap, new OnSuccessCallback<CouponListModel>() {
                            @Override
                            public void success(CouponListModel entity) {
                                dismissProgressDialog();
                                if (entity.getCode() == 200) {
                                    couponListData.addAll(entity.getData());
                                    mMyCouponAdapter.notifyDataSetChanged();
                                    // finishRefresh receives how many coupons this page returned
                                    // along with the page number.
                                    finishRefresh(refreshLayout, entity.getData().size(), currentPage);
                                } else {
                                    // A non-200 code appends nothing, steps the page back unless
                                    // it is already 1 so the next load-more repeats it, and shows
                                    // the server's own msg.
                                    finishRefresh(refreshLayout, 11, currentPage);
                                    if (currentPage > 1) {
                                        currentPage--;
                                    }
                                    ToastUtil.showShortToast(CouponReceiveActivity.this, entity.getMsg());
                                }
                            }
                        }, new OnErrorCallback() {
                    @Override
                    public void error(Exception exception) {
                        dismissProgressDialog();
                        // The request failure path mirrors the non-200 branch, except that a
                        // generic server toast replaces the server's msg.
                        finishRefresh(refreshLayout, 11, currentPage);
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        ToastUtil.showShortServerToast(CouponReceiveActivity.this);
                    }
                });
    }


    //领取优惠券
    private void receiveCoupon(int postion, String couponId) {
        // postion is the index the adapter reported at tap time; after the response it is used to
        // find the entry to update.
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("coupon_id", couponId);//领取优惠卷ID

        new EasyRequestUtil<ResponseNodata>()
                .requestBodyData("https://api.shop.example/receiveCoupon",
                        map, new OnSuccessCallback<ResponseNodata>() {
                            @Override
                            public void success(ResponseNodata entity) {
                                dismissProgressDialog();
                                // The server's msg is shown whether or not the claim succeeded.
                                ToastUtil.showShortToast(CouponReceiveActivity.this, entity.getMsg());
                                if (entity.getCode() == 200) {
                                    // On success the entry is updated locally instead of reloading
                                    // the page: it becomes claimed, receive_num rises by one and
                                    // coupon_num falls by one, so an entry with receive_num 0 and
                                    // coupon_num 5 then shows 1 and 4.
                                    couponListData.get(postion).setIs_receive(1);
                                    couponListData.get(postion).setReceive_num(couponListData.get(postion).getReceive_num() + 1);
                                    couponListData.get(postion).setCoupon_num(couponListData.get(postion).getCoupon_num() - 1);
                                    mMyCouponAdapter.notifyDataSetChanged();
                                }
                            }
                        }, new OnErrorCallback() {
                    @Override
                    public void error(Exception exception) {
                        dismissProgressDialog();
                        finishRefresh(refreshLayout, 11, currentPage);
                        ToastUtil.showShortServerToast(CouponReceiveActivity.this);
                    }
                });
    }


    @Override
    public boolean haveEventBus() {
        return false;
    }


    /**
     * Runs when the view binder's back-image listener fires.
     */
    public void onViewClicked() {
        finish();
    }
}
