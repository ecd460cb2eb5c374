/*
 * Shows the goods of one community store that match a search keyword, together with a slide-up
 * cart panel and a bottom bar with totals. initData reads the keyword from the intent and the
 * saved cart from SpUtil, sets up two adapters and requests the goods. Every cart change (minus,
 * plus, clear) is written to SpUtil first. setCartData then rereads SpUtil to redraw the bar and
 * the panel list, and setSpac copies the stored cart quantities onto the search results.
 * mShoppingCartData, goodsDatas and mGoodsListData are shared by all these paths. Both adapters
 * must exist before setCartData or setSpac runs, since each of them notifies one.
 */
package com.haibin.spaceman.ui.shopping.store;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.SearchResultCommunityStoreGoodAdapter;
import com.haibin.spaceman.adapter.ShoppingCarAdapter;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.GoodsListData;
import com.haibin.spaceman.beans.GoodsListModel;
import com.haibin.spaceman.beans.MessageEvent;
import com.haibin.spaceman.beans.ShoppingCartData;
import com.haibin.spaceman.beans.ShoppingCartListData;
import com.haibin.spaceman.customview.MoneyTextView;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.SpUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultCommunityStoreGoodActivity extends BaseActivity {

    /**
     * Backs the search result adapter, which is given this same object. The list is only cleared
     * and refilled, never reassigned.
     */
    private List<GoodsListData> mGoodsListData = new ArrayList<>();
    private String search;

    @BindView(R.id.img_top_back)
    ImageView imgTopBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.activity_search_goods_result_no_ll)
    LinearLayout mNoLl;
    @BindView(R.id.activity_search_goods_result_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.shopping_cart_layout2)
    RelativeLayout shoppingCartLayout2;
    @BindView(R.id.dialog_shopping_cart_layout_price_tv)
    TextView mShoppingCartLayoutPriceTv;
    @BindView(R.id.dialog_shopping_cart_layout_del_tv)
    LinearLayout mShoppingCartLayoutDelTv;
    @BindView(R.id.dialog_shopping_cart_layout_recyclerview)
    RecyclerView dialogShoppingCartLayoutRecyclerview;
    @BindView(R.id.shopping_cart_layout)
    RelativeLayout shoppingCartLayout;
    @BindView(R.id.activity_community_store_details_contact_ll)
    LinearLayout mContactLl;
    @BindView(R.id.activity_community_store_details_shopping_cart_iv)
    ImageView mShoppingCartIv;
    @BindView(R.id.activity_community_store_details_shopping_cart_num_iv)
    TextView mShoppingCartNumIv;
    @BindView(R.id.activity_community_store_details_shopping_cart_all_price_tv)
    MoneyTextView mShoppingCartAllPriceTv;
    @BindView(R.id.activity_community_store_details_shopping_cart_all_price2_tv)
    TextView mShoppingCartAllPrice2Tv;
    @BindView(R.id.activity_community_store_details_shopping_cart_fare_price_tv)
    MoneyTextView mShoppingCartFarePriceTv;
    @BindView(R.id.activity_community_store_details_shopping_cart_price_tv)
    MoneyTextView mShoppingCartPriceTv;
    @BindView(R.id.activity_community_store_details_submit_tv)
    TextView mSubmitTv;
    @BindView(R.id.layout_add_shopping_cart_ll)
    LinearLayout layoutAddShoppingCartLl;
    @BindView(R.id.dialog_shopping_cart_layout_clear_tv)
    TextView mClearTv;

    /**
     * Current cart snapshot. setCartData and setSpac both replace it with a fresh read from
     * SpUtil, so an edit survives those calls only if it was saved to SpUtil first.
     */
    public ShoppingCartData mShoppingCartData;
    /**
     * Row list of the cart panel adapter; it is refilled in place so the adapter keeps seeing the
     * same object.
     */
    private List<ShoppingCartListData> goodsDatas = new ArrayList<>();
    private ShoppingCarAdapter mDialogCouponAdapter;
    SearchResultCommunityStoreGoodAdapter searchShoppingAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result_community_store_good;
    }

    @Override
    public boolean haveEventBus() {
        return true;
    }

    @Override
    public void initData() {
        // The keyword becomes the title and is sent as the keyword parameter in getGoodsList.
        search = getIntent().getStringExtra("search");
        mShoppingCartData = SpUtil.getInstance(this).getShoppingCartData();
        goodsDatas.addAll(mShoppingCartData.getShoppingCartListData());

        tvTopTitle.setText(search);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        searchShoppingAdapter = new SearchResultCommunityStoreGoodAdapter(this, R.layout.adatper_search_result_community_store_good_layout, mGoodsListData);
        mRecycler.setAdapter(searchShoppingAdapter);
        // Message shown when the result list is empty.
        setEmptyView("本店未查到您想要的物品", searchShoppingAdapter);

        searchShoppingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The position indexes mGoodsListData directly, which holds because the adapter
                // displays that same list. The id is passed as a string extra.
                IntentUtils.getInstence().intent(SearchResultCommunityStoreGoodActivity.this, CommunityStoreGoodDetailsActivity.class,
                        "id", "" + mGoodsListData.get(i).getId());
            }
        });

        // Requested before the cart panel adapter exists. The response path only touches the
        // result adapter, through setSpac, so this order is fine.
        getGoodsList();

        dialogShoppingCartLayoutRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mDialogCouponAdapter = new ShoppingCarAdapter(mContext, R.layout.adatper_dialog_shopping_car_layout, goodsDatas);
        dialogShoppingCartLayoutRecyclerview.setAdapter(mDialogCouponAdapter);
        mDialogCouponAdapter.setShoppingCarAdapterClickListener(new ShoppingCarAdapter.ShoppingCarAdapterClickListener() {
            @Override
            public void reduceClick(int pos, ShoppingCartListData shopGoodsSpecsDataList) {
                // Works on the row at pos in goodsDatas. A count that would reach zero removes the
                // row instead: num 1 gives 0, and the entry leaves the cart.
                int num = goodsDatas.get(pos).getNum() - 1;
                if (num > 0) {
                    goodsDatas.get(pos).setNum(num);
                } else {
                    goodsDatas.remove(pos);
                }
                // Save first, then refresh. setCartData and setSpac reread the cart from SpUtil,
                // so skipping the save would undo this change.
                mShoppingCartData.setShoppingCartListData(goodsDatas);
                SpUtil.getInstance(mContext).setShoppingCartData(mShoppingCartData);
                mDialogCouponAdapter.notifyDataSetChanged();
                setCartData();
                setSpac();
            }

            @Override
            public void addClick(int pos, ShoppingCartListData shopGoodsSpecsDataList) {
                // Increases only while the count is below stock_num. With num 3 and stock_num 3,
                // nothing changes and a toast is shown instead.
                if (shopGoodsSpecsDataList.getNum() < shopGoodsSpecsDataList.getStock_num()) {
                    int num = shopGoodsSpecsDataList.getNum() + 1;
                    goodsDatas.get(pos).setNum(num);

                    mShoppingCartData.setShoppingCartListData(goodsDatas);
                    SpUtil.getInstance(mContext).setShoppingCartData(mShoppingCartData);
                    mDialogCouponAdapter.notifyDataSetChanged();
                    setCartData();
                    setSpac();
                } else {
                    ToastUtil.showLongStrToast(SearchResultCommunityStoreGoodActivity.this, "不能再多啦");
                }
            }
        });
        // Fills the bar and panel from the stored cart. It must come after mDialogCouponAdapter is
        // created, because it notifies that adapter.
        setCartData();
    }

    /**
     * Requests page 1 with a page_size of 10, and nothing here loads later pages. The store id is
     * read from the static shop_id of CommunityStoreDetailsActivity, so that value must already be
     * set when this screen opens.
     */
    private void getGoodsList() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "sales");
        params.put("shop_id", CommunityStoreDetailsActivity.shop_id);
        params.put("keyword", search);
        params.put("goods_type", "1");
        params.put("page", "1");
        params.put("page_size", "10");
        new EasyRequestUtil<GoodsListModel>()
                .requestBodyData("https://shop.example/getGoodsList", params, new OnSuccessCallback<GoodsListModel>() {
                    @Override
                    public void success(GoodsListModel listModelBaseModel) {
                        // Only code 200 replaces the results. Any other code keeps the previous
                        // list and shows the server's message.
                        if (listModelBaseModel.getCode() == 200) {
                            mGoodsListData.clear();
                            // The add-to-cart bar is shown only when at least one result came
                            // back.
                            if (listModelBaseModel.getData().getGoods_list().size() > 0) {
                                layoutAddShoppingCartLl.setVisibility(View.VISIBLE);
                            } else {
                                layoutAddShoppingCartLl.setVisibility(View.GONE);
                            }
                            mGoodsListData.addAll(listModelBaseModel.getData().getGoods_list());
                            // setSpac copies cart quantities onto the new items and calls
                            // notifyDataSetChanged, which is what makes the refilled list appear.
                            setSpac();
                        } else {
                            ToastUtil.showLongStrToast(SearchResultCommunityStoreGoodActivity.this, listModelBaseModel.getMsg());
                        }
                    }
                }, new OnErrorCallback() {
                    @Override
                    public void error(Exception e) {
                        // A request failure only shows a short toast, and the list keeps whatever
                        // it held.
                        ToastUtil.showShortServerToast(SearchResultCommunityStoreGoodActivity.this);
                    }
                });
    }

    @OnClick({R.id.img_top_back, R.id.tv_top_title, R.id.activity_community_store_details_contact_ll, R.id.activity_community_store_details_shopping_cart_iv, R.id.shopping_cart_layout2, R.id.activity_community_store_details_submit_tv,
            R.id.dialog_shopping_cart_layout_clear_tv})
    public void onViewClicked(View view) {
        // All seven bound click targets arrive here and are told apart by view id; the back arrow
        // and the title both close the screen.
        switch (view.getId()) {
            case R.id.img_top_back:
            case R.id.tv_top_title:
                finish();
                break;
            case R.id.activity_community_store_details_contact_ll:
                diallPhone();
                break;
            case R.id.activity_community_store_details_shopping_cart_iv:
                // Toggles the cart panel. When it is visible, it slides down by its own height
                // (toY 1.0 relative to itself) over 700 ms. The overlay is hidden at the start of
                // the slide and the panel itself at the end.
                if (shoppingCartLayout.getVisibility() == View.VISIBLE) {
                    TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                            1f);
                    translateAnimation.setDuration(700);
                    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            shoppingCartLayout2.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            shoppingCartLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    shoppingCartLayout.startAnimation(translateAnimation);
                } else {
                    // Showing reverses this. The panel is made VISIBLE before the animation
                    // starts, since a GONE view is not drawn, and slides up from one full height
                    // below. The overlay returns only when the slide ends.
                    TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF,
                            0f);
                    translateAnimation.setDuration(700);
                    shoppingCartLayout.setVisibility(View.VISIBLE);
                    shoppingCartLayout.startAnimation(translateAnimation);
                    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            shoppingCartLayout2.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
                break;
            case R.id.shopping_cart_layout2:
                // Tapping the overlay closes the panel with the same slide-down as the toggle's
                // hide branch.
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                        1f);
                translateAnimation.setDuration(700);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        shoppingCartLayout2.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        shoppingCartLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                shoppingCartLayout.startAnimation(translateAnimation);
                break;
            case R.id.activity_community_store_details_submit_tv:
                IntentUtils.getInstence().needLogintIntent(mContext, CommunityStoreOrderSureActivity.class);
                break;
            case R.id.dialog_shopping_cart_layout_clear_tv:
                // Follows the same save-then-refresh order as the quantity buttons, so the empty
                // cart survives the reread in setCartData.
                goodsDatas.clear();
                mShoppingCartData.setShoppingCartListData(goodsDatas);
                SpUtil.getInstance(mContext).setShoppingCartData(mShoppingCartData);
                mDialogCouponAdapter.notifyDataSetChanged();
                setCartData();
                setSpac();
                break;
        }
    }

    public void diallPhone() {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call. The
        // number comes from the cart data.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + mShoppingCartData.getPhone());
        intent.setData(data);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only this event code triggers a refresh of both the cart bar and the result quantities,
        // each reread from SpUtil. Every other code is ignored here.
        if (messageEvent.getCode() == 10133) {
            setCartData();
            setSpac();
        }
    }

    private void setCartData() {
        // Rereads the cart from SpUtil, which discards any cart edits that were not saved.
        mShoppingCartData = SpUtil.getInstance(this).getShoppingCartData();
        goodsDatas.clear();
        goodsDatas.addAll(mShoppingCartData.getShoppingCartListData());
        mDialogCouponAdapter.notifyDataSetChanged();
        mShoppingCartPriceTv.setText("¥" + mShoppingCartData.getUp_deliver_price() + "起送");
        mShoppingCartFarePriceTv.setText("另需配送费¥" + mShoppingCartData.getDeliver_price());
        mShoppingCartNumIv.setText(mShoppingCartData.getAllNum() + "");
        // isUpdeliver chooses between the submit button and the minimum-order text.
        if (mShoppingCartData.isUpdeliver()) {
            mSubmitTv.setVisibility(View.VISIBLE);
            mShoppingCartPriceTv.setVisibility(View.GONE);
        } else {
            mSubmitTv.setVisibility(View.GONE);
            mShoppingCartPriceTv.setVisibility(View.VISIBLE);
        }
        // Strike-through is added to the paint's flags, so anti-aliasing stays.
        mShoppingCartAllPrice2Tv.getPaint().setFlags(mShoppingCartAllPrice2Tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (goodsDatas.size() > 0) {
            mShoppingCartAllPriceTv.setText("¥" + mShoppingCartData.getShowPrice());
            mShoppingCartAllPrice2Tv.setText(mShoppingCartData.getAllShowPrice());
            mShoppingCartNumIv.setVisibility(View.VISIBLE);
            mShoppingCartIv.setImageResource(R.mipmap.gouwuche1);
            mShoppingCartLayoutPriceTv.setText(mShoppingCartData.FullReductionString());
        } else {
            mShoppingCartAllPrice2Tv.setText("");
            mShoppingCartLayoutPriceTv.setText("");
            mShoppingCartNumIv.setVisibility(View.GONE);
            mShoppingCartAllPriceTv.setText("未选购商品");
            mShoppingCartIv.setImageResource(R.mipmap.gouwuche2);
        }
    }

    /**
     * 将规格里面单个数据 设置合并
     */
    private void setSpac() {
        // Rebuilds each search result's quantity from the stored cart. The cart can hold several
        // entries with the same goods id, and their counts are summed: entries with id 7 and
        // counts 2 and 1 give 3. Goods with spac_num 0 get the sum as num. Goods with
        // specifications get num 0 and the sum as shopGoodsSpecNum.
        mShoppingCartData = SpUtil.getInstance(this).getShoppingCartData();
        List<ShoppingCartListData> dataList = new ArrayList<>();//购物车
        dataList.addAll(mShoppingCartData.getShoppingCartListData());

        for (int i = 0; i < mGoodsListData.size(); i++) {
            String id = mGoodsListData.get(i).getId();
            int num = 0;
            for (int j = 0; j < dataList.size(); j++) {
                if (id.equals(dataList.get(j).getId())) {
                    num = num + dataList.get(j).getNum();
                }
            }
            if (mGoodsListData.get(i).getSpac_num() == 0) {//无规格
                mGoodsListData.get(i).setNum(num);
            } else {
                mGoodsListData.get(i).setNum(0);
                mGoodsListData.get(i).setShopGoodsSpecNum(num);
            }
        }

        searchShoppingAdapter.notifyDataSetChanged();
    }
}
