/*
 * Draws recycling categories as a selectable list: each RecycingClassifyData row shows its title
 * and, depending on the item's isSelese flag, a highlighted or a plain look. The selection lives
 * on the beans and the adapter never changes it, so a rebind is needed after the flag changes.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.RecycingClassifyData;
import com.haibin.spaceman.util.ImageUrlUtil;

import java.util.List;

public class Recover1Adapter extends BaseQuickAdapter<RecycingClassifyData, BaseViewHolder> {

    private Activity mActivity;
    private List<RecycingClassifyData> data;

    public Recover1Adapter(Activity mActivity, int layoutResId, List<RecycingClassifyData> data) {
        super(layoutResId, data);
        this.mActivity = mActivity;
        this.data = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, RecycingClassifyData item) {
        LinearLayout layout = helper.getView(R.id.adatper_recovery2_layout_ll);
        ImageView iv = helper.getView(R.id.adatper_recovery2_layout_iv);
        // The "" prefix turns a null title into the text "null" instead of failing.
        helper.setText(R.id.adatper_recovery2_layout_tv, "" + item.getTitle());
        // Selected rows get a white background and the focus cover image, other rows a transparent
        // background and the normal cover; both branches set both properties, so a recycled row
        // keeps nothing from its previous item.
        if (item.isSelese()) {
            layout.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
            ImageUrlUtil.intoImage(mActivity, iv, item.getCover_focus_url());
        } else {
            layout.setBackgroundColor(mActivity.getResources().getColor(R.color.transparent));
            ImageUrlUtil.intoImage(mActivity, iv, item.getCover_url());
        }

    }
}
