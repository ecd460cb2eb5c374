/*
 * Builds a centered confirm-style dialog from the dialog_tips_commom layout and shows it
 * immediately from every constructor. Each constructor inflates the layout, binds the content,
 * submit and cancel views and wires their clicks. It then builds the dialog and shows it through
 * initView. The two constructors that take text set it after the dialog is already showing. Submit
 * and cancel each dismiss the dialog first and then notify the listener if one was set. Because
 * the listener is read at click time, one set right after construction is still used.
 */
package com.haibin.spaceman.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.haibin.spaceman.R;

public class TipsCommomDialog {

    private Context mContext;
    private LayoutInflater mInflater;
    private Dialog dialog;
    private View contentView;

    private String title;
    private String positiveName;
    private String negativeName;
    private String content;

    private TipsCommomDialogListener tipsCommomDialogListener;

    private TextView contentTxt, submitTxt, cancelTxt,titleTxt;

    /**
     * Uses the no-argument initDialog, so this dialog cannot be closed by tapping outside or
     * pressing back. Only the two buttons close it.
     */
    public TipsCommomDialog(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        contentView = mInflater.inflate(R.layout.dialog_tips_commom, null);
        findViewById();
        initDialog();
        initView();
    }

    /**
     * Passing false gives the same non-cancelable behavior as the first constructor. The three
     * strings are written into the views after the dialog is visible.
     */
    public TipsCommomDialog(Context context, String content, String submit, String cancel) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        contentView = mInflater.inflate(R.layout.dialog_tips_commom, null);
        findViewById();
        initDialog(false);
        initView();
        contentTxt.setText(content);
        submitTxt.setText(submit);
        cancelTxt.setText(cancel);
    }

    /**
     * Only the message text is replaced. The submit and cancel labels keep whatever the layout
     * provides.
     */
    public TipsCommomDialog(Context context, String content) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        contentView = mInflater.inflate(R.layout.dialog_tips_commom, null);
        this.content = content;
        findViewById();
        initDialog(false);
        initView();
        contentTxt.setText(content);
    }

    /**
     * findViewById
     */
    private void findViewById() {

        cancelTxt = contentView.findViewById(R.id.dialog_cancel);
        contentTxt = contentView.findViewById(R.id.dialog_content);
        submitTxt = contentView.findViewById(R.id.dialog_submit);

        // The dialog is dismissed before submit is called, so the listener always runs with the
        // dialog already closed.
        submitTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                dissDailog();
                // The getter is evaluated on each click. A listener attached after the constructor
                // returns still receives the callback, and a null listener means the click only
                // dismisses.
                if(getTipsCommomDialogListener() != null) {
                    getTipsCommomDialogListener().submit();
                }
            }
        });

        cancelTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dissDailog();
                if(getTipsCommomDialogListener() != null) {
                    getTipsCommomDialogListener().cancel();
                }
            }
        });
    }

    /**
     * @Name initView
     */
    private void initView() {
        // Runs at the end of every constructor's setup, so creating the object is enough to
        // display it. Calling showDialog again is not required.
        showDialog();
    }

    /**
     * 初始化dialog(点击周围区域不消失)
     */
    private void initDialog() {
        dialog = new Dialog(mContext, R.style.MyDialog);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.menushow);
        LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
    }

    /**
     * 初始化dialog
     */
    private void initDialog(boolean isCanceledOnTouchOutside) {
        // The one flag controls both outside-touch cancellation and back-key cancellation through
        // setCancelable. Every constructor that uses this overload passes false.
        dialog = new Dialog(mContext, R.style.MyDialog);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        dialog.setCancelable(isCanceledOnTouchOutside);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.menushow);
        LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
    }

    /**
     * 显示
     */
    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }


    /**
     * 取消
     */
    public void dissDailog() {
        // The isShowing check makes repeated calls harmless, for example a dismiss after a button
        // click has already closed the dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Both callbacks are invoked only after the dialog has been dismissed.
     */
    public interface TipsCommomDialogListener {

        void submit();

        void cancel();
    }

    public TipsCommomDialogListener getTipsCommomDialogListener() {
        return tipsCommomDialogListener;
    }

    /**
     * May be set or replaced at any time before a click. Passing null leaves both buttons just
     * dismissing the dialog.
     */
    public void setTipsCommomDialogListener(TipsCommomDialogListener tipsCommomDialogListener) {
        this.tipsCommomDialogListener = tipsCommomDialogListener;
    }
}
