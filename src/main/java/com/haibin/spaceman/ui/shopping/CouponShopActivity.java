/*
 * Lists, ten per page, the goods a coupon applies to and opens ShoppingDetailsActivity for a
 * tapped item. initData reads the coupon id from the launching intent, sets up the list and
 * listeners and loads page 1; refresh and load-more adjust currentPage before calling getData.
 * getData takes the raw response text, checks code and msg with org.json first and only then maps
 * the whole text to GoodsListModel with Gson. couponShopListData is the list the adapter holds, so
 * it is changed in place and followed by notifyDataSetChanged.
 */
package com.haibin.spaceman.ui.shopping;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.CouponShoppingAdapter;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.GoodsListData;
import com.haibin.spaceman.beans.GoodsListModel;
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

import org.json.JSONException;
import org.json.JSONObject;

import qiu.niorgai.StatusBarCompat;

/*
Class Description：优惠券适用商品列表Activity
*/
public class CouponShopActivity extends BaseActivity {
    ImageView activityShoppingDetailsBackIv;
    RecyclerView recycler;
    SmartRefreshLayout refreshLayout;

    /**
     * Same object the adapter was built over; clear and addAll keep that link intact.
     */
    private List<GoodsListData> couponShopListData = new ArrayList<>();
    CouponShoppingAdapter mCouponShoppingAdapter;
    private int currentPage = 1;
    /**
     * Sent as the request's type value and never changed in this class.
     */
    private String flag = "coupon";
    private String shop_id = "";
    private String cupon_id = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_shop;
    }

    @Override
    public void initData() {
        StatusBarCompat.translucentStatusBar(mContext, true);
        // Both ids come from a Bundle stored under "couponshop", so the launching intent must
        // carry that bundle; getBundleExtra returns null otherwise.
        shop_id = getIntent().getBundleExtra("couponshop").getString("shop_id");
        cupon_id = getIntent().getBundleExtra("couponshop").getString("cupon_id");
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mCouponShoppingAdapter = new CouponShoppingAdapter(mContext, R.layout.adatper_coupon_shop_layout, couponShopListData);
        recycler.setAdapter(mCouponShoppingAdapter);


        // Opens the product page with the tapped item's id, converted to a string, under the "id"
        // key.
        mCouponShoppingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntentUtils.getInstence().intent(CouponShopActivity.this, ShoppingDetailsActivity.class,
                        "id", "" + couponShopListData.get(position).getId());
            }
        });


        setEmptyView("暂无数据哦～", mCouponShoppingAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                setEmptyView("暂无数据哦", mCouponShoppingAdapter);
                // Raised before the request and lowered again by getData on failure, so a failed
                // page 2 leaves currentPage at 1.
                currentPage++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                setEmptyView("暂无数据哦～", mCouponShoppingAdapter);
                // Resets to page 1 and empties the list first; a successful page-1 response in
                // getData clears it once more before adding.
                currentPage = 1;
                couponShopListData.clear();
                mCouponShoppingAdapter.notifyDataSetChanged();
                getData();
            }
        });

        getData();

    }

    //获取列表数据
    private void getData() {
        showDialog();
        Map<String, Object> couponListMap = new HashMap<>();
        couponListMap.put("type", flag);
        couponListMap.put("sort", "desc");//排序类型：desc:降序；asc升序
        couponListMap.put("coupon_id", cupon_id);//优惠卷ID
        couponListMap.put("page", currentPage);
        couponListMap.put("page_size", "10");
        // goods_type and page_size are sent as strings, page as an int.
        couponListMap.put("goods_type", "0");

        new EasyRequestUtil<String>()
                .requestBodyData("https://api.shop.example/getGoodsList",
                        couponListMap, new OnSuccessCallback<String>() {
                            @Override
                            public void success(String entity) {
                                dismissProgressDialog();
                                try {
                                    // getInt and getString throw JSONException when code or msg is
                                    // missing, which sends control to the catch block below.
                                    JSONObject jsonObject = new JSONObject(entity);
                                    int code = jsonObject.getInt("code");
                                    String msg = jsonObject.getString("msg");
                                    // The result is discarded; the call only makes a response
                                    // whose data key is missing or null fall into the catch block.
                                    jsonObject.getString("data");

                                    if (code == 200) {
                                        GoodsListModel goodsListModel = new Gson().fromJson(entity, GoodsListModel.class);
                                        // On page 1 the list is cleared again, so the first load
                                        // and a refresh show only this response; later pages
                                        // append.
                                        if (currentPage == 1) {
                                            couponShopListData.clear();
                                        }
                                        couponShopListData.addAll(goodsListModel.getData().getGoods_list());
                                        mCouponShoppingAdapter.notifyDataSetChanged();
                                        // finishRefresh receives the number of goods this page
                                        // returned and the page number.
                                        finishRefresh(refreshLayout, goodsListModel.getData().getGoods_list().size(), currentPage);
                                    } else {
                                        // A non-200 code appends nothing, steps the page back
                                        // unless it is 1 and shows the server's msg.
                                        finishRefresh(refreshLayout, 11, currentPage);
                                        if (currentPage > 1) {
                                            currentPage--;
                                        }
                                        ToastUtil.showShortToast(CouponShopActivity.this, msg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // Malformed JSON gets the same rollback as a non-200 code but
                                    // shows the generic server toast.
                                    finishRefresh(refreshLayout, 11, currentPage);
                                    if (currentPage > 1) {
                                        currentPage--;
                                    }
                                    ToastUtil.showShortServerToast(CouponShopActivity.this);
                                }
                            }
                        }, new OnErrorCallback() {
                    @Override
                    public void error(Exception exception) {
                        dismissProgressDialog();
                        // Request failures are handled exactly like the catch block above.
                        finishRefresh(refreshLayout, 11, currentPage);
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        ToastUtil.showShortServerToast(CouponShopActivity.this);
                    }
                });
    }


    @Override
    public boolean haveEventBus() {
        return false;
    }


    /**
     * Called through the view binder's back-image click.
     */
    public void onViewClicked() {
        finish();
    }
}
