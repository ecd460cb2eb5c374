/*
 * Builds a centered confirmation dialog from the dialog_untying layout that cannot be closed by
 * the back key or an outside touch. Each constructor inflates the layout, wires both buttons,
 * creates the Dialog, then binds the text and image views; the second constructor also fills in
 * the text and swaps the image. The first button only dismisses, while the second dismisses and
 * then calls submit on the listener if one is set. Nothing is shown on construction: callers must
 * call showDialog, and dissDailog closes it only while it is showing.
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
import android.widget.TextView;

import com.haibin.spaceman.R;

public class UntyingDialog {

    private TextView comTv;
    private ImageView iv;

    private TextView btn1;
    private TextView btn2;

    private Activity mContext;
    private LayoutInflater mInflater;
    private View contentView;
    private Dialog dialog;

    public UntyingDialog(Activity context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        contentView = mInflater.inflate(R.layout.dialog_untying,null);
        btn1 = contentView.findViewById(R.id.dialog_untying_btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissDailog();
            }
        });
        btn2 = contentView.findViewById(R.id.dialog_untying_btn2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissDailog();
                // The listener is read at click time, so one set after construction still fires;
                // with none set, the button just closes the dialog.
                if(onUntyingDialogListener!=null)
                    onUntyingDialogListener.submit();
            }
        });
        // Passing false turns off both the outside-touch and back-key cancel, so the dialog closes
        // only through the two buttons or dissDailog.
        initDialog(false);
        initView();
    }

    public UntyingDialog(Activity context,String str) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        contentView = mInflater.inflate(R.layout.dialog_untying,null);
        btn1 = contentView.findViewById(R.id.dialog_untying_btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissDailog();
            }
        });
        btn2 = contentView.findViewById(R.id.dialog_untying_btn2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissDailog();
                if(onUntyingDialogListener!=null)
                    onUntyingDialogListener.submit();
            }
        });
        initDialog(false);
        initView();
        // comTv and iv stay null until initView runs, so these calls must come after it or they
        // throw NullPointerException.
        comTv.setText(str);
        iv.setImageResource(R.mipmap.remove_2);
    }

    private void initView() {
        iv = contentView.findViewById(R.id.dialog_untying_iv);
        comTv = contentView.findViewById(R.id.dialog_untying_tv);
    }

    private void initDialog(boolean flag) {
        // contentView is attached here, so the layout must already be inflated, and its buttons
        // wired, before this is called.
        dialog = new Dialog(mContext, R.style.MyDialog);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(flag); //设置点击屏幕关闭Dialog
        dialog.setCancelable(flag); //设置按钮关闭Dialog
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.menushow);
        // The attributes are read and written back unchanged; only the gravity call changes where
        // the window sits.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
    }

    public void showDialog() {
        if (dialog != null)
            dialog.show();
    }

    /**
     * The isShowing guard makes repeated calls, including the button handlers' own calls, do
     * nothing once the dialog is closed.
     */
    public void dissDailog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public UntyingDialog.onUntyingDialogListener getOnUntyingDialogListener() {
        return onUntyingDialogListener;
    }

    public void setOnUntyingDialogListener(UntyingDialog.onUntyingDialogListener onUntyingDialogListener) {
        this.onUntyingDialogListener = onUntyingDialogListener;
    }

    /**
     * Package-private and null until set; both button handlers read this field when clicked.
     */
    onUntyingDialogListener onUntyingDialogListener;

    public interface onUntyingDialogListener {
        void submit();
    }
}
