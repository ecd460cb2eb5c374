/*
 * Shows a centered two-button prompt from the dialog_wrong layout as soon as it is constructed,
 * with back-key and outside-touch cancel turned off. Both buttons dismiss the dialog first and
 * then, if a listener is set, call submit or cancel on it. Since the other ways to close it are
 * disabled, cancel is reported only when the cancel button is pressed, never by a back press or an
 * outside touch. The listener is read at click time, so setting it right after construction works.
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

public class WrongDialog {


    private TextView cancelTxt;
    private TextView submitTxt;

    private Context mContext;
    private LayoutInflater mInflater;
    private View contentView;
    private Dialog dialog;
    private int flag;

    public WrongDialog(Context context){
        mContext=context;
        mInflater=LayoutInflater.from(mContext);
        contentView=mInflater.inflate(R.layout.dialog_wrong,null);
        // The click handlers are attached before the dialog is created and shown, so the buttons
        // work from the moment it appears.
        findViewById();
        initDialog(false);
        initView();
    }

    /**
     * Binds the two text views from contentView and sets their click handlers; it is not the View
     * lookup method of the same name.
     */
    private void findViewById() {
        cancelTxt=contentView.findViewById(R.id.dialog_cancel);
        submitTxt=contentView.findViewById(R.id.dialog_submit);
        submitTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissDailog();
                // With no listener set, the submit button only closes the dialog.
                if(monConfirmDialogListener!=null){
                    monConfirmDialogListener.submit();
                }
            }
        });
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissDailog();
                if(monConfirmDialogListener!=null){
                    monConfirmDialogListener.cancel();
                }
            }
        });
    }
    private void initView() {
        // Shows the dialog during construction; initDialog must already have run, or showDialog
        // finds a null dialog and does nothing.
        showDialog();
    }
    private void initDialog(boolean flag){
        dialog=new Dialog(mContext,R.style.MyDialog);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(flag); //设置点击屏幕关闭Dialog
        dialog.setCancelable(flag); //设置按钮关闭Dialog
        Window dialogWindow=dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.menushow);
        WindowManager.LayoutParams lp=dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Reopens the dialog after a dismissal; it is already showing once the constructor returns.
     */
    public void showDialog(){
        if(dialog!=null)
            dialog.show();
    }

    public void dissDailog(){
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }

    public onConfirmDialogListener getMonConfirmDialogListener() {
        return monConfirmDialogListener;
    }

    public void setMonConfirmDialogListener(onConfirmDialogListener monConfirmDialogListener) {
        this.monConfirmDialogListener = monConfirmDialogListener;
    }

    /**
     * Null until setMonConfirmDialogListener is called.
     */
    private onConfirmDialogListener monConfirmDialogListener;

    public interface onConfirmDialogListener{
        void submit();
        void cancel();
    }
}
