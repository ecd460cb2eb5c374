/*
 * Renders one energy ledger entry with its time, balance, signed amount and a type label, colored
 * by whether the entry adds or removes energy. Statuses 0, 2 and 5 are credits; every other status
 * is a debit.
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

public class ExchangeAdapter extends BaseQuickAdapter<EnergyDetailData,BaseViewHolder> {
    private Activity mActivity;
    private List<EnergyDetailData> data;
    public ExchangeAdapter(Activity activity, int layoutResId, List<EnergyDetailData> data) {
        super(layoutResId, data);
        mActivity=activity;
        this.data=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, EnergyDetailData item) {

        TextView jl=helper.getView(R.id.adatper_exchange_layout_jl_tv);
        TextView sate=helper.getView(R.id.adatper_exchange_layout_stae_tv);
        TextView nums=helper.getView(R.id.adatper_exchange_layout_num_tv);
        TextView nlb=helper.getView(R.id.adatper_exchange_layout_nlb_tv);
        TextView yue=helper.getView(R.id.adatper_exchange_layout_yuer_tv);
        TextView time=helper.getView(R.id.adatper_exchange_layout_time_tv);
        // Reset on every bind because views are recycled; only a status 2 entry makes this view
        // visible again below.
        jl.setVisibility(View.GONE);
        time.setText(item.getCreated_at());
        yue.setText("余额："+item.getBalance());
        // Credits get a + sign and the label 收入 (income), except status 5, which is labelled 退回
        // (returned); status 5 with number 30 shows +30 and 退回.
        if (item.getStatus()==0||item.getStatus()==2||item.getStatus()==5){
            nums.setText("+"+item.getNumber());
            if (item.getStatus()==5){
                sate.setText("退回");
            }else {
                sate.setText("收入");
            }
            nums.setTextColor(mActivity.getResources().getColor(R.color.c_ff84ccc9));        nlb.setTextColor(mActivity.getResources().getColor(R.color.c_ff84ccc9));
            sate.setTextColor(mActivity.getResources().getColor(R.color.c_ff84ccc9));
            if (item.getStatus()==2){
                jl.setVisibility(View.VISIBLE);
            }
        }else {
            // Debits get a - sign. Status 4 is labelled 支付 (payment), and any other debit status,
            // such as 1 or 3, is labelled 提现 (withdrawal).
            nums.setText("-"+item.getNumber());
            if (item.getStatus()==4){
                sate.setText("支付");
            }else {
                sate.setText("提现");
            }
            nlb.setTextColor(mActivity.getResources().getColor(R.color.c_fff5af7e));
            sate.setTextColor(mActivity.getResources().getColor(R.color.c_fff5af7e));
            nums.setTextColor(mActivity.getResources().getColor(R.color.c_fff5af7e));
        }

    }
}
