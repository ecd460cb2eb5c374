/*
 * Shows a lottery result dialog as soon as it is constructed, with a background and two button
 * labels chosen by whether the draw won. The constructor inflates the layout, wires the clicks,
 * builds a Dialog that the back key and outside touches cannot cancel, and shows it. After that it
 * applies the won or lost styling. Either button first dismisses the dialog and then reports the
 * same flag to an optional listener, which the caller sets after construction. A third view closes
 * the dialog without any callback.
 */
package com.haibin.spaceman.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haibin.spaceman.R;

public class LuckDrawDialog {


    private Context mContext;

    private Dialog dialog;
    private LayoutInflater mInflater;
    private View contentView;

    //控件声明
    private ImageView iv;
    private LinearLayout ll;
    private TextView cancelTxt;
    private TextView submitTxt;

    //参数初始化
    private boolean flag;

    /**
     * The value b is kept in flag; true selects the prize layout and false selects the retry
     * layout.
     */
    public LuckDrawDialog(Context context, boolean b) {
        mContext=context;
        flag = b;
        mInflater=LayoutInflater.from(context);
        contentView=mInflater.inflate(R.layout.dialog_luckdraw,null);
        findViewById();
        // With false, the dialog can only be closed by the three views wired in findViewById.
        initDialog(false);
        // initView already shows the dialog, so the background and texts below are applied to a
        // dialog that is on screen.
        initView();

        // For example, a winning draw gets the yzj background with the labels give up prize and
        // claim now, and a losing draw gets wzj with leave and draw again.
        if (flag) {
            ll.setBackgroundResource(R.mipmap.yzj);
            cancelTxt.setText("放弃奖品");
            submitTxt.setText("立即领奖");
        } else {
            ll.setBackgroundResource(R.mipmap.wzj);
            cancelTxt.setText("离开");
            submitTxt.setText("再抽一次");
        }
    }

    /**
     * 初始化控件点击事件
     */
    private void findViewById() {
        //查找控件
        iv = contentView.findViewById(R.id.dialog_iv);
        ll = contentView.findViewById(R.id.dialog_ll);
        cancelTxt = contentView.findViewById(R.id.dialog_cancel);
        submitTxt = contentView.findViewById(R.id.dialog_submit);

        //点击事件
        submitTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closed.
                dissDailog();
                // A listener can only be set after the constructor returns, so the null check
                // covers a dialog that has no listener.
                if (monConfirmDialogListener != null) {
                    monConfirmDialogListener.submit(flag);
                }
            }
        });
        // This view only closes the dialog and does not notify the listener.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dissDailog();
            }
        });
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dissDailog();
                if (monConfirmDialogListener != null) {
                    monConfirmDialogListener.cancel(flag);
                }
            }
        });
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Showing here makes construction and display one step, so callers do not call showDialog
        // themselves.
        showDialog();
    }

    /**
     * 初始化dialog并赋cencel属性
     */
    private void initDialog(boolean b) {
        dialog = new Dialog(mContext,R.style.MyDialog); //初始化dialog
        dialog.setContentView(contentView);		//设置dialog填充view
        dialog.setCanceledOnTouchOutside(b); 	//设置dialog外点击是否关闭
        dialog.setCancelable(b);			 //设置dialog返回键是否关闭

        //获取在当前窗口内的属性
        Window dialogWindow=dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.menushow);
        WindowManager.LayoutParams lp=dialogWindow.getAttributes();

        //针对Window的属性
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
    }

    /**
     * 显示dialog
     */
    public void showDialog() {
        if(dialog != null) {
            dialog.show();
        }
    }

    /**
     * 隐藏dialog
     */
    public void dissDailog() {
        // This check keeps a second tap, arriving while the dismissal is in progress, from doing
        // anything.
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 创建接口
     */
    public interface onConfirmDialogListener{
        /**
         * Both methods receive flag, so a single listener can tell the won case from the lost
         * case.
         */
        void submit(boolean b);

        void cancel(boolean b);
    }

    /**
     * 接口引用初始化
     */
    private onConfirmDialogListener monConfirmDialogListener;

    /**
     * 公共get方法
     */
    public onConfirmDialogListener getMonConfirmDialogListener() {
        return monConfirmDialogListener;
    }

    /**
     *公共的set方法
     */
    public void setMonConfirmDialogListener(onConfirmDialogListener monConfirmDialogListener) {
        // Set this right after construction, because the dialog is already visible by then.
        this.monConfirmDialogListener = monConfirmDialogListener;
    }
}
