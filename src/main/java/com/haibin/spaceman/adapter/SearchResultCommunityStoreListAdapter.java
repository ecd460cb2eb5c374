/*
 * Binds one goods row in a community store search list: the title, the main picture loaded through
 * ImageUrlUtil, and the market price prefixed with a yuan sign.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.SearchCommunityShopGoodsBean;
import com.haibin.spaceman.customview.MoneyTextView;
import com.haibin.spaceman.util.ImageUrlUtil;

import java.util.List;

public class SearchResultCommunityStoreListAdapter extends BaseQuickAdapter<SearchCommunityShopGoodsBean, BaseViewHolder> {
    private List<SearchCommunityShopGoodsBean> data;
    private Activity mActivity;

    /**
     * activity is the context for image loading; data becomes the adapter's item list.
     */
    public SearchResultCommunityStoreListAdapter(Activity activity, int layoutResId, List<SearchCommunityShopGoodsBean> data) {
        super(layoutResId, data);
        this.mActivity = activity;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCommunityShopGoodsBean item) {
        ImageView mImageView = helper.getView(R.id.adatper_search_result_community_store_list_layout_iv);
        TextView name_tv = helper.getView(R.id.adatper_search_result_community_store_list_layout_name_tv);
        MoneyTextView price_tv = helper.getView(R.id.adatper_search_result_community_store_list_layout_price_tv);

        name_tv.setText(item.getGoods_title());
        ImageUrlUtil.intoImage(mActivity, mImageView, item.getMain_picture());
        price_tv.setText("¥" + item.getMarket_price());
    }
}
