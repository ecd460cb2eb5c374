/*
 * Binds GoodsListData items to compact order rows that show only each good's main picture, loaded
 * through ImageUrlUtil, and its title; BaseQuickAdapter calls convert per visible row and the
 * adapter keeps no other state.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.GoodsListData;
import com.haibin.spaceman.util.ImageUrlUtil;

import java.util.List;

public class OrderShoppingListAdapter extends BaseQuickAdapter<GoodsListData, BaseViewHolder> {

    private Activity mActivity;
    private List<GoodsListData> data;

    public OrderShoppingListAdapter(Activity mActivity, int layoutResId, List<GoodsListData> data) {
        super(layoutResId, data);
        this.mActivity = mActivity;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListData item) {
        ImageView iv = helper.getView(R.id.adatper_order_shopping_list_layout_iv);
        TextView name_tv = helper.getView(R.id.adatper_order_shopping_list_layout_name_tv);
        // Only picture and title are bound here; the price, spec and quantity fields of the same
        // bean are shown by OrderShoppingAdapter instead.
        ImageUrlUtil.intoImage(mActivity, iv, item.getMain_picture());
        name_tv.setText(item.getGoods_title());

    }
}
