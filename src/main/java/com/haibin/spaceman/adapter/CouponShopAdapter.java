/*
 * Binds one goods thumbnail per row for the horizontal strip inside a coupon card. It shows the
 * item's market price after a "¥" sign and loads its main picture through ImageUrlUtil, using the
 * stored activity as context.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.CouponListData;
import com.haibin.spaceman.util.ImageUrlUtil;

import java.util.List;

public class CouponShopAdapter extends BaseQuickAdapter<CouponListData.GoodsListBean,BaseViewHolder> {

    private List<CouponListData.GoodsListBean> data;
    private Activity mActivity;

    public CouponShopAdapter(Activity activity, int layoutResId, @Nullable List<CouponListData.GoodsListBean> data) {
        super(layoutResId, data);
        this.mActivity = activity;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponListData.GoodsListBean bean) {
        ImageView imageView = holder.getView(R.id.adatper_coupon_shoping_layout_iv);
        TextView priceTv = holder.getView(R.id.adatper_coupon_shoping_layout_price_tv);
        // The price is concatenated exactly as the bean returns it; no rounding or decimal
        // formatting happens here.
        priceTv.setText("¥" + bean.getMarket_price());
        ImageUrlUtil.intoImage(mActivity, imageView, bean.getMain_picture());
    }
}
