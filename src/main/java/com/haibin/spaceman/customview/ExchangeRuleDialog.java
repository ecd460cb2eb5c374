/*
 * Builds one centred modal dialog in the constructor from the dialog_exchange_rule layout and
 * keeps it hidden until asked. The constructor inflates the content, wires the close text to
 * dissDailog, then wraps that same view in a Dialog with the MyDialog style. showDialog and
 * dissDailog act on that one Dialog, so it can be shown again after being closed.
 */
package com.haibin.spaceman.customview;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.haibin.spaceman.R;

/**
 * Withdrawal rules (minimum amount, real-name verification, arrival time). Built without showing
 * it, so call showDialog to display it; the "我知道了" button closes it.
 */
public class ExchangeRuleDialog {

    private Activity mContext;
    private Dialog dialog;
    private LayoutInflater mInflater;
    private View contentView;

    //控件声明
    private TextView closeTv;

    public ExchangeRuleDialog(Activity context) {
        mContext=context;
        mInflater=LayoutInflater.from(context);
        // Inflated with no parent, so the root's own layout params are not applied and the dialog
        // window decides its size.
        contentView=mInflater.inflate(R.layout.dialog_exchange_rule,null);
        // Has to follow the inflation, since it looks up the close view inside contentView.
        findViewById();
        // Passing true lets both a tap outside and the back key cancel the dialog.
        initDialog(true);
    }

    /**
     * 初始化控件点击事件
     */
    private void findViewById() {
        closeTv = contentView.findViewById(R.id.dialog_exchange_rule_close_tv);
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {dissDailog();}
        });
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
        // The attributes are written back unchanged; only the gravity set just above differs from
        // the defaults.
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
        // The isShowing check makes a second close, or a close before showDialog, do nothing.
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
