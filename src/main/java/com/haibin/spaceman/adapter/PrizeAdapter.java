/*
 * Lists MyIntegralLotteryData prize records: each row gets the prize name, the prize picture and
 * the receive time. stampToDate turns that time from epoch seconds into a "yyyy-MM-dd HH:mm"
 * string.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.MyIntegralLotteryData;
import com.haibin.spaceman.util.ImageUrlUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PrizeAdapter extends BaseQuickAdapter<MyIntegralLotteryData, BaseViewHolder> {

    private Activity mActivity;
    private List<MyIntegralLotteryData> data;

    public PrizeAdapter(Activity mActivity, int layoutResId, List<MyIntegralLotteryData> data) {
        super(layoutResId, data);
        this.mActivity = mActivity;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyIntegralLotteryData item) {
        TextView name_tv = helper.getView(R.id.adapter_prize_layout_name_tv);
        TextView state_tv = helper.getView(R.id.adapter_prize_layout_sate_tv);
        TextView time_tv = helper.getView(R.id.adapter_prize_layout_time_tv);
        ImageView img = helper.getView(R.id.adapter_prize_layout_img);
        name_tv.setText(item.getPrize_name());
        // The receive time is in seconds and goes through stampToDate before it is shown.
        time_tv.setText(stampToDate(item.getReceive_time()));
        ImageUrlUtil.intoImage(mActivity, img, item.getPrize_picture());

    }

    /**
     * 将时间戳转换为时间
     */
    public String stampToDate(long s) {
        String res;
        // The pattern is applied with the device's default locale and time zone, so the same stamp
        // can print different clock times on devices in other zones.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Seconds are scaled to the milliseconds that Date expects: a stamp of 90 becomes 90000
        // ms, which is one and a half minutes past the epoch.
        long lt = new Long(s * 1000);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }
}
