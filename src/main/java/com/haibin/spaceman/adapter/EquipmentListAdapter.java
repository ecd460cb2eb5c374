/*
 * Renders one equipment row with its name, code number, distance and a wrapping row of status
 * tags. convert first adds at most one machine tag from the numeric status: 0 or 2 gives 正常使用 (in
 * normal use) with tag status "0", and 1 gives 暂停使用 (paused) with tag status "3". It then adds
 * every trash bin whose status is "1" or "2". buildLabel turns each tag into a styled TextView and
 * uses dpToPx for the padding, and both rely on the activity passed to the constructor.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.NearbyRecycleListData;
import com.haibin.spaceman.beans.TrashData;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class EquipmentListAdapter extends BaseQuickAdapter<NearbyRecycleListData,BaseViewHolder> {
    private List<NearbyRecycleListData> data;
    private Activity mActivity;

    public EquipmentListAdapter(Activity activity, int layoutResId, List<NearbyRecycleListData> data) {
        super(layoutResId, data);
        mActivity=activity;
        this.data=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, NearbyRecycleListData item) {
        ImageView closeIv= helper.getView(R.id.adatper_equipment_layout_iv);
        // Concatenating with an empty string turns a null name or code into the text null instead
        // of failing.
        helper.setText(R.id.adatper_equipment_layout_name_tv,""+item.getName());
        helper.setText(R.id.adatper_equipment_layout_num_tv,""+item.getCode_number());
        helper.setText(R.id.adatper_equipment_layout_distance_tv,"距我 "+item.getDistance());
        FlowLayout flowlayout= helper.getView(R.id.adatper_equipment_layout_num_flow);

        List<TrashData> mTagList=new ArrayList<>();
        // For a status other than 0, 1 or 2, no machine tag is added and the icon is not set in
        // this call.
        if (item.getStatus()==0||item.getStatus()==2){
            closeIv.setImageResource(R.mipmap.machine_icon);
            TrashData trashData=new TrashData();
            trashData.setName("正常使用");
            trashData.setStatus("0");
            mTagList.add(trashData);
        }else  if (item.getStatus()==1){
            closeIv.setImageResource(R.mipmap.machine_icon);
            TrashData trashData=new TrashData();
            trashData.setName("暂停使用");
            trashData.setStatus("3");
            mTagList.add(trashData);
        }


        // Bins with status "0" get no tag of their own. getTrash() must be non-null and so must
        // each bin status, since equals is called on it.
        for (int i = 0; i <item.getTrash().size() ; i++) {
            if (item.getTrash().get(i).getStatus().equals("1")||item.getTrash().get(i).getStatus().equals("2")){
                mTagList.add(item.getTrash().get(i));
            }

        }

        // Rows are recycled, so the tags from the previously bound item are cleared before new
        // ones are added.
        flowlayout.removeAllViews();
        for (int i = 0; i < mTagList.size(); i++) {
            String text=mTagList.get(i).getName();
            // Only bin tags carry status "1" or "2". A bin named X with status "1" shows as X
            // followed by 满载 (full), and status "2" appends 维护 (maintenance); machine tags keep
            // their plain text.
            if (mTagList.get(i).getStatus().equals("1")){
                text=text+"满载";
            }else if (mTagList.get(i).getStatus().equals("2")){
                text=text+"维护";
            }
            TextView label = buildLabel(text,mTagList.get(i).getStatus());
            flowlayout.addView(label);
        }

    }


    /**
     * 动态创建Item
     * @param text 显示内容
     * @param number 状态，决定标签颜色
     */
    private TextView buildLabel(String text,String number) {

        TextView textView = new TextView(mActivity);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setPadding((int)dpToPx(4f),(int)dpToPx(2f),(int)dpToPx(4f), (int)dpToPx(2f));
       // Status "0" is teal, "1" is red, and anything else is grey, which covers bin status "2"
       // and the paused machine tag "3".
       if (number.equals("0")){
            textView.setBackgroundResource(R.drawable.shap_35cbad_ffffff_20);
            textView.setTextColor(mActivity.getResources().getColor(R.color.c_ff35cbad));
        } else if (number.equals("1")){
            textView.setBackgroundResource(R.drawable.shap_ff0000_ffffff_20);
           textView.setTextColor(mActivity.getResources().getColor(R.color.c_ffff0000));
        }else {
            textView.setBackgroundResource(R.drawable.shap_787878_ffffff_20);
           textView.setTextColor(mActivity.getResources().getColor(R.color.c_ff787878));
        }
        return textView;
    }
    /**
     * Converts dp to pixels with the screen density, so 4 dp at density 2.0 gives 8 px; callers
     * truncate the result to int.
     */
    private float dpToPx(float dp) {
        Resources r = mActivity.getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }
}
