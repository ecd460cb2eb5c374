/*
 * Adapts a list of strings to notice rows for a RecyclerView through BaseQuickAdapter, which calls
 * convert once per visible row with a recycled holder. Each bind looks up the row's image and text
 * views and attaches a number badge to the row layout.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class NoticeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Activity mActivity;
    private List<String> data;

    public NoticeAdapter(Activity mActivity, int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.mActivity = mActivity;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.adatper_notice_list_layout_iv);
        RelativeLayout layout = helper.getView(R.id.adatper_notice_list_layout_my_rl);
        TextView name_tv = helper.getView(R.id.adatper_notice_list_layout_name_tv);
        TextView time_tv = helper.getView(R.id.adatper_notice_list_layout_time_tv);
        TextView com_tv = helper.getView(R.id.adatper_notice_list_layout_com_tv);


        // A new QBadgeView is bound to the row's RelativeLayout on every bind and placed at its
        // top end corner; the true flags make the size 10 and padding 3 read as dp rather than
        // pixels, and the badge shows the number 10.
        Badge badge = new QBadgeView(mActivity).bindTarget(layout);
        badge.setBadgeGravity(Gravity.END | Gravity.TOP);
        badge.setBadgeTextSize(10, true);
        badge.setBadgePadding(3, true);
        badge.setBadgeNumber(10);



    }
}
