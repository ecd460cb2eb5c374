/*
 * Draws one spec option chip per GoodsSpecData.ChildBean, choosing highlighted or plain styling
 * from its selse flag alone. The specs group adapter flips that flag and calls
 * notifyDataSetChanged to restyle the chips.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.GoodsSpecData;

import java.util.List;

/**
 *
 * 店铺详情-规格适配器
 */
public class CommunityStoreDetailsSpecsNameAdapter extends BaseQuickAdapter<GoodsSpecData.ChildBean, BaseViewHolder> {

    private Activity mActivity;
    private List<GoodsSpecData.ChildBean> data;

    public CommunityStoreDetailsSpecsNameAdapter(Activity mActivity, int layoutResId, List<GoodsSpecData.ChildBean> data) {
        super(layoutResId, data);
        this.mActivity = mActivity;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSpecData.ChildBean item) {
        TextView name_tv = helper.getView(R.id.item_flowlayout_name_tv);
        name_tv.setText(item.getSpec_name() + "");
        // Both branches set the text colour and the background, so a recycled chip never keeps the
        // style of the option it showed before.
        if (item.isSelse()) {
            name_tv.setTextColor(mActivity.getResources().getColor(R.color.ff01a380));
            name_tv.setBackgroundResource(R.drawable.shap_ff01a380_ffebf8f5_4);
        } else {
            name_tv.setTextColor(mActivity.getResources().getColor(R.color.ff999999));
            name_tv.setBackgroundResource(R.drawable.shap_d5d5d5_fff_4);
        }
    }
}
