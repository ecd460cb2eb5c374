/*
 * Binds wallet history rows showing time, balance and amount, with the status deciding the sign,
 * the label and the colour. Statuses 0 and 2 count as gains, shown with "+" in one colour; status
 * 2 also reveals the jl badge. Every other status is a deduction shown with "-" in another colour,
 * and status 3 gets its own label.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.EnergyDetailData;

import java.util.List;

public class WalletAdapter extends BaseQuickAdapter<EnergyDetailData, BaseViewHolder> {
    private Activity mActivity;
    private List<EnergyDetailData> data;

    public WalletAdapter(Activity activity, int layout, List<EnergyDetailData> dataList) {
        super(layout, dataList);
        this.mActivity = activity;
        this.data = dataList;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, EnergyDetailData data) {
        TextView jlTv = viewHolder.getView(R.id.adatper_exchange_layout_jl_tv);
        TextView stateTv = viewHolder.getView(R.id.adatper_exchange_layout_stae_tv);
        TextView numTv = viewHolder.getView(R.id.adatper_exchange_layout_num_tv);
        TextView nlbTv = viewHolder.getView(R.id.adatper_exchange_layout_nlb_tv);
        TextView yuerTv = viewHolder.getView(R.id.adatper_exchange_layout_yuer_tv);
        TextView timeTv = viewHolder.getView(R.id.adatper_exchange_layout_time_tv);
        // The badge is hidden on every bind so that, after recycling, only status-2 rows show it.
        jlTv.setBackgroundResource(R.mipmap.wallet_2);
        jlTv.setVisibility(View.GONE);
        timeTv.setText(data.getCreated_at());
        // The unit label text is the same for every row; only its colour changes by branch.
        nlbTv.setText("里程");
        yuerTv.setText("余额：" + data.getBalance());
        // For example, status 2 with number 50 shows "+50", the gain label and the badge. Status 3
        // with number 20 shows "-20" and the use label. Status 1 shows "-" with the consumption
        // label.
        if (data.getStatus() == 0 || data.getStatus() == 2) {//获得
            numTv.setText("+" + data.getNumber());
            stateTv.setText("获得");
            // Colours are set in both branches because recycled rows keep whatever colour an
            // earlier item gave them.
            numTv.setTextColor(mActivity.getResources().getColor(R.color.c_ff81c7e8));
            stateTv.setTextColor(mActivity.getResources().getColor(R.color.c_ff81c7e8));
            nlbTv.setTextColor(mActivity.getResources().getColor(R.color.c_ff81c7e8));
            if (data.getStatus() == 2) {
                jlTv.setVisibility(View.VISIBLE);
            }
        } else {
            numTv.setText("-" + data.getNumber());
            if (data.getStatus() == 3) {
                stateTv.setText("使用");
            } else {
                stateTv.setText("消耗");
            }
            nlbTv.setTextColor(mActivity.getResources().getColor(R.color.c_fff5af7e));
            stateTv.setTextColor(mActivity.getResources().getColor(R.color.c_fff5af7e));
            numTv.setTextColor(mActivity.getResources().getColor(R.color.c_fff5af7e));
        }
    }
}
