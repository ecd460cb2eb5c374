/*
 * Binds one row of a selected-goods list: title, subtitle, creation time and picture. A bottom
 * view is shown under the last row only.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.GoodThingsListData;
import com.haibin.spaceman.util.ImageUrlUtil;

import java.util.List;

/**
 * 精选好物适配器
 */
public class SelectionOfGoodAdapter extends BaseQuickAdapter<GoodThingsListData, BaseViewHolder> {
    private List<GoodThingsListData> data;
    private Activity mActivity;


    public SelectionOfGoodAdapter(Activity activity, int layoutResId, List<GoodThingsListData> data) {
        super(layoutResId, data);
        this.mActivity = activity;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodThingsListData item) {
        TextView title_tv = helper.getView(R.id.adatper_selection_good_new_layout_title_tv);
        TextView com_tv = helper.getView(R.id.adatper_selection_good_new_layout_com_tv);
        ImageView mImageView = helper.getView(R.id.adatper_selection_good_new_layout_iv);
        TextView time_tv = helper.getView(R.id.adatper_selection_good_new_layout_time_tv);
        View mView = helper.getView(R.id.adatper_selection_good_new_layout_view);

        // Only the last item shows the bottom view
        if (helper.getLayoutPosition() == data.size() - 1) {
            mView.setVisibility(View.VISIBLE);
        } else {
            mView.setVisibility(View.GONE);
        }

        title_tv.setText(item.getTitle());
        com_tv.setText(item.getSubtitle());
        time_tv.setText(item.getCreate_time());
        ImageUrlUtil.intoImage(mActivity, mImageView, item.getPicture());
    }
}
