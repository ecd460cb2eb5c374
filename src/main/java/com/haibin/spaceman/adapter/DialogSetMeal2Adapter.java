/*
 * Binds the options of a goods spec group as selectable chips. Each chip shows its spec name, and
 * its rounded background is highlighted or grey depending on the bean's isSelse flag.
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

public class DialogSetMeal2Adapter extends BaseQuickAdapter<GoodsSpecData.ChildBean, BaseViewHolder> {

    private List<GoodsSpecData.ChildBean> data;
    private Activity mActivity;

    public DialogSetMeal2Adapter(Activity activity, int layoutResId, @Nullable List<GoodsSpecData.ChildBean> data) {
        super(layoutResId, data);
        this.mActivity = activity;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSpecData.ChildBean item) {
        LinearLayout linearLayout = helper.getView(R.id.adatper_dialog_set_meal1_layout_ll);
        helper.setText(R.id.adatper_dialog_set_meal2_layout_name_tv, item.getSpec_name());
        // The background is set in both branches so that a recycled chip loses an earlier
        // highlight. A change to isSelse only shows once the adapter is notified to rebind.
        if (item.isSelse()) {
            linearLayout.setBackgroundResource(R.drawable.shap_ec6941_facd89_5);
        } else {
            linearLayout.setBackgroundResource(R.drawable.shap_dcdcdc_5);
        }
    }
}
