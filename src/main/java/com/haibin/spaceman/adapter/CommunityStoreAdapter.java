/*
 * Fills one row per CommunityShopListBean: ImageUrlUtil loads the logo into the row's ImageView,
 * the texts come from the bean, and the state text and its colour follow is_open. Every view is
 * set on every bind, with empty text where data is missing, so a recycled row shows nothing left
 * over from an earlier shop.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.CommunityShopListBean;
import com.haibin.spaceman.util.ImageUrlUtil;

import java.util.List;

/**
 * Shops of my community: logo, name, notice, opening hours and whether the shop is open
 * (is_open 1) or resting.
 */
public class CommunityStoreAdapter extends BaseQuickAdapter<CommunityShopListBean, BaseViewHolder> {
    private Activity mActivity;
    private List<CommunityShopListBean> data;

    public CommunityStoreAdapter(Activity activity, int layoutResId, List<CommunityShopListBean> data) {
        super(layoutResId, data);
        this.mActivity = activity;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityShopListBean item) {
        ImageView logoIv = helper.getView(R.id.adatper_community_store_layout_logo_iv);
        TextView nameTv = helper.getView(R.id.adatper_community_store_layout_name_tv);
        TextView stateTv = helper.getView(R.id.adatper_community_store_layout_state_tv);
        TextView noticeTv = helper.getView(R.id.adatper_community_store_layout_notice_tv);
        TextView timeTv = helper.getView(R.id.adatper_community_store_layout_time_tv);
        ImageUrlUtil.intoImage(mActivity, logoIv, item.getLogo());
        nameTv.setText(item.getName());
        noticeTv.setText(item.getShop_notice() == null ? "" : item.getShop_notice());
        // The hours show only when both ends are present, e.g. "09:00" and "21:00" give "营业时间
        // 09:00-21:00"; if either end is null or empty the line is cleared instead of showing a
        // lone dash.
        if (!TextUtils.isEmpty(item.getB_start_time()) && !TextUtils.isEmpty(item.getB_end_time())) {
            timeTv.setText("营业时间 " + item.getB_start_time() + "-" + item.getB_end_time());
        } else {
            timeTv.setText("");
        }
        // Any is_open other than 1, 0 included, reads 休息中 in grey; only 1 gives 营业中 in green.
        if (item.getIs_open() == 1) {
            stateTv.setText("营业中");
            stateTv.setTextColor(Color.parseColor("#01A380"));
        } else {
            stateTv.setText("休息中");
            stateTv.setTextColor(Color.parseColor("#999999"));
        }
    }
}
