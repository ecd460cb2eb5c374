/*
 * Shows a non-cancelable, centered success dialog over an Activity, then closes the dialog and
 * finishes that Activity three seconds after it appears. The constructor inflates the layout and
 * builds the dialog. showDialog shows it and starts the countdown, and the countdown's finish step
 * dismisses the dialog and finishes the Activity.
 */
package com.haibin.spaceman.customview;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.haibin.spaceman.R;

public class SuccessDialog {

	private Activity mContext;
	private LayoutInflater mInflater;
	private Dialog dialog;
	private View contentView;

	public SuccessDialog(Activity context) {
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
		contentView = mInflater.inflate(R.layout.dialog_success, null);
		// 设置为，外部点击取消，true，取消，false,不取消
		initDialog(false);
		initView();
	}

	private void initView() {

	}

	// 显示三秒后关闭对话框并结束当前页面
	private CountDownTimer timer = new CountDownTimer(3000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
        }

        // Runs once, 3000 ms after start. onTick is left empty, so this step is the only effect of
        // the timer.
        @Override
        public void onFinish() {
            dissDailog();
            // The dialog is dismissed before its owning Activity finishes, so its window is not
            // left attached to a finishing Activity.
            mContext.finish();
        }
    };

	/**
	 * One flag drives both outside-touch and back-key cancellation. The constructor passes false,
	 * so the user cannot close the dialog either way.
	 */
	private void initDialog(boolean iscancln) {
		dialog = new Dialog(mContext, R.style.MyDialog);
		dialog.setContentView(contentView);
		dialog.setCanceledOnTouchOutside(iscancln);
		dialog.setCancelable(iscancln);
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.menushow);
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		window.setAttributes(layoutParams);
	}

	/**
	 * 显示
	 */
	public void showDialog() {
		if (dialog != null) {
			dialog.show();
                // The countdown starts only after the dialog has actually been shown.
                timer.start();
		}
	}

	/**
	 * 取消
	 */
	public void dissDailog() {
		// The isShowing check makes a second dismiss harmless, for example when the timer finishes
		// after dissDailog was already called.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
