/*
 * Binds coupons in a dialog list and lets the user claim them. Each row shows the price, the
 * threshold, scope text, and a validity range built from timestamps in seconds. It also shows
 * either a claim button or a claimed icon, depending on is_receive. Tapping the claim button sends
 * coupon_id through receiveCoupon. On a 200 reply, the row switches to claimed, a MessageEvent
 * with code 1004 goes to the default EventBus, and the bean in the stored list is marked received.
 * Tapping a claimed card passes its coupon_price to the OnMyDialogCouponAdapter listener.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.GoodsCouponListData;
import com.haibin.spaceman.beans.MessageEvent;
import com.haibin.spaceman.beans.ResponseNodata;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DialogCouponAdapter extends BaseQuickAdapter<GoodsCouponListData, BaseViewHolder> {

    private List<GoodsCouponListData> data;
    private Activity mActivity;

    public DialogCouponAdapter(Activity activity, int layoutResId, @Nullable List<GoodsCouponListData> data) {
        super(layoutResId, data);
        this.mActivity = activity;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, GoodsCouponListData item) {
        LinearLayout button = viewHolder.getView(R.id.adatper_dialog_coupon_layout_bg_ll);
        TextView priceTv = viewHolder.getView(R.id.adatper_dialog_coupon_layout_price_tv);
        TextView priceRuleTv = viewHolder.getView(R.id.adatper_dialog_coupon_layout_rule_tv);
        TextView levelTv = viewHolder.getView(R.id.adatper_dialog_coupon_layout_rule2_tv);
        TextView shopNameTv = viewHolder.getView(R.id.adatper_dialog_coupon_layout_shop_tv);
        TextView timeTv = viewHolder.getView(R.id.adatper_dialog_coupon_layout_time_tv);
        TextView useTv = viewHolder.getView(R.id.adatper_dialog_coupon_layout_use_tv);
        ImageView useIv = viewHolder.getView(R.id.adatper_dialog_coupon_layout_use_iv);
        priceTv.setText(item.getCoupon_price() + "");
        priceRuleTv.setText("满" + item.getCondition_money() + "元可用");

        if (item.getCoupon_use_type() == 1) {
            levelTv.setText("适用于本店所有产品");
        } else {
            levelTv.setText("仅限购买指定商品使用");
        }
        timeTv.setText(timeStampDate(item.getStart_time()) + "-" + timeStampDate(item.getEnd_time()));
        // Both views are set in each branch because recycled holders keep the visibility from an
        // earlier bind.
        if (item.getIs_receive() == 0) {//未领取
            useIv.setVisibility(View.GONE);
            useTv.setVisibility(View.VISIBLE);
        } else {//已领取
            useIv.setVisibility(View.VISIBLE);
            useTv.setVisibility(View.GONE);
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read from the stored list at the current position, which
                // receiveCoupon updates on success, so a coupon claimed after this bind counts as
                // claimed here without a rebind. Taps on unclaimed cards are ignored, and so are
                // all taps when no listener is set.
                if (data.get(viewHolder.getLayoutPosition()).getIs_receive() != 0) {//已领取
                    if (getOnMyDialogCouponAdapter() != null) {
                        getOnMyDialogCouponAdapter().OnClick(item.getCoupon_price());
                    }
                }
            }
        });
        useTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This holder's views and the position at click time are passed along, so the
                // reply updates the same row.
                receiveCoupon(useIv, useTv, item.getId() + "", viewHolder.getLayoutPosition());
            }
        });
    }

    //领取优惠券到卡包
    private void receiveCoupon(ImageView useIv, TextView useTv, String coupon_id, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("coupon_id", coupon_id);
        new EasyRequestUtil<ResponseNodata>()
                .requestBodyData("https://shop.example/receiveCoupon", params, new OnSuccessCallback<ResponseNodata>() {
                    @Override
                    public void success(ResponseNodata responseNodata) {
                        // Any reply code other than 200 leaves the row unchanged and shows
                        // nothing; only request failures reach the error callback, which shows the
                        // server toast.
                        if (responseNodata.getCode() == 200) {
                            useIv.setVisibility(View.VISIBLE);
                            useTv.setVisibility(View.GONE);
                            MessageEvent messageEvent = new MessageEvent();
                            messageEvent.setCode(1004);
                            EventBus.getDefault().post(messageEvent);
                            // Marking the bean keeps later binds showing the claimed icon, and
                            // lets a later card tap fire the price callback.
                            data.get(position).setIs_receive(1);
                        }
                    }
                }, new OnErrorCallback() {
                    @Override
                    public void error(Exception e) {
                        ToastUtil.showShortServerToast(mActivity);
                    }
                });
    }

    //时间戳（秒）转换为时间 yyyy/MM/dd
    public String timeStampDate(long timeStamp) {
        // The input is in seconds, so it is multiplied by 1000 to get milliseconds, e.g. 86400
        // becomes 86,400,000, one day after the epoch. Formatting uses the device's default time
        // zone. The pattern ends with a space, so every result carries a trailing space.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd ");
        Date date = new Date(timeStamp * 1000);
        return simpleDateFormat.format(date);
    }


    //点击已领取的优惠券时回调其金额
    public interface OnMyDialogCouponAdapter {
        /**
         * Receives the coupon_price string of the claimed coupon that was tapped.
         */
        void OnClick(String  coupon_price);
    }

    /**
     * Public and null by default; set through setOnMyDialogCouponAdapter.
     */
    public OnMyDialogCouponAdapter onMyDialogCouponAdapter;

    public OnMyDialogCouponAdapter getOnMyDialogCouponAdapter() {
        return onMyDialogCouponAdapter;
    }

    public void setOnMyDialogCouponAdapter(OnMyDialogCouponAdapter adapter) {
        this.onMyDialogCouponAdapter = adapter;
    }
}
