/*
 * Binds a goods row in a shopping list: picture, min_price with a yuan sign, title and payment
 * count. When flag is true, which is the default, the row also reflects stock: at or below zero a
 * sold-out label shows and the text turns grey. With flag false no colour or label visibility is
 * set, so the layout's own values stay on every row.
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
import com.haibin.spaceman.customview.MoneyTextView;
import com.haibin.spaceman.util.ImageUrlUtil;

import java.util.List;

public class ShoppingAdapter extends BaseQuickAdapter<GoodsListData, BaseViewHolder> {
    private List<GoodsListData> data;
    private Activity mActivity;
    /**
     * Set only by a constructor, so one value holds for every row this adapter binds.
     */
    private boolean flag = true;

    public ShoppingAdapter(Activity activity, int layoutResId, List<GoodsListData> data) {
        super(layoutResId, data);
        this.mActivity = activity;
        this.data = data;
    }

    /**
     * This constructor lets a caller pass false to turn off the stock styling.
     */
    public ShoppingAdapter(Activity activity, int layoutResId, List<GoodsListData> data, boolean flag) {
        super(layoutResId, data);
        this.mActivity = activity;
        this.data = data;
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListData item) {
        ImageView mImageView = helper.getView(R.id.adatper_shopping_layout_iv);
        TextView num_shouqi_tv = helper.getView(R.id.adatper_shopping_layout_num_shouqi_tv);
        MoneyTextView price_tv = helper.getView(R.id.adatper_shopping_layout_price_tv);
        TextView name_tv = helper.getView(R.id.adatper_shopping_layout_name_tv);
        TextView num_tv = helper.getView(R.id.adatper_shopping_layout_num_tv);

        ImageUrlUtil.intoImage(mActivity, mImageView, item.getMain_picture());
        // Text is set through helper by id; the local views are kept for the colour changes below.
        helper.setText(R.id.adatper_shopping_layout_price_tv, "¥" + item.getMin_price());
        helper.setText(R.id.adatper_shopping_layout_name_tv, "" + item.getGoods_title());
        helper.setText(R.id.adatper_shopping_layout_num_tv, "" + item.getPayment_count() + "人付款");

        if (flag) {
            // Stock 3 gives the normal colours with the label hidden; stock 0 or below shows the
            // label and greys the price, name and count.
            if (item.getStock_num() > 0) {
                num_shouqi_tv.setVisibility(View.GONE);
                price_tv.setTextColor(mActivity.getResources().getColor(R.color.ffe93738));
                name_tv.setTextColor(mActivity.getResources().getColor(R.color.ff333333));
                num_tv.setTextColor(mActivity.getResources().getColor(R.color.ff999999));
            } else {
                num_shouqi_tv.setVisibility(View.VISIBLE);
                price_tv.setTextColor(mActivity.getResources().getColor(R.color.ff999999));
                name_tv.setTextColor(mActivity.getResources().getColor(R.color.ff999999));
                num_tv.setTextColor(mActivity.getResources().getColor(R.color.ffdddddd));
            }
        }
    }
}
