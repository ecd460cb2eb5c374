/*
 * Fills one settlement row per TrashData: the money as text and a category name chosen from the
 * string trash_id. Ids "3" and "7" both read 纸类. A null id skips the switch, because switching on
 * a null String throws NullPointerException.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.TrashData;

import java.util.List;

/**
 * Settlement rows of BillActivity: the waste category named by trash_id and its money.
 */
public class BillAdapter extends BaseQuickAdapter<TrashData, BaseViewHolder> {
    private Activity mActivity;
    private List<TrashData> data;

    public BillAdapter(Activity activity, int layoutResId, List<TrashData> data) {
        super(layoutResId, data);
        this.mActivity = activity;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrashData item) {
        TextView nameTv = helper.getView(R.id.adatper_bill_layout_name_tv);
        TextView numTv = helper.getView(R.id.adatper_bill_layout_num_tv);
        // Concatenating with "" hands setText a String, whatever type getMoney returns.
        numTv.setText(item.getMoney() + "");
        // Same names as BillActivity's single-entry block; an unknown id shows no name.
        String name = "";
        if (item.getTrash_id() != null) {
            switch (item.getTrash_id()) {
                case "1":
                    name = "饮料瓶";
                    break;
                case "2":
                    name = "金属";
                    break;
                case "3":
                case "7":
                    name = "纸类";
                    break;
                case "4":
                    name = "布料";
                    break;
                case "5":
                    name = "塑料";
                    break;
                case "6":
                    name = "玻璃";
                    break;
            }
        }
        // The name is set even when it is "", so a recycled row clears the category of the item it
        // showed before.
        nameTv.setText(name);
    }
}
