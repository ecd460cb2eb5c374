/*
 * Binds the coupons offered for an order: price and threshold, a selected or unselected check icon
 * from isFlag, a scope line from coupon_use_type, start and end times, and colours chosen from
 * is_available and type. Available coupons of type 1 get the red badge, button and card; other
 * available coupons get yellow ones. Unavailable coupons get the grey card and the same grey
 * button shape, with a grey badge that depends on the type.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.GoodsCouponOrderData;

import java.util.List;

public class DialogCouponOrderAdapter extends BaseQuickAdapter<GoodsCouponOrderData,BaseViewHolder> {

    private List<GoodsCouponOrderData> data;
    private Activity mActivity;

    public DialogCouponOrderAdapter(Activity activity, int layoutResId, @Nullable List<GoodsCouponOrderData> data) {
        super(layoutResId, data);
        this.mActivity = activity;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCouponOrderData item) {
        LinearLayout linearLayout = helper.getView(R.id.adatper_dialog_coupon_layout_bg_ll);
        LinearLayout xzLinearLayout = helper.getView(R.id.adatper_dialog_coupon_layout_xz_ll);
        ImageView xzIv = helper.getView(R.id.adatper_dialog_coupon_layout_xz_iv);
        TextView priceTv = helper.getView(R.id.adatper_dialog_coupon_layout_price_tv);
        TextView priceRuleTv = helper.getView(R.id.adatper_dialog_coupon_layout_rule_tv);
        TextView levelTv = helper.getView(R.id.adatper_dialog_coupon_layout_rule2_tv);
        TextView shopNameTv = helper.getView(R.id.adatper_dialog_coupon_layout_shop_tv);
        TextView timeTv = helper.getView(R.id.adatper_dialog_coupon_layout_time_tv);
        TextView useTv = helper.getView(R.id.adatper_dialog_coupon_layout_use_tv);
        ImageView useIv = helper.getView(R.id.adatper_dialog_coupon_layout_use_iv);
        ImageView typeIv = helper.getView(R.id.adatper_coupon_layout_type_iv);

        priceTv.setText(item.getCoupon_price() + "");
        priceRuleTv.setText("满" + item.getCondition_money() + "可用");
        // Both branches set an image so that a recycled row never keeps another row's selection
        // mark.
        if (item.isFlag()) {//选中
            xzIv.setImageResource(R.mipmap.order_8);
        } else {
            xzIv.setImageResource(R.mipmap.yhwxz);
        }
        if (item.getCoupon_use_type() == 1) {//全品类优惠券
            levelTv.setText("仅可购买店铺内商品使用");
        } else {
            levelTv.setText("仅限购买指定商品使用");
        }
        // The start and end values are joined exactly as the bean returns them, with no conversion
        // from epoch seconds as in DialogCouponAdapter.
        timeTv.setText(item.getStart_time() + "-" + item.getEnd_time());
        // Each of the four availability and type combinations sets the badge and the card
        // background, and every path sets the button background; recycled rows depend on this so
        // no earlier colours carry over.
        if (item.getIs_available() == 1) {//优惠券可用
            if (item.getType() == 1) {//全品类红色优惠券
                typeIv.setImageResource(R.mipmap.youhuiquanbiaoqian2);
                useTv.setBackgroundResource(R.drawable.shap_fffc5667_9);
                linearLayout.setBackgroundResource(R.mipmap.red);
            } else {//店铺黄色优惠券
                typeIv.setImageResource(R.mipmap.youhuiquanbiaoqian1);
                useTv.setBackgroundResource(R.drawable.shap_fff_f39800_9);
                linearLayout.setBackgroundResource(R.mipmap.yellow);
            }
        } else {//优惠券不可用
            if (item.getType() == 1) {//全品类灰色优惠券
                typeIv.setImageResource(R.mipmap.huiyi1);
                linearLayout.setBackgroundResource(R.mipmap.grey);
            } else {//店铺灰色优惠券
                typeIv.setImageResource(R.mipmap.hui2);
                linearLayout.setBackgroundResource(R.mipmap.grey);
            }
            useTv.setBackgroundResource(R.drawable.shap_ffa09da0_9);
        }
    }
}
