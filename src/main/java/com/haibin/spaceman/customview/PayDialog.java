/*
 * Builds a full-width dialog at the bottom of the screen that shows a price and two payment rows.
 * Tapping a row sets pay_type, 2 for wxLl and 1 for zfbLl, and swaps the two indicator images. The
 * pay button passes pay_type to the listener, if one is set, and then closes the dialog.
 * Everything is built in the constructor, so callers only set a listener and call showDialog.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haibin.spaceman.R;
import com.haibin.spaceman.util.SDUIUtil;

public class PayDialog{
    private Dialog dialog;
    private Activity mContext;
    private LayoutInflater mInflater;
    private View contentView;
    PayDialogListener onPayDialogListener;
    private TextView payTv;
    private MoneyTextView priceTv;
    private LinearLayout wxLl, zfbLl;
    private ImageView wxIv,zfbIv;
    /**
     * Starts at 2, the value the wxLl row sets, so paying without a tap reports 2.
     */
    private int pay_type = 2;
    private String price = "";

    public PayDialogListener getOnPayDialogListener() {
        return onPayDialogListener;
    }

    public void setOnPayDialogListener(PayDialogListener onPayDialogListener) {
        this.onPayDialogListener = onPayDialogListener;
    }

    public PayDialog(Activity context, String price) {
        this.mContext = context;
        this.price = price;
        mInflater = LayoutInflater.from(context);
        contentView = mInflater.inflate(R.layout.dialog_pay_layout,null);
        // Views must be found before priceTv is filled and the click listeners are attached, or
        // those calls would hit null fields.
        findViewById();
        // Example: price "12.50" shows as "¥ 12.50"; the string is not checked or formatted.
        priceTv.setText("¥ "+price);
        initDialog();
        wxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay_type = 2;
                wxIv.setImageResource(R.mipmap.order_8);
                zfbIv.setImageResource(R.drawable.shap_over_333);
            }
        });
        zfbLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay_type = 1;
                zfbIv.setImageResource(R.mipmap.order_8);
                wxIv.setImageResource(R.drawable.shap_over_333);
            }
        });
        payTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes whether or not a listener was set.
                if (getOnPayDialogListener()!=null){
                    getOnPayDialogListener().payment(pay_type);
                }
                dissDailog();
            }
        });
    }

    private void findViewById(){
        payTv = contentView.findViewById(R.id.dialog_pay_layout_pay_tv);
        priceTv = contentView.findViewById(R.id.dialog_pay_layout_price_tv);
        wxIv = contentView.findViewById(R.id.dialog_pay_layout_wx_iv);
        zfbIv = contentView.findViewById(R.id.dialog_pay_layout_zfb_iv);
        wxLl = contentView.findViewById(R.id.dialog_pay_layout_wx_ll);
        zfbLl = contentView.findViewById(R.id.dialog_pay_layout_zfb_ll);
    }

    private void initDialog(){
        dialog = new Dialog(mContext, R.style.MyDialog);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.menushow);
        // lp is edited and written back so that the window spans the screen width.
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
     * Only dismisses a dialog that is showing, so extra calls do nothing.
     */
    public void dissDailog(){
        if (dialog!=null&&dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Receives 2 or 1, as set by the two rows.
     */
    public interface PayDialogListener{
         void payment(int pay_type);
    }
}
