/*
 * Binds items as a name label plus an icon loaded through ImageUrlUtil, with the activity as the
 * loading context.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.TrashData;
import com.haibin.spaceman.util.ImageUrlUtil;

import java.util.List;

public class ShoppingIconAdapter extends BaseQuickAdapter<TrashData, BaseViewHolder> {
    private Activity mActivity;
    private List<TrashData> data;

    public ShoppingIconAdapter(Activity activity, int layout, List<TrashData> dataList) {
        super(layout, dataList);
        this.mActivity = activity;
        this.data = dataList;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final TrashData data) {
        ImageView iconIv = viewHolder.getView(R.id.adatper_shopping_icon_layout_iv);
        TextView tv = viewHolder.getView(R.id.adatper_shopping_icon_layout_tv);
        tv.setText(data.getName());
        // The item's id is what ImageUrlUtil receives as the image source; how that becomes an
        // image is decided inside that helper.
        ImageUrlUtil.intoImage(mActivity, iconIv, data.getId());
    }
}
