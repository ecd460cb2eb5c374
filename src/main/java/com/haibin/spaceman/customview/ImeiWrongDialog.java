/*
 * Shows a centered two-button confirm dialog as soon as it is constructed. The back key and
 * outside touches cannot close it; only the two buttons can. Each button closes the dialog first
 * and then reports the choice to the registered listener, if one is set.
 */
package com.haibin.spaceman.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.haibin.spaceman.R;

public class ImeiWrongDialog {
    private Context mContext;
    private LayoutInflater mInflater;
    private Dialog dialog;
    private View contentView;
    private TextView submitTxt, cancelTxt;
    private onConfirmDialogListener monConfirmDialogListener;
    private int flag;

    /**
     * initDialog must come before initView, because initView shows the dialog and showDialog does
     * nothing while dialog is still null. A listener set right after construction still gets
     * button taps, since clicks are delivered after the constructor returns.
     */
    public ImeiWrongDialog(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(this.mContext);
        contentView = mInflater.inflate(R.layout.dialog_wrong1, null);
        findViewById();
        initDialog(false);
        initView();
    }

    private void findViewById() {
        cancelTxt = contentView.findViewById(R.id.dialog_cancel);
        submitTxt = contentView.findViewById(R.id.dialog_submit);
        // The dialog is already dismissed when submit runs. With no listener set, a tap only
        // closes the dialog.
        submitTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dissDailog();
                if (monConfirmDialogListener != null) {
                    monConfirmDialogListener.submit();
                }
            }
        });
        // Mirrors the submit button but calls cancel on the listener.
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dissDailog();
                if (monConfirmDialogListener != null) {
                    monConfirmDialogListener.cancel();
                }
            }
        });
    }


    private void initView() {
        showDialog();
    }


    private void initDialog(boolean b) {
        dialog = new Dialog(mContext, R.style.MyDialog);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(b);
        dialog.setCancelable(b);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.menushow);
        WindowManager.LayoutParams attrs = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attrs);
    }

    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dissDailog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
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
     * Callbacks for the two buttons: cancel answers dialog_cancel and submit answers
     * dialog_submit.
     */
    public interface onConfirmDialogListener {
        public void cancel();

        public void submit();
    }
}
