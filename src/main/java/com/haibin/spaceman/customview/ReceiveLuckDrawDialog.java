/*
 * Shows a centered dialog that back presses and outside touches cannot close, so only its controls
 * end it. The submit and cancel views just dismiss it. Tapping the image dismisses it, opens
 * MyPrizeActivity through IntentUtils and finishes the host BaseActivity. Everything is built in
 * the constructor, before showDialog is called.
 */
package com.haibin.spaceman.customview;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.ui.shopping.luckdraw.MyPrizeActivity;
import com.haibin.spaceman.util.IntentUtils;

public class ReceiveLuckDrawDialog {
    private Dialog dialog;
    private BaseActivity mContext;
    private LayoutInflater mInflater;
    private View contentView;
    /**
     * The image whose tap leads to the prize screen.
     */
    private ImageView iv;
    private LinearLayout ll;
    private TextView cancelTxt,submitTxt;

    public ReceiveLuckDrawDialog(BaseActivity context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        contentView = mInflater.inflate(R.layout.dialog_receive_luckdraw,null);
        findViewById();
        // false turns off both outside-touch and back-key cancelling.
        initDialog(false);
    }

    private void findViewById(){
        iv = contentView.findViewById(R.id.dialog_iv);
        ll = contentView.findViewById(R.id.dialog_ll);
        cancelTxt = contentView.findViewById(R.id.dialog_cancel);
        submitTxt = contentView.findViewById(R.id.dialog_submit);
        submitTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dissDailog();
            }
        });
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dissDailog();
                // Finishing the host after starting MyPrizeActivity removes the opener from the
                // back stack.
                IntentUtils.getInstence().intent(mContext,MyPrizeActivity.class);
                mContext.finish();
            }
        });
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dissDailog();
            }
        });
    }

    /**
     * isTouch drives both cancel paths; the only caller passes false.
     */
    private void initDialog(boolean isTouch){
        dialog = new Dialog(mContext, R.style.MyDialog);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(isTouch);
        dialog.setCancelable(isTouch);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.menushow);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置显示位置
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
    }

    public void showDialog(){
        if (dialog!=null){
            dialog.show();
        }
    }

    /**
     * Does nothing when the dialog is not showing.
     */
    public void dissDailog(){
        if (dialog!=null&&dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
