/*
 * Binds a goods row in the selected-goods detail list: main picture, market price, title and a
 * paid count.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.GoodsListData;
import com.haibin.spaceman.util.ImageUrlUtil;

import java.util.List;

public class SelectionOfGoodDetailsAdapter extends BaseQuickAdapter<GoodsListData, BaseViewHolder> {
    private List<GoodsListData> data;
    private Activity mActivity;

    public SelectionOfGoodDetailsAdapter(Activity activity, int layoutResId, List<GoodsListData> data) {
        super(layoutResId, data);
        this.mActivity = activity;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListData item) {
        ImageView mImageView = helper.getView(R.id.adatper_selection_good_details_layout_iv);
        TextView num_tv = helper.getView(R.id.adatper_selection_good_details_layout_num_tv);
        TextView price_tv = helper.getView(R.id.adatper_selection_good_details_layout_price_tv);
        TextView name_tv = helper.getView(R.id.adatper_selection_good_details_layout_name_tv);

        ImageUrlUtil.intoImage(mActivity, mImageView, item.getMain_picture());
        // market_price is shown as given, without the ¥ prefix the other adapters add.
        price_tv.setText(item.getMarket_price());
        // The paid count uses sales, not payment_count; sales 20 reads "已有20人付款".
        num_tv.setText("已有" + item.getSales() + "人付款");
        name_tv.setText(item.getGoods_title());
    }
}
