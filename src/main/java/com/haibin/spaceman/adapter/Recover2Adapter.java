/*
 * Binds the SubBean children of a recycling category into rows that hold the sub-item's title and
 * its cover image, loaded through ImageUrlUtil; unlike Recover1Adapter these rows have no selected
 * state.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.RecycingClassifyData;
import com.haibin.spaceman.util.ImageUrlUtil;

import java.util.List;

public class Recover2Adapter extends BaseQuickAdapter<RecycingClassifyData.SubBean, BaseViewHolder> {

    private Activity mActivity;
    private List<RecycingClassifyData.SubBean> data;

    public Recover2Adapter(Activity mActivity, int layoutResId, List<RecycingClassifyData.SubBean> data) {
        super(layoutResId, data);
        this.mActivity = mActivity;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecycingClassifyData.SubBean item) {
        ImageView iv = helper.getView(R.id.adatper_recovery3_layout_iv);
        // The "" prefix shows a null title as the literal text "null".
        helper.setText(R.id.adatper_recovery3_layout_tv, "" + item.getTitle());
ImageUrlUtil.intoImage(mActivity, iv, item.getCover_url());

    }
}
