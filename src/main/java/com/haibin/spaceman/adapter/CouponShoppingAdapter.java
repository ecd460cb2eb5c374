/*
 * Binds goods rows in a search-result style layout: the main picture, minimum price, title, a
 * free-shipping tag when delivery_mode is 1, a discount tag when is_discount is 1, and the count
 * of paying buyers.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.GoodsListData;
import com.haibin.spaceman.util.ImageUrlUtil;

import java.util.List;

public class CouponShoppingAdapter extends BaseQuickAdapter<GoodsListData, BaseViewHolder> {

    private List<GoodsListData> data;
    private Activity mActivity;

    public CouponShoppingAdapter(Activity activity, int layoutResId, @Nullable List<GoodsListData> data) {
        super(layoutResId, data);
        this.mActivity = activity;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListData item) {
        ImageView picIv = helper.getView(R.id.adatper_search_result_layout_iv);
        TextView deliveryIv = helper.getView(R.id.adatper_search_result_layout_postage_tv);
        TextView discountIv = helper.getView(R.id.adatper_search_result_layout_discount_tv);
        ImageUrlUtil.intoImage(mActivity,picIv,item.getMain_picture());

        // Appending "" makes the argument a String, so setText shows the value as text instead of
        // picking an int overload that would read it as a resource id.
        helper.setText(R.id.adatper_search_result_layout_price_tv, item.getMin_price() + "");
        helper.setText(R.id.adatper_search_result_layout_name_tv, item.getGoods_title() + "");
        // Each tag is hidden explicitly in its else branch, because recycled holders would
        // otherwise keep a tag that was shown for an earlier item.
        if (item.getDelivery_mode() == 1) {
            deliveryIv.setText("包邮");
            deliveryIv.setVisibility(View.VISIBLE);
        } else {
            deliveryIv.setVisibility(View.GONE);
        }
        if (item.getIs_discount() == 1) {
            discountIv.setText("有优惠");
            discountIv.setVisibility(View.VISIBLE);
        } else {
            discountIv.setVisibility(View.GONE);
        }
        // For example, a payment_count of 12 reads "12人付款".
        helper.setText(R.id.adatper_search_result_layout_sales_tv, item.getPayment_count() + "人付款");
    }
}
