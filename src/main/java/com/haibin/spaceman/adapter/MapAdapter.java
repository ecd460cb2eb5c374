/*
 * Renders one trash bin in the map list with its name, price and unit, a status badge and a type
 * icon. The price reads as per piece (元/个) when cal_type is "1" and per kg otherwise. Status "1"
 * shows the full badge, "2" the test badge, and anything else none. The icon is picked by type,
 * using the plain image for status "0" and the a variant for any other status.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.TrashData;

import java.util.List;

public class MapAdapter extends BaseQuickAdapter<TrashData,BaseViewHolder> {
    private List<TrashData> data;
    private Activity mActivity;
    public MapAdapter(Activity activity, int layoutResId, List<TrashData> data) {
        super(layoutResId, data);
        mActivity=activity;
        this.data=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrashData item) {

        ImageView stae=helper.getView(R.id.adatper_map_layout_stae_iv);
        ImageView icon=helper.getView(R.id.adatper_map_layout_icon_iv);
        helper.setText(R.id.adatper_map_layout_name_tv,item.getName());
        // getCal_type() and getStatus() must be non-null, since equals is called on them directly.
        if (item.getCal_type().equals("1")){
            helper.setText(R.id.adatper_map_layout_cal_tv,item.getPrice()+"元/个");
        }else {
            helper.setText(R.id.adatper_map_layout_cal_tv,item.getPrice()+"元/kg");
        }
        // Hidden first because rows are recycled; without this, a badge from a previous full or
        // test bin would stay on a normal one.
        stae.setVisibility(View.GONE);
        if (item.getStatus().equals("1")){
            stae.setVisibility(View.VISIBLE);
            stae.setImageResource(R.mipmap.full);
        }else if (item.getStatus().equals("2")){
            stae.setVisibility(View.VISIBLE);
            stae.setImageResource(R.mipmap.test);
        }
        // Type 2 with status "1" gets map4a and the full badge, and type 4 with status "0" gets
        // map1 and no badge.
        switch (item.getType()) {
            case 1:
                if (item.getStatus().equals("0")){
                    icon.setImageResource(R.mipmap.map2);
                }else {
                    icon.setImageResource(R.mipmap.map2a);

                }


                break;
            case 2:
                if (item.getStatus().equals("0")){
                    icon.setImageResource(R.mipmap.map4);
                }else {
                    icon.setImageResource(R.mipmap.map4a);

                }

                break;
            case 3:
            // Types 3 and 7 share the same pair of icons.
            case 7:

                if (item.getStatus().equals("0")){
                    icon.setImageResource(R.mipmap.map3);
                }else {
                    icon.setImageResource(R.mipmap.map3a);

                }
                break;
            case 4:
                if (item.getStatus().equals("0")){
                    icon.setImageResource(R.mipmap.map1);
                }else {
                    icon.setImageResource(R.mipmap.map1a);

                }
                break;
            case 5:
                if (item.getStatus().equals("0")){
                    icon.setImageResource(R.mipmap.map5);
                }else {
                    icon.setImageResource(R.mipmap.map5a);

                }
                break;
            case 6:
                if (item.getStatus().equals("0")){
                    icon.setImageResource(R.mipmap.map6);
                }else {
                    icon.setImageResource(R.mipmap.map6a);

                }
                break;
            // Types outside 1 to 7 leave the icon as it was, which on a recycled row is the
            // previous item's image.
            default:

                break;
        }

    }
}
