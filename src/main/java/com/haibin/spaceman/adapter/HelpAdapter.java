/*
 * Renders one help entry by putting its question title in the name view and its answer in the
 * second text view, with no click handling or state kept here.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.QuestionAndPhoneData;

import java.util.List;

public class HelpAdapter extends BaseQuickAdapter<QuestionAndPhoneData.ListBean,BaseViewHolder> {
    private List<QuestionAndPhoneData.ListBean> data;
    private Activity mActivity;
    public HelpAdapter(Activity activity, int layoutResId, List<QuestionAndPhoneData.ListBean> data) {
        super(layoutResId, data);
        mActivity=activity;
        this.data=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionAndPhoneData.ListBean item) {

        TextView name=helper.getView(R.id.adpter_help_layout_name_tv);
        TextView ff=helper.getView(R.id.adpter_help_layout_com_tv);

        // Title and answer are set on each bind, so recycled rows always show the current item's
        // text.
        name.setText(item.getTitle());
        ff.setText(item.getAnswer());
    }
}
