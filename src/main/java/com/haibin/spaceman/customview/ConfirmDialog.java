/*
 * Shows a confirmation dialog styled by a flag, whose submit button counts down from 60 seconds.
 * The constructor inflates the layout, binds both buttons and starts the timer, builds a dialog
 * that the back key and outside touches cannot close, shows it at once and then applies a
 * background image and button shape for flags 1 to 7. Either button closes the dialog and hands
 * the flag to the listener, if one is set. If the countdown runs out, a MessageEvent with code
 * 1002 and id flag is posted on EventBus and the dialog closes. Closing through dissDailog cancels
 * the timer, so a button press stops the expiry event.
 */
package com.haibin.spaceman.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：
 * 投递确认弹出框提示
 */


public class ConfirmDialog {
    private Context mContext;
    /**
     * Picks the style, is passed back to the listener and is sent as the event id when time runs
     * out.
     */
    private int flag;
    private LayoutInflater mInflater;
    private View contentView;
    private LinearLayout ll;//弹出框布局
    private Dialog dialog;
    private TextView cancelTxt, submitTxt;
    private onConfirmDialogListener monConfirmDialogListener;

    /**
     * The timer field is initialised before the constructor body runs, so findViewById can start
     * it. The dialog is shown before the switch styles it. Flags 3 and 7 share the paper style,
     * and any other flag keeps the layout's own backgrounds.
     */
    public ConfirmDialog(Context context, int flag) {
        mContext = context;
        this.flag = flag;
        mInflater = LayoutInflater.from(mContext);
        contentView = mInflater.inflate(R.layout.dialog_confirm, null);
        findViewById();
        initDialog(false);
        initView();
        switch (flag) {
            case 1:
                ll.setBackgroundResource(R.mipmap.botter);
                submitTxt.setBackgroundResource(R.drawable.shap_7ecef4_30);
                cancelTxt.setBackgroundResource(R.drawable.shap_7ecef4_30);
                break;
            case 2:
                ll.setBackgroundResource(R.mipmap.metal);
                submitTxt.setBackgroundResource(R.drawable.shap_ffb90f_30);
                cancelTxt.setBackgroundResource(R.drawable.shap_ffb90f_30);
                break;
            case 3:
            case 7:
                ll.setBackgroundResource(R.mipmap.paper);
                submitTxt.setBackgroundResource(R.drawable.shap_f19ec2_30);
                cancelTxt.setBackgroundResource(R.drawable.shap_f19ec2_30);
                break;
            case 4:
                ll.setBackgroundResource(R.mipmap.cloth);
                submitTxt.setBackgroundResource(R.drawable.shap_84ccc9_30);
                cancelTxt.setBackgroundResource(R.drawable.shap_84ccc9_30);
                break;
            case 5:
                ll.setBackgroundResource(R.mipmap.plastic);
                submitTxt.setBackgroundResource(R.drawable.shap_facd89_30);
                cancelTxt.setBackgroundResource(R.drawable.shap_facd89_30);
                break;
            case 6:
                ll.setBackgroundResource(R.mipmap.glass);
                submitTxt.setBackgroundResource(R.drawable.shap_f29b76_30);
                cancelTxt.setBackgroundResource(R.drawable.shap_f29b76_30);
                break;
            default:
                break;
        }
    }

    private void findViewById() {
        ll = contentView.findViewById(R.id.dialog_ll);
        cancelTxt = contentView.findViewById(R.id.dialog_cancel);
        submitTxt = contentView.findViewById(R.id.dialog_submit);
        // Both buttons dismiss first, which also cancels the countdown, and then call the listener
        // if one is set.
        submitTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissDailog();
                if (monConfirmDialogListener != null) {
                    monConfirmDialogListener.submit(flag);
                }
            }
        });
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissDailog();
                if (monConfirmDialogListener != null) {
                    monConfirmDialogListener.cancel(flag);
                }
            }
        });
        // The countdown starts while the views are bound, before the dialog exists, so its 60
        // seconds run from construction.
        timer.start();
    }

    // 60秒倒计时，结束后自动发出结束投递事件并关闭弹出框
    private CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {
        // Integer division gives whole seconds, e.g. 59980 ms left shows 59.
        @Override
        public void onTick(long millisUntilFinished) {
            submitTxt.setText("结束投递(" + millisUntilFinished / 1000 + ")s");
        }

        @Override
        public void onFinish() {
            // Code 1002 with the flag as id reports the timeout to EventBus subscribers;
            // dissDailog then closes the dialog.
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.setCode(1002);
            messageEvent.setId(flag);
            EventBus.getDefault().post(messageEvent);
            dissDailog();
        }
    };

    private void initView() {
        showDialog();
    }

    /*
     * 设置弹出框
     */
    private void initDialog(boolean split) {
        dialog = new Dialog(mContext, R.style.MyDialog);
        // 设置它的ContentView
        dialog.setContentView(contentView);
        // With false, neither a touch outside nor the back key closes the dialog, so only the
        // buttons or the timer do.
        dialog.setCanceledOnTouchOutside(split);
        dialog.setCancelable(split);
        // 获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        // 设置弹出动画
        dialogWindow.setWindowAnimations(R.style.menushow);
        // 获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 将属性设置给窗体
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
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
     * The timer is cancelled only when the dialog is showing, together with the dismiss.
     */
    public void dissDailog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                timer.cancel();
                dialog.dismiss();
            }
        }
    }

    public onConfirmDialogListener getMonConfirmDialogListener() {
        return monConfirmDialogListener;
    }

    public void setMonConfirmDialogListener(onConfirmDialogListener monConfirmDialogListener) {
        this.monConfirmDialogListener = monConfirmDialogListener;
    }

    /**
     * Both callbacks receive the flag the dialog was built with.
     */
    public interface onConfirmDialogListener {
        public void submit(int flag);

        public void cancel(int flag);
    }
}
