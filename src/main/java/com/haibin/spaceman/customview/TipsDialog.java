/*
 * Builds a centered two-button prompt from the dialog_tips layout and shows it as soon as any
 * constructor finishes its setup. Each constructor inflates the layout, finds the content, submit
 * and cancel views and attaches their click handlers. It then creates the dialog and displays it
 * through initView. The text-taking constructors fill in their strings after the dialog is already
 * on screen. Either button first dismisses the dialog and then calls the matching listener method
 * when a listener is present.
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

public class TipsDialog {

    private Context mContext;
    private LayoutInflater mInflater;
    private Dialog dialog;
    private View contentView;

    private String title;
    private String positiveName;
    private String negativeName;
    private String content;

    /**
     * Typed by this class's own nested interface, which is a distinct type from the same-named one
     * in TipsCommomDialog. An implementation of one cannot be passed here.
     */
    private TipsCommomDialogListener tipsCommomDialogListener;

    private TextView contentTxt, submitTxt, cancelTxt,titleTxt;

    /**
     * Goes through the no-argument initDialog, so neither an outside tap nor the back key closes
     * the dialog.
     */
    public TipsDialog(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        contentView = mInflater.inflate(R.layout.dialog_tips, null);
        findViewById();
        initDialog();
        initView();
    }

    /**
     * initDialog(false) matches the no-argument version. The content, submit and cancel labels are
     * replaced after showing.
     */
    public TipsDialog(Context context, String content, String submit, String cancel) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        contentView = mInflater.inflate(R.layout.dialog_tips, null);
        findViewById();
        initDialog(false);
        initView();
        contentTxt.setText(content);
        submitTxt.setText(submit);
        cancelTxt.setText(cancel);
    }

    /**
     * Sets only the message. The button labels come from the layout.
     */
    public TipsDialog(Context context, String content) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        contentView = mInflater.inflate(R.layout.dialog_tips, null);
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

        // Dismissal happens before the callback, so the listener never sees this dialog still
        // open.
        submitTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                dissDailog();
                // Looked up at click time, so a listener assigned after construction is honored.
                // Without one, the button only closes the dialog.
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
        // Every constructor reaches this point, so constructing a TipsDialog shows it right away.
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
        // The same flag sets outside-touch and back-key cancellation. In this class it is only
        // ever called with false.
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
        // Guarded by isShowing, so calling it after a button has already dismissed the dialog does
        // nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * submit and cancel are called after the dialog is dismissed, one per button press.
     */
    public interface TipsCommomDialogListener {

        void submit();

        void cancel();
    }

    public TipsCommomDialogListener getTipsCommomDialogListener() {
        return tipsCommomDialogListener;
    }

    public void setTipsCommomDialogListener(TipsCommomDialogListener tipsCommomDialogListener) {
        this.tipsCommomDialogListener = tipsCommomDialogListener;
    }
}
