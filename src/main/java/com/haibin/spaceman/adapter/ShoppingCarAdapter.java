/*
 * Binds shopping-cart rows, each showing an item's spec name, name, display price and quantity.
 * The minus and plus icons only forward taps to a listener that the host sets through
 * setShoppingCarAdapterClickListener; the adapter changes no quantities itself. Whatever the
 * listener changes in the list, the host must refresh the adapter for the new numbers to appear.
 * Only the last row reveals an extra bottom view.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.ShoppingCartListData;

import java.util.List;

public class ShoppingCarAdapter extends BaseQuickAdapter<ShoppingCartListData, BaseViewHolder> {
    private Activity mActivity;
    /**
     * Same list instance given to the base adapter; it is read only for its size, so the last-row
     * check follows items added to or removed from that list.
     */
    private List<ShoppingCartListData> data;
    private ShoppingCarAdapterClickListener shoppingCarAdapterClickListener;

    public ShoppingCarAdapter(Activity activity, int layout, List<ShoppingCartListData> dataList) {
        super(layout, dataList);
        this.mActivity = activity;
        this.data = dataList;
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final ShoppingCartListData data) {
        ImageView reduceIv = viewHolder.getView(R.id.adatper_dialog_shopping_car_layout_reduce_iv);
        ImageView addIv = viewHolder.getView(R.id.adatper_dialog_shopping_car_layout_add_iv);
        TextView nameTv = viewHolder.getView(R.id.adatper_dialog_shopping_car_layout_name_tv);
        TextView priceTv = viewHolder.getView(R.id.adatper_dialog_shopping_car_layout_price_tv);
        TextView numTv = viewHolder.getView(R.id.adatper_dialog_shopping_car_layout_num_tv);
        TextView stateTv = viewHolder.getView(R.id.adatper_dialog_shopping_car_layout_state_tv);
        View view = viewHolder.getView(R.id.adatper_dialog_shopping_car_layout_view);
        // With 3 rows, only position 2 (3 − 1) shows the view. Both branches set visibility
        // because rows are recycled, and a reused former last row would otherwise keep the view
        // shown.
        if (viewHolder.getLayoutPosition() == this.data.size() - 1) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        stateTv.setText(data.getSpac_name());
        nameTv.setText(data.getName());
        priceTv.setText(data.getShowPrice());
        // Appending "" turns the quantity into a String before it is handed to setText.
        numTv.setText(data.getNum() + "");
        // The position is read when the tap happens, not at bind time, so it matches the row's
        // current place. The listener is looked up on each tap, so one set after binding still
        // gets clicks, and with none set a tap does nothing.
        reduceIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getShoppingCarAdapterClickListener() != null) {
                    getShoppingCarAdapterClickListener().reduceClick(viewHolder.getLayoutPosition(), data);
                }
            }
        });
        addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getShoppingCarAdapterClickListener() != null) {
                    getShoppingCarAdapterClickListener().addClick(viewHolder.getLayoutPosition(), data);
                }
            }
        });
    }

    public ShoppingCarAdapterClickListener getShoppingCarAdapterClickListener() {
        return shoppingCarAdapterClickListener;
    }

    public void setShoppingCarAdapterClickListener(ShoppingCarAdapterClickListener shoppingCarAdapterClickListener) {
        this.shoppingCarAdapterClickListener = shoppingCarAdapterClickListener;
    }

    /**
     * Quantity-button callbacks; each receives the tap-time layout position and the item bound to
     * that row.
     */
    public interface ShoppingCarAdapterClickListener {
        void reduceClick(int position, ShoppingCartListData data);

        void addClick(int position, ShoppingCartListData data);
    }
}
