/*
 * Shows a centred dialog with the invitation rules, built from a fixed layout and holding no data.
 * The constructor inflates the layout, wires one view to close the dialog, and configures the
 * Dialog window. The dialog stays hidden until the caller calls showDialog, and it can be closed
 * by that view, the back key or a touch outside.
 */
package com.haibin.spaceman.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.haibin.spaceman.R;

public class InvitationRuleDialog {


    private Context mContext;
    private Dialog dialog;
    private LayoutInflater mInflater;
    private View contentView;

    //控件声明
    private RelativeLayout line;

    public InvitationRuleDialog(Context context) {
        mContext=context;
        mInflater=LayoutInflater.from(context);
        contentView=mInflater.inflate(R.layout.dialog_invitation_rule_layout,null);
        findViewById();
        // The false passed here does not reach the dialog settings, because initDialog sets both
        // cancel options to true directly.
        initDialog(false);
        initView();
    }

    /**
     * 初始化控件点击事件
     */
    private void findViewById() {
        //查找控件
        line = contentView.findViewById(R.id.dialog_invitation_layout_view);
        //点击事件
        line.setOnClickListener(new View.OnClickListener() {
            // Tapping this view closes the dialog through dissDailog.
            @Override
            public void onClick(View view) {dissDailog();}
        });
    }

    /**
     * 初始化视图
     */
    private void initView() {

    }

    /**
     * 初始化dialog并赋cencel属性
     */
    private void initDialog(boolean b) {
        dialog = new Dialog(mContext,R.style.MyDialog); //初始化dialog
        dialog.setContentView(contentView);		//设置dialog填充view
        // These are fixed at true and do not use the parameter b, so a touch outside the dialog or
        // the back key always closes it.
        dialog.setCanceledOnTouchOutside(true); 	//设置dialog外点击是否关闭
        dialog.setCancelable(true);			 //设置dialog返回键是否关闭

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
        // The dialog is created in the constructor, but it is only shown when this is called.
        if(dialog != null) {
            dialog.show();
        }
    }

    /**
     * 隐藏dialog
     */
    public void dissDailog() {
        // Dismissing only while the dialog is showing makes repeated calls harmless.
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
