/*
 * Binds each claimable coupon row in a list: its discount, its spend threshold, a title chosen by
 * usage scope, a horizontal strip of the coupon's goods, a claimed-progress bar with a percentage,
 * and an action button. The button's label and click follow the row's is_receive flag. Claimed
 * coupons navigate so the user can use them. Unclaimed ones are reported by row position to a
 * listener registered through the setter, and the adapter does not change the row itself.
 * numberFormat turns claimed and total counts into the whole-number percentage shown beside the
 * bar.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.CouponListData;
import com.haibin.spaceman.ui.shopping.ShopNewActivity;
import com.haibin.spaceman.util.IntentUtils;

import java.text.NumberFormat;
import java.util.List;

public class CouponReceiveAdapter extends BaseQuickAdapter<CouponListData, BaseViewHolder> {

    /**
     * Null until setmOnOnCouponReceiveAdapterLister is called; while it is null, taps on unclaimed
     * coupons do nothing.
     */
    private OnOnCouponReceiveAdapterLister mOnOnCouponReceiveAdapterLister;
    /**
     * Serves as the context for the nested goods list, and as the screen that is finished or
     * navigated from when a claimed coupon is used.
     */
    private Activity mActivity;
    private List<CouponListData> data;

    public CouponReceiveAdapter(Activity mActivity, int layoutResId, @Nullable List<CouponListData> data) {
        super(layoutResId, data);
        this.mActivity = mActivity;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, CouponListData item) {
        TextView priceTv = viewHolder.getView(R.id.adatper_dialog_coupon_layout_price_tv);//优惠券价格
        TextView ruleTv = viewHolder.getView(R.id.adatper_dialog_coupon_layout_rule_tv);//优惠券规则
        RecyclerView recyclerView = viewHolder.getView(R.id.adatper_dialog_coupon_receive_layout_recycler);//优惠券商品
        ProgressBar progressBar = viewHolder.getView(R.id.adatper_dialog_coupon_receive_layout_progressbar);//优惠券数据进度
        TextView titleTv = viewHolder.getView(R.id.adatper_dialog_coupon_receive_layout_name_tv);//标题
        TextView numTv = viewHolder.getView(R.id.adatper_dialog_coupon_receive_layout_num_tv);//优惠券份数
        TextView btnTv = viewHolder.getView(R.id.adatper_dialog_coupon_receive_layout_btn_tv);//优惠券领取按钮
        ImageView img = viewHolder.getView(R.id.adatper_dialog_coupon_receive_layout_riv);//已领取图标

        //优惠券商品列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        // A new horizontal manager and goods adapter are built on every bind, so a recycled row
        // never shows the previous coupon's goods.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new CouponShopAdapter(mActivity, R.layout.adatper_coupon_shoping_layout, item.getGoods_list()));
        // INVISIBLE rather than GONE keeps the strip's space reserved when the coupon has no
        // goods.
        if (item.getGoods_list().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);//有商品时显示
        } else {
            recyclerView.setVisibility(View.INVISIBLE);
        }

        //优惠券标题
        if (item.getCoupon_use_type() == 1) {
            titleTv.setText("全平台全品类优惠券");
        } else {
            titleTv.setText("限购【" + item.getShop_name() + "】店铺商品");
        }

        //优惠券价格
        priceTv.setText(item.getCoupon_price() + "");

        //优惠券使用条件
        ruleTv.setText("满" + item.getCondition_money() + "元可用");

        //优惠券领取按钮，1为已领取，0为未领取
        if (item.getIs_receive() == 0) {//未领取
            // An unclaimed coupon reads as free when payment_type is 0 or its mileage cost is the
            // string "0"; otherwise the cost is shown, e.g. integral "500" gives "500里程兑换".
            if (item.getPayment_type() == 0) {
                btnTv.setText("免费领取");
            } else {
                if (item.getIntegral().equals("0")) {
                    btnTv.setText("免费领取");
                } else {
                    btnTv.setText(item.getIntegral() + "里程兑换");
                }
            }
            img.setVisibility(View.GONE);
        } else {//已领取
            img.setVisibility(View.VISIBLE);
            btnTv.setText("立即使用");
        }

        //优惠券领取总份数
        int mCouponNum = item.getCoupon_num();
        // With nothing claimed, the bar is pinned at 0 of 100. Otherwise max is the total count
        // and progress is the claimed count, e.g. 1 claimed of 3 fills a third and reads "已抢购33%".
        if (item.getReceive_num() == 0) {
            numTv.setText("已抢购0%");
            progressBar.setMax(100);
            progressBar.setProgress(0);
        } else {
            progressBar.setMax(mCouponNum);
            progressBar.setProgress(item.getReceive_num());

            numTv.setText("已抢购" + numberFormat(item.getReceive_num(), mCouponNum) + "%");
        }

        //优惠券按钮点击事件
        btnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a claimed coupon, a platform-wide one closes the current activity, while a
                // shop coupon opens ShopNewActivity with the shop id passed as the string extra
                // "id".
                if (item.getIs_receive() == 1) {//立即使用
                    if (item.getCoupon_use_type() == 1) {
                        mActivity.finish();
                    } else {
                        IntentUtils.getInstence().intent(mActivity, ShopNewActivity.class, "id", item.getShop_id() + "");
                    }
                } else {//免费领取
                    if (mOnOnCouponReceiveAdapterLister != null) {
                        // The position is read at click time rather than bind time, so it still
                        // matches the row if rows moved after binding.
                        mOnOnCouponReceiveAdapterLister.onClick(viewHolder.getLayoutPosition());
                    }
                }
            }
        });
    }

    /**
     * Callback for a tap on an unclaimed coupon; it receives the row's layout position.
     */
    public interface OnOnCouponReceiveAdapterLister {
        void onClick(int position);
    }

    public OnOnCouponReceiveAdapterLister getmOnOnCouponReceiveAdapterLister() {
        return mOnOnCouponReceiveAdapterLister;
    }

    public void setmOnOnCouponReceiveAdapterLister(OnOnCouponReceiveAdapterLister mOnOnCouponReceiveAdapterLister) {
        this.mOnOnCouponReceiveAdapterLister = mOnOnCouponReceiveAdapterLister;
    }

    //计算抢购百分比
    public String numberFormat(int num1, int num2) {
        float mx = num1;
        float mc = num2;
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);//不保留小数
        String result = numberFormat.format(mx / mc * 100);//所占百分比
        return result;
    }
}
