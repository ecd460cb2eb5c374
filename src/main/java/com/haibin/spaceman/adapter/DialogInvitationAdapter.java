/*
 * Binds invited-friend rows as three plain texts: the friend's phone number, the created_at value
 * and the send_time value, each shown exactly as the bean supplies it.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.MyInviteFriendsData;

import java.util.List;

public class DialogInvitationAdapter extends BaseQuickAdapter<MyInviteFriendsData.ListBean, BaseViewHolder> {

    private List<MyInviteFriendsData.ListBean> data;
    private Activity mActivity;

    public DialogInvitationAdapter(Activity activity, int layoutResId, @Nullable List<MyInviteFriendsData.ListBean> data) {
        super(layoutResId, data);
        this.mActivity = activity;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder substationViewHolder, MyInviteFriendsData.ListBean item) {
        TextView nameTv = substationViewHolder.getView(R.id.adpter_dialog_invitation_layout_name_tv);
        TextView timeIv = substationViewHolder.getView(R.id.adpter_dialog_invitation_layout_time1_tv);
        TextView timeTv = substationViewHolder.getView(R.id.adpter_dialog_invitation_layout_time2_tv);
        // No formatting is applied to any of the three values; whatever strings the bean holds go
        // straight into the text views.
        nameTv.setText(item.getPhone_number());
        timeIv.setText(item.getCreated_at());
        timeTv.setText(item.getSend_time());
    }
}
