/*
 * Shows a bottom-anchored, screen-wide dialog listing coupons and reports the coupon a user picks.
 * The constructor inflates the layout, looks up the list and close icon, attaches an adapter over
 * the given list, and only then builds the dialog window around that view. Picking a coupon posts
 * a MessageEvent with code 1011 on the default EventBus and closes the dialog. The close icon or a
 * touch outside also closes it. Callers construct it once, then call showDialog.
 */
package com.haibin.spaceman.customview;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.DialogCouponAdapter;
import com.haibin.spaceman.beans.GoodsCouponListData;
import com.haibin.spaceman.beans.MessageEvent;
import com.haibin.spaceman.util.SDUIUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CouponDialog {

    private Activity mContext;
    private View contentView;
    private LayoutInflater mInflater;
    private RecyclerView mRecyclerView;
    private ImageView closeIv;
    /**
     * The initial empty list is replaced by the constructor argument before the adapter is built.
     */
    private List<GoodsCouponListData> data = new ArrayList<>();

    private Dialog dialog;


    public CouponDialog(Activity mContext, List<GoodsCouponListData> data) {
        this.mContext = mContext;
        this.data = data;
        mInflater = LayoutInflater.from(mContext);
        contentView = mInflater.inflate(R.layout.dialog_coupon_layout, null);
        // This order matters: initView uses the RecyclerView found here, so running it first would
        // fail on a null reference.
        findViewById();//初始化控件
        initView();//初始化适配器
        initDialog();//初始化dialog
    }


    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DialogCouponAdapter adapter = new DialogCouponAdapter(mContext, R.layout.adatper_dialog_coupon_layout, data);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnMyDialogCouponAdapter(new DialogCouponAdapter.OnMyDialogCouponAdapter() {
            @Override
            public void OnClick(String price) {
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setCode(1011);
                // The price gets the yuan suffix, so a price of "5" is posted as the name "5元".
                messageEvent.setName(price + "元");
                EventBus.getDefault().post(messageEvent);
                // Closing here allows one pick per showing; showDialog must be called again to
                // choose another.
                dissDailog();
            }
        });
    }


    private void findViewById() {
        mRecyclerView = contentView.findViewById(R.id.dialog_coupon_layout_recyclerview);
        closeIv = contentView.findViewById(R.id.dialog_coupon_layout_close_iv);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissDailog();
            }
        });
    }


    private void initDialog() {
        dialog = new Dialog(mContext, R.style.MyDialog);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window mWindow = dialog.getWindow();
        // 设置显示动画
        mWindow.setWindowAnimations(R.style.menushow);
        WindowManager.LayoutParams wl = mWindow.getAttributes();
        // Anchors the dialog to the bottom edge; with the width set below, it spans the full
        // screen width.
        mWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        //设置屏幕宽度
        wl.width = SDUIUtil.getScreenWidth(mContext);

        // The changed width only takes effect once the params are written back to the window.
        mWindow.setAttributes(wl);

    }


    /**
     * 显示dialog
     */
    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * 关闭dialog
     */
    public void dissDailog() {
        // The isShowing check lets both the close icon and an item pick call this without
        // dismissing a dialog that is already hidden.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
