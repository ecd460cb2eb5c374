/*
 * Binds each image URL string in the list to one ImageView through ImageUrlUtil, with no click
 * handling.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.util.ImageUrlUtil;

import java.util.List;

public class ShopImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private List<String> data;
    private Activity mActivity;

    public ShopImgAdapter(Activity activity, int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.mActivity = activity;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView mImageView = helper.getView(R.id.adpter_shop_img_layout_iv);

        ImageUrlUtil.intoImage(mActivity, mImageView, item);
    }
}
