package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.ShopInfoData;

import java.util.List;

/**
 * Coupons of a community shop: amount, end time and whether it is received (is_receive 1). A tap
 * on an unreceived one is handled by CommunityStoreDetailsActivity. The coupon carries no
 * condition, so the row keeps its "本店通用" text.
 */
public class CommunityStoreCouponListAdapter extends BaseQuickAdapter<ShopInfoData.ShopCouponBean, BaseViewHolder> {
    private Activity mActivity;
    private List<ShopInfoData.ShopCouponBean> data;

    public CommunityStoreCouponListAdapter(Activity activity, int layoutResId, List<ShopInfoData.ShopCouponBean> data) {
        super(layoutResId, data);
        this.mActivity = activity;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopInfoData.ShopCouponBean item) {
        TextView priceTv = helper.getView(R.id.adatper_community_coupon_layout_price_tv);
        TextView timeTv = helper.getView(R.id.adatper_community_coupon_layout_time_tv);
        TextView stateTv = helper.getView(R.id.adatper_community_coupon_layout_state_tv);
        priceTv.setText("¥" + item.getCoupon_price());
        timeTv.setText("有效期至 " + item.getEnd_time());
        if (item.getIs_receive() == 1) {
            stateTv.setText("已领取");
            stateTv.setAlpha(0.5f);
        } else {
            stateTv.setText("领取");
            stateTv.setAlpha(1f);
        }
    }
}
