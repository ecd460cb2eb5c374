/*
 * Binds goods spec options as selectable chips, using the same view ids and drawables as
 * DialogSetMeal2Adapter. Each chip shows its spec name, and its rounded background switches
 * between highlighted and grey with the bean's isSelse flag.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.GoodsSpecData;

import java.util.List;

public class DialogSetMealAdapter extends BaseQuickAdapter<GoodsSpecData.ChildBean, BaseViewHolder> {

    private List<GoodsSpecData.ChildBean> data;
    private Activity mActivity;

    public DialogSetMealAdapter(Activity activity, int layoutResId, @Nullable List<GoodsSpecData.ChildBean> data) {
        super(layoutResId, data);
        this.mActivity = activity;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSpecData.ChildBean item) {
        LinearLayout linearLayout = helper.getView(R.id.adatper_dialog_set_meal1_layout_ll);
        helper.setText(R.id.adatper_dialog_set_meal2_layout_name_tv, item.getSpec_name());
        // Setting the background in both branches clears a stale highlight on recycled rows. A new
        // selection appears only after the list is rebound.
        if (item.isSelse()) {
            linearLayout.setBackgroundResource(R.drawable.shap_ec6941_facd89_5);
        } else {
            linearLayout.setBackgroundResource(R.drawable.shap_dcdcdc_5);
        }
    }
}
