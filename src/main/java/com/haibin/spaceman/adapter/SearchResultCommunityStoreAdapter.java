/*
 * Lists community shops found by a search: each row shows a shop's logo and name and nests a
 * three-column grid of its goods, built with SearchResultCommunityStoreListAdapter. Touches on
 * that grid are forwarded to the shop card, so lifting a finger inside the grid acts like tapping
 * the card. The card click opens the shop's detail screen, or shows a toast when the shop is not
 * open.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.SearchCommunityShopGoodsData;
import com.haibin.spaceman.ui.shopping.store.CommunityStoreDetailsActivity;
import com.haibin.spaceman.util.ImageUrlUtil;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.ToastUtil;

import java.util.List;

public class SearchResultCommunityStoreAdapter extends BaseQuickAdapter<SearchCommunityShopGoodsData, BaseViewHolder> {
    private Activity mActivity;
    private List<SearchCommunityShopGoodsData> data;


    public SearchResultCommunityStoreAdapter(Activity mActivity, int layoutResId, List<SearchCommunityShopGoodsData> data) {
        super(layoutResId, data);
        this.mActivity = mActivity;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCommunityShopGoodsData item) {
        ImageView logo = helper.getView(R.id.adatper_search_result_community_store_layout_iv);
        CardView cardview = helper.getView(R.id.adatper_search_result_community_store_layout_carsview);
        TextView shop_name = helper.getView(R.id.adatper_search_result_community_store_layout_name_tv);
        RecyclerView rv_list = helper.getView(R.id.adatper_search_result_community_store_layout_recyclerview);
        shop_name.setText(item.getShop_name());
        ImageUrlUtil.intoImage(mActivity, logo, item.getLogo());
        // A new layout manager and inner adapter are created on each bind, replacing whatever a
        // recycled row held for its previous shop.
        rv_list.setLayoutManager(new GridLayoutManager(mActivity, 3));
        SearchResultCommunityStoreListAdapter adapter = new SearchResultCommunityStoreListAdapter(mActivity,R.layout.adatper_search_result_community_store_list_layout,item.getGoods_list());
        rv_list.setAdapter(adapter);
        rv_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP triggers the card click; returning false leaves the event to the
                // RecyclerView, so its own touch handling still runs.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cardview.performClick();
                }
                return false;

            }
        });
        /**
         * 点击监听
         */
        cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An is_open of 1 starts CommunityStoreDetailsActivity with the shop id as the
                // string extra "id", so shop 42 sends "42". Any other value shows the toast "The
                // shop is resting" and stays on the list.
                if (item.getIs_open() == 1) {
                    IntentUtils.getInstence().intent(mActivity, CommunityStoreDetailsActivity.class, "id", "" + item.getShop_id());
                } else {
                    ToastUtil.showShortToast(mActivity, "店铺正在休息中");

                }
            }
        });

    }
}
