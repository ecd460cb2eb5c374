/*
 * Renders recycling bins as cards: each TrashData shows its name, earnings in coins and delivered
 * weight, and gets a background image picked from its type id and status. Status "0" keeps the
 * normal texts; "1" or any other value swaps in full-load or maintenance messages after the
 * type-specific edits, so the status text wins over any per-type text. Type ids 1 to 7 have
 * artwork, and ids 3 and 7 share one set.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.TrashData;

import java.util.List;

public class RecoveryAdapter extends BaseQuickAdapter<TrashData, BaseViewHolder> {

    private Activity mActivity;

    public RecoveryAdapter(Activity mActivity, int layoutResId, List<TrashData> list) {
        super(layoutResId, list);
        this.mActivity = mActivity;


    }
    @Override
    protected void convert(BaseViewHolder helper, TrashData item) {
        LinearLayout layout = helper.getView(R.id.adatper_recovery_layout_ll);
        helper.setText(R.id.adatper_recovery_layout_name_tv, item.getName());
        // These are default texts, reading "Earnings: <money> coins" and "Delivered so far:
        // <weight> kg", which the switch and the status block below may overwrite.
        helper.setText(R.id.adatper_recovery_layout_sy_tv, "收益：" + item.getMoney() + " 币");
        helper.setText(R.id.adatper_recovery_layout_td_tv, "当前已投递：" + item.getWeight() + " kg");
        // Each type has three backgrounds: status "0" picks the plain image, "1" the one with the
        // doubled digit, and any other value the tripled one. getStatus() is compared with equals,
        // so it must be non-null.
        switch (item.getId()) {
            case 1:
                if (item.getStatus().equals("0")) {
                    layout.setBackgroundResource(R.mipmap.icon2);
                } else if (item.getStatus().equals("1")) {
                    layout.setBackgroundResource(R.mipmap.icon22);
                } else {
                    layout.setBackgroundResource(R.mipmap.icon222);
                }
                // Type 1 changes the unit of the delivered line from kg to pieces while still
                // showing getWeight().
                helper.setText(R.id.adatper_recovery_layout_td_tv, "当前已投递：" + item.getWeight() + " 个");
                break;
            case 2:
                if (item.getStatus().equals("0")) {
                    layout.setBackgroundResource(R.mipmap.icon4);
                } else if (item.getStatus().equals("1")) {
                    layout.setBackgroundResource(R.mipmap.icon44);
                } else {
                    layout.setBackgroundResource(R.mipmap.icon444);
                }
                break;
            case 3:
            // Ids 3 and 7 fall through to the same three images.
            case 7:
                if (item.getStatus().equals("0")) {
                    layout.setBackgroundResource(R.mipmap.icon3);
                } else if (item.getStatus().equals("1")) {
                    layout.setBackgroundResource(R.mipmap.icon33);
                } else {
                    layout.setBackgroundResource(R.mipmap.icon333);
                }
                break;
            case 4:
                if (item.getStatus().equals("0")) {
                    layout.setBackgroundResource(R.mipmap.icon1);
                } else if (item.getStatus().equals("1")) {
                    layout.setBackgroundResource(R.mipmap.icon11);
                } else {
                    layout.setBackgroundResource(R.mipmap.icon111);
                }
                break;
            case 5:
                if (item.getStatus().equals("0")) {
                    layout.setBackgroundResource(R.mipmap.icon5);
                } else if (item.getStatus().equals("1")) {
                    layout.setBackgroundResource(R.mipmap.icon55);
                } else {
                    layout.setBackgroundResource(R.mipmap.icon555);
                }
                break;
            case 6:
                if (item.getStatus().equals("0")) {
                    layout.setBackgroundResource(R.mipmap.icon6);
                } else if (item.getStatus().equals("1")) {
                    layout.setBackgroundResource(R.mipmap.icon66);
                } else {
                    layout.setBackgroundResource(R.mipmap.icon666);
                }
                // Type 6 replaces the earnings line with the fixed text "Charity recycling".
                helper.setText(R.id.adatper_recovery_layout_sy_tv, "公益回收");

                break;

        }
        // Runs after the switch so that a non-zero status overrides the per-type texts. Status "1"
        // shows "Bin currently full" and "Please wait for collection, deliveries paused", and any
        // other value shows "Bin under maintenance..." and "Deliveries paused". For example, id 6
        // with status "1" ends up with the full-load text, not "Charity recycling".
        if (!item.getStatus().equals("0")) {
            if (item.getStatus().equals("1")) {
                helper.setText(R.id.adatper_recovery_layout_sy_tv, "当前箱体满载");
                helper.setText(R.id.adatper_recovery_layout_td_tv, "请等待清运，暂停投递");

            } else {
                helper.setText(R.id.adatper_recovery_layout_sy_tv, "当前箱体维护中...");
                helper.setText(R.id.adatper_recovery_layout_td_tv, "暂停投递");

            }

        }


    }

}
