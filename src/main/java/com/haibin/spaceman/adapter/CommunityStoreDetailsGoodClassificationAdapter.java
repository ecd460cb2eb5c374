/*
 * Binds the category column of a store's goods page. Each row shows one GoodsListData's
 * goods_title, styled by its select flag, with a divider shown only under the final row. Which row
 * is last comes from comparing the row position with the size of the list held in this adapter's
 * own field.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.GoodsListData;

import java.util.List;

/**
 *
 * 店铺商品模块——分类列表
 */
public class CommunityStoreDetailsGoodClassificationAdapter extends BaseQuickAdapter<GoodsListData, BaseViewHolder> {

    private Activity mActivity;
    private List<GoodsListData> data;

    public CommunityStoreDetailsGoodClassificationAdapter(Activity activity, int layoutResId, List<GoodsListData> data) {
        super(layoutResId, data);
        this.mActivity = activity;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListData item) {
        TextView nameTv = helper.getView(R.id.adpter_community_store_details_good_classification_layout_tv);
        View view = helper.getView(R.id.adpter_community_store_details_good_classification_layout_view);
        View line = helper.getView(R.id.line);
        // Only the last item matches size minus one (for example row 4 of 5), so only it shows the
        // line. An empty list binds no rows at all.
        if (helper.getLayoutPosition() == (data.size() - 1)) {
            line.setVisibility(View.VISIBLE);

        } else {
            line.setVisibility(View.GONE);
        }
        nameTv.setText(item.getGoods_title());
        // Selected rows get dark 15sp text on white and hide the extra view. Others get grey 13sp
        // text on a light background and show it. Both branches set every property, so a recycled
        // row never keeps the old style.
        if (item.getSelect()) {
            nameTv.setTextColor(mActivity.getResources().getColor(R.color.ff333333));
            nameTv.setTextSize(15);
            nameTv.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
            view.setVisibility(View.GONE);
        } else {
            nameTv.setBackgroundColor(mActivity.getResources().getColor(R.color.fff3f5f9));
            nameTv.setTextColor(mActivity.getResources().getColor(R.color.ff666666));
            nameTv.setTextSize(13);
            view.setVisibility(View.VISIBLE);
        }
    }
}
