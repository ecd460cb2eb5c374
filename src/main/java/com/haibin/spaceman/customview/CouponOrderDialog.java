/*
 * Shows a bottom-anchored, screen-wide dialog of coupons for an order and reports the one a user
 * taps. The constructor inflates the coupon layout, finds the list and close icon, attaches an
 * adapter over the caller's list, then builds the dialog window. Tapping an available coupon posts
 * a MessageEvent with code 1008 on the default EventBus. The event carries the row position,
 * coupon id, price and the toggled selection, and the dialog then closes. Unavailable coupons
 * ignore taps and leave the dialog open.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.DialogCouponOrderAdapter;
import com.haibin.spaceman.beans.GoodsCouponOrderData;
import com.haibin.spaceman.beans.MessageEvent;
import com.haibin.spaceman.util.SDUIUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CouponOrderDialog {


    private Activity mContext;
    private View contentView;
    private LayoutInflater mInflater;
    private RecyclerView mRecyclerView;
    private ImageView closeIv;
    private List<GoodsCouponOrderData> data = new ArrayList<>();

    private Dialog dialog;


    public CouponOrderDialog(Activity mContext, List<GoodsCouponOrderData> data) {
        this.mContext = mContext;
        this.data = data;
        mInflater = LayoutInflater.from(mContext);
        // Uses the same layout as CouponDialog, so findViewById looks up the same view ids.
        contentView = mInflater.inflate(R.layout.dialog_coupon_layout, null);
        findViewById();//初始化控件
        // Must follow findViewById, which sets the RecyclerView that this step configures.
        initView();//初始化适配器
        initDialog();//初始化dialog
    }


    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DialogCouponOrderAdapter adapter = new DialogCouponOrderAdapter(mContext, R.layout.adatper_dialog_order_coupon_layout, data);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows whose is_available equals 1 react; any other value does nothing and
                // keeps the dialog open.
                if (data.get(position).getIs_available() == 1) {
                    // The posted flag is the opposite of the row's current one: a row with flag
                    // false posts true (select), and one with true posts false (deselect). The
                    // row's own flag is not changed here, so the subscriber has to apply it.
                    boolean booleans = !data.get(position).isFlag();
                    //发生取消或者勾选，返回位置和是否勾选
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setCode(1008);
                    //当前的位置
                    messageEvent.setPosition(position);
                    messageEvent.setId(data.get(position).getId());
                    //记录当前的优惠券金额
                    messageEvent.setPrice(data.get(position).getCoupon_price());
                    //当前勾选的状态
                    messageEvent.setBooleanFlag(booleans);
                    EventBus.getDefault().post(messageEvent);
                    //使用成功之后就关掉dialog
                    dissDailog();
                }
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
        // Anchors the dialog to the bottom edge; the width set below makes it span the screen.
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
        if (dialog != null) {
            // The isShowing check lets the close icon and an item tap both call this without
            // dismissing a dialog that is already hidden.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
