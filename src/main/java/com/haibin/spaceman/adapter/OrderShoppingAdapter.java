/*
 * Shows the goods of an order as rows: convert loads each GoodsListData's main picture, title and
 * spec text, then a price and an "x"-prefixed quantity. The flag chosen at construction decides
 * which price and which count appear, so the same row layout can show items whose prices and
 * counts sit in different fields.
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

public class OrderShoppingAdapter extends BaseQuickAdapter<GoodsListData, BaseViewHolder> {

    private Activity mActivity;
    private List<GoodsListData> data;
   /**
    * True by default; only the four-argument constructor can change it, and nothing in the adapter
    * changes it afterwards.
    */
   private boolean flag=true;

    public OrderShoppingAdapter(Activity mActivity, int layoutResId, List<GoodsListData> data) {
        super(layoutResId, data);
        this.mActivity = mActivity;
        this.data = data;
    }
    public OrderShoppingAdapter(Activity mActivity, int layoutResId,
                                List<GoodsListData> data,boolean flag) {
        super(layoutResId, data);
        this.mActivity = mActivity;
        this.data = data;
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListData item) {
        ImageView iv = helper.getView(R.id.activity_order_sure_shopping_iv);
        TextView name_tv = helper.getView(R.id.activity_order_sure_shopping_name_tv);
        TextView price_tv = helper.getView(R.id.activity_order_sure_shopping_all_price_tv);
        TextView spac_str = helper.getView(R.id.activity_order_sure_shopping_spac_str_tv);
        TextView et = helper.getView(R.id.activity_order_sure_shopping_et);
        ImageUrlUtil.intoImage(mActivity, iv, item.getMain_picture());
        name_tv.setText(item.getGoods_title());

        price_tv.setText(item.getPrice());
        spac_str.setText(item.getSpac_str());
        // With flag true the row shows getPrice and buy_num, so a buy_num of 3 reads "x3"; with
        // flag false it shows the unit price and pay_num instead.
        if (flag){
            price_tv.setText(item.getPrice());
            et.setText("x" + item.getBuy_num());
        }else{
            price_tv.setText(item.getUnit_price());
            et.setText("x" + item.getPay_num());
        }

    }
}
