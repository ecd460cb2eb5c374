/*
 * Shows a centered update prompt from the dialog_updata layout as soon as it is constructed, with
 * back-key and outside-touch cancel turned off. The first button only dismisses; the second
 * dismisses and then calls UpdataClick on the listener fetched through the getter. Because that
 * lookup happens on click, a listener set right after construction, while the dialog is already
 * visible, still receives the event.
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

public class UpdataDialog{

    private TextView btn1;
    private TextView btn;
    private TextView btn2;

    private Context mContext;
    private LayoutInflater mInflater;
    private View contentView;
    private Dialog dialog;

    public UpdataDialog(Context context){
        mContext=context;
        mInflater=LayoutInflater.from(mContext);
        contentView=mInflater.inflate(R.layout.dialog_updata,null);
        btn=contentView.findViewById(R.id.dialog_updata_btn1);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissDailog();
            }
        });
        btn2=contentView.findViewById(R.id.dialog_updata_btn2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dissDailog();
                // With no listener set, the second button just closes the dialog.
                if(getUpdataDialogClickListener()!=null)
                    getUpdataDialogClickListener().UpdataClick();
            }
        });
        // initDialog must run first: initView shows the dialog, and showDialog does nothing while
        // dialog is still null.
        initDialog(false);
        initView();
    }

    private void initView() {
        // Constructing an instance displays it at once; showDialog is only needed to reopen it
        // after a dismissal.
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

    public void showDialog(){
        if(dialog!=null)
            dialog.show();
    }

    public void dissDailog(){
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }

    public UpdataDialog.UpdataDialogClickListener getUpdataDialogClickListener() {
        return updataDialogClickListener;
    }

    public void setUpdataDialogClickListener(UpdataDialog.UpdataDialogClickListener updataDialogClickListener) {
        this.updataDialogClickListener = updataDialogClickListener;
    }

    /**
     * Null until setUpdataDialogClickListener is called.
     */
    private UpdataDialog.UpdataDialogClickListener updataDialogClickListener;

    public interface UpdataDialogClickListener{
        void UpdataClick();
    }
}
