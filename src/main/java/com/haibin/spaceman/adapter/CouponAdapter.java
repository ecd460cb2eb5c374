/*
 * Binds coupon cards: amount, spend threshold, scope text, validity period, and a red or yellow
 * look chosen by type. Tapping a card opens where the coupon can be used. The target is chosen
 * from shop_type first, then from jump_type.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.MyCouponListData;
import com.haibin.spaceman.ui.shopping.CouponShopActivity;
import com.haibin.spaceman.ui.shopping.ShopNewActivity;
import com.haibin.spaceman.ui.shopping.ShoppingDetailsActivity;
import com.haibin.spaceman.ui.shopping.store.CommunityStoreDetailsActivity;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.SpUtil;

import java.util.List;

/**
 * 优惠券界面
 */
public class CouponAdapter extends BaseQuickAdapter<MyCouponListData, BaseViewHolder> {

    private Activity mActivity;
    private List<MyCouponListData> data;

    public CouponAdapter(Activity activity, int layoutResId, List<MyCouponListData> data) {
        super(layoutResId, data);
        this.mActivity = activity;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCouponListData item) {
        LinearLayout bg_ll = helper.getView(R.id.adatper_dialog_coupon_layout_bg_ll);
        LinearLayout layout_ll = helper.getView(R.id.adatper_dialog_coupon_layout_ll);
        TextView title_tv = helper.getView(R.id.adatper_coupon_layout_price_tv);
        TextView rule_toc = helper.getView(R.id.adatper_coupon_layout_rule_tv);
        TextView rule_toc2 = helper.getView(R.id.adatper_coupon_layout_rule2_tv);
        TextView time_tv = helper.getView(R.id.adatper_coupon_layout_time_tv);
        ImageView type_iv = helper.getView(R.id.adatper_coupon_layout_type_iv);
        TextView use_tv = helper.getView(R.id.adatper_coupon_layout_use_tv);
        title_tv.setText(item.getCoupon_price() + "");
        // The threshold reads 满50可用 for a condition_money of 50.
        rule_toc.setText("满" + item.getCondition_money() + "可用");
        // The shop-specific text is set first as a default, so a jump_type outside 1 to 4 still
        // shows it. Case 1 replaces it with the platform-wide text, and case 2 with the all-goods
        // text.
        rule_toc2.setText("仅限【" + item.getShop_name() + "】店铺指定商品");
        switch (item.getJump_type()) {
            case 1:
                rule_toc2.setText("全平台全品类优惠券");
                break;
            case 2:
                rule_toc2.setText("仅限【" + item.getShop_name() + "】店铺所有商品");
                break;
            case 3:
                rule_toc2.setText("仅限【" + item.getShop_name() + "】店铺指定商品");
                break;
            case 4:
                rule_toc2.setText("仅限【" + item.getShop_name() + "】店铺指定商品");
                break;
        }
        // Start and end times are shown as received, joined by a hyphen.
        time_tv.setText(item.getStart_time() + "-" + item.getEnd_time());
        // Type "1" selects the red tag, button and background; any other value selects the yellow
        // set. getType() must not be null, since equals is called on it.
        if (item.getType().equals("1")) {
            type_iv.setImageResource(R.mipmap.youhuiquanbiaoqian2);
            use_tv.setBackgroundResource(R.drawable.shap_fffc5667_9);
            bg_ll.setBackgroundResource(R.mipmap.red);
        } else {
            type_iv.setImageResource(R.mipmap.youhuiquanbiaoqian1);
            use_tv.setBackgroundResource(R.drawable.shap_fff_f39800_9);
            bg_ll.setBackgroundResource(R.mipmap.yellow);
        }
        // The listener is set again on each bind, so it acts on the coupon now shown in the row.
        layout_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // shop_type 1 always opens the store details page with the shop id, whatever
                // jump_type holds.
                if (item.getShop_type() == 1) {
                    IntentUtils.getInstence().intent(mContext, CommunityStoreDetailsActivity.class, "id", item.getShop_id() + "");
                } else {
                    switch (item.getJump_type()) {
                        case 1://全平台
                            // Platform-wide coupons store 1 under the CurrentMainTab key, then
                            // finish this activity instead of opening a new screen.
                            SpUtil.getInstance(mContext).putIntValue("CurrentMainTab", 1);
                            mActivity.finish();
                            break;
                        case 2://本店全部
                            IntentUtils.getInstence().intent(mActivity, ShopNewActivity.class, "id", item.getShop_id() + "");
                            break;
                        case 3://本店指定
                            // Passes the shop id and coupon id as strings in a bundle stored under
                            // the couponshop extra key.
                            Bundle bundle = new Bundle();
                            bundle.putString("shop_id",item.getShop_id()+"");
                            bundle.putString("cupon_id",item.getId()+"");
                            IntentUtils.getInstence().intent(mActivity, CouponShopActivity.class, "couponshop", bundle);
                            break;
                        case 4://指定商品
                            // Opens the product page by goods_id. A jump_type outside 1 to 4 makes
                            // the tap do nothing.
                            IntentUtils.getInstence().intent(mActivity, ShoppingDetailsActivity.class, "id", item.getGoods_id() + "");
                            break;
                    }
                }
            }
        });
    }
}
