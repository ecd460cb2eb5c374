/*
 * Binds a general shopping search result row: picture, price, title and payment count, plus
 * optional city, free-shipping and discount labels. Each optional label is set visible or gone on
 * every bind, so a recycled row does not keep a previous item's label.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.GoodsListData;
import com.haibin.spaceman.util.ImageUrlUtil;

import java.util.List;

public class SearchShoppingAdapter extends BaseQuickAdapter<GoodsListData, BaseViewHolder> {
    private List<GoodsListData> data;
    private Activity mActivity;

    public SearchShoppingAdapter(Activity activity, int layoutResId, List<GoodsListData> data) {
        super(layoutResId, data);
        this.mActivity = activity;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListData item) {
        ImageView mImageView = helper.getView(R.id.adatper_search_result_layout_iv);
        TextView postage_tv = helper.getView(R.id.adatper_search_result_layout_postage_tv);
        TextView discount_tv = helper.getView(R.id.adatper_search_result_layout_discount_tv);
        TextView city_tv = helper.getView(R.id.adatper_search_result_layout_city_tv);

        ImageUrlUtil.intoImage(mActivity, mImageView, item.getMain_picture());
        // The price shown here is min_price, not market_price.
        helper.setText(R.id.adatper_search_result_layout_price_tv, "¥" + item.getMin_price());
        helper.setText(R.id.adatper_search_result_layout_name_tv, "" + item.getGoods_title());
        // equals is called on city, so it must not be null; an empty string hides the label.
        if (item.getCity().equals("")) {
            city_tv.setVisibility(View.GONE);
        } else {
            city_tv.setVisibility(View.VISIBLE);
            city_tv.setText("" + item.getCity());
        }
        // Only delivery_mode 1 shows the 包邮 label; any other value hides it.
        if (item.getDelivery_mode() == 1) {
            postage_tv.setText("包邮");
            postage_tv.setVisibility(View.VISIBLE);
        } else {
            postage_tv.setVisibility(View.GONE);
        }
        // Only is_discount 1 shows the 有优惠 label; any other value hides it.
        if (item.getIs_discount() == 1) {
            discount_tv.setText("有优惠");
            discount_tv.setVisibility(View.VISIBLE);
        } else {
            discount_tv.setVisibility(View.GONE);
        }
        // A payment_count of 35 reads "35人付款".
        helper.setText(R.id.adatper_search_result_layout_sales_tv, "" + item.getPayment_count() + "人付款");
    }
}
