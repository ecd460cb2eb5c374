/*
 * Shows the given cart items as a vertical list in a full-width dialog at the bottom of the
 * screen. The constructor inflates the layout, finds its views, attaches a ShoppingCarAdapter with
 * the adatper_dialog_shopping_car_layout row layout, and builds the dialog. After that, showDialog
 * and dissDailog only show and hide it.
 */
package com.haibin.spaceman.customview;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.ShoppingCarAdapter;
import com.haibin.spaceman.beans.ShoppingCartListData;
import com.haibin.spaceman.util.SDUIUtil;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartDialog {
    private Dialog dialog;
    private Activity mContext;
    private LayoutInflater mInflater;
    private View contentView;
    /**
     * 购物车数据
     */
    private List<ShoppingCartListData> data = new ArrayList<>();

    /**
     * 删除的Layout
     */
    private LinearLayout delLl;
    /**
     * 价格TextView
     */
    private TextView priceTv;
    /**
     * RecyclerView
     */
    private RecyclerView mRecyclerView;

    public ShoppingCartDialog(Activity context, List<ShoppingCartListData> data) {
        this.mContext = context;
        // The field now holds the caller's list itself, replacing the empty list it started with;
        // this class makes no copy.
        this.data = data;
        mInflater = LayoutInflater.from(context);
        contentView = mInflater.inflate(R.layout.dialog_shopping_cart_layout,null);
        // findViewById must come first, because initView uses mRecyclerView.
        findViewById();
        initView();
        initDialog();
    }

    private void initView(){
        // A LinearLayoutManager with default settings gives a vertical list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is kept only by the RecyclerView, not in a field.
        ShoppingCarAdapter shoppingCarAdapter = new ShoppingCarAdapter(mContext,R.layout.adatper_dialog_shopping_car_layout,data);
        mRecyclerView.setAdapter(shoppingCarAdapter);
    }

    private void findViewById(){
        mRecyclerView = contentView.findViewById(R.id.dialog_shopping_cart_layout_recyclerview);
        priceTv = contentView.findViewById(R.id.dialog_shopping_cart_layout_price_tv);
        delLl = contentView.findViewById(R.id.dialog_shopping_cart_layout_del_tv);
    }

    private void initDialog(){
        dialog = new Dialog(mContext, R.style.MyDialog);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.menushow);
        // lp is changed and written back so that the dialog spans the screen width, anchored
        // bottom-center.
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置显示位置
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        //设置dialog宽度
        lp.width =  SDUIUtil.getScreenWidth(mContext);
        window.setAttributes(lp);
    }

    public void showDialog(){
        if (dialog!=null){
            dialog.show();
        }
    }

    /**
     * Hides only a dialog that is showing; the dialog stays built and can be shown again.
     */
    public void dissDailog(){
        if (dialog!=null&&dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
