/*
 * Binds each ConsigneeAddressData to one address row: convert fills the four texts from the item
 * and hangs two click listeners on the row. The delete button only reports the row position to the
 * listener set through setOnDeleteClickListener, so removing the address is left to whoever set
 * that listener. The edit button hands the row's own item, as a Serializable, to
 * AddAddressActivity through IntentUtils. The listener may be set before or after rows are bound,
 * because a click reads the field when it happens.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.ConsigneeAddressData;
import com.haibin.spaceman.ui.shopping.AddAddressActivity;
import com.haibin.spaceman.util.IntentUtils;

import java.util.List;

/**
 * Delivery addresses: name, phone, full address and the default mark. The swiped-in delete
 * button goes to the OnDeleteClickLister, the edit button opens AddAddressActivity in edit mode.
 */
public class AaaressListAdapter extends BaseQuickAdapter<ConsigneeAddressData, BaseViewHolder> {
    private Activity mActivity;
    private List<ConsigneeAddressData> data;
    /**
     * Null until setOnDeleteClickListener is called; a delete tap before then does nothing.
     */
    private OnDeleteClickLister mOnDeleteClickLister;

    public AaaressListAdapter(Activity activity, int layoutResId, List<ConsigneeAddressData> data) {
        super(layoutResId, data);
        this.mActivity = activity;
        this.data = data;
    }

    public void setOnDeleteClickListener(OnDeleteClickLister onDeleteClickLister) {
        this.mOnDeleteClickLister = onDeleteClickLister;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ConsigneeAddressData item) {
        TextView nameTv = helper.getView(R.id.adatper_address_list_layout_name_tv);
        TextView phoneTv = helper.getView(R.id.adatper_address_list_layout_phone_tv);
        TextView defaultTv = helper.getView(R.id.adatper_address_list_layout_default_tv);
        TextView addressTv = helper.getView(R.id.adatper_address_list_layout_address_tv);
        TextView editTv = helper.getView(R.id.adatper_address_list_layout_edit_tv);
        TextView deleteTv = helper.getView(R.id.adatper_address_list_layout_delete_tv);
        nameTv.setText(item.getReal_name());
        phoneTv.setText(item.getPhone());
        addressTv.setText(item.getAllAddress());
        // Only is_default 1 shows the mark; 0 or any other value hides it, so a recycled row never
        // keeps the mark of an earlier address.
        defaultTv.setVisibility(item.getIs_default() == 1 ? View.VISIBLE : View.GONE);
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnDeleteClickLister != null) {
                    // The position is read when the button is tapped, not when the row is bound,
                    // so it gives the row's place at tap time even after other rows moved.
                    mOnDeleteClickLister.onDeleteClick(view, helper.getLayoutPosition());
                }
            }
        });
        // AddAddressActivity reads the address from the "CustDeliveryAddress" bundle.
        editTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The item is the one captured when this row was bound; it fits putSerializable
                // because ConsigneeAddressData is Serializable.
                bundle.putSerializable("CustDeliveryAddress", item);
                IntentUtils.getInstence().intent(mActivity, AddAddressActivity.class, "CustDeliveryAddress", bundle);
            }
        });
    }

    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int position);
    }
}
