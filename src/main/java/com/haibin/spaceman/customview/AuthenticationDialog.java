/*
 * Builds and immediately shows a centered, non-cancelable dialog reporting an authentication
 * result, with the layout picked by the constructor flag. On success, a single button dismisses
 * the dialog and finishes the host activity. On failure, one button only dismisses, while the
 * other dismisses and finishes. The Dialog created in initDialog is then used by showDialog and
 * dissDailog, so it must be built first.
 */
package com.haibin.spaceman.customview;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.haibin.spaceman.R;

public class AuthenticationDialog {
	private LayoutInflater mInflater;
	private View contentView;
	private TextView btn;
	private TextView btn1,btn2;
	private Activity mContext;
	private Dialog dialog;
	/**
	 * The dialog is shown before the constructor returns, so callers need not call showDialog
	 * themselves.
	 */
	public AuthenticationDialog(final Activity mContext, boolean isSucees) {
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
		if (isSucees) {
			contentView = mInflater.inflate(R.layout.dialog_authentication, null);
			btn = contentView.findViewById(R.id.dialog_authentication_btn);
			btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dissDailog();
					mContext.finish();
				}
			});
		}else{
			contentView = mInflater.inflate(R.layout.dialog_authentication_fail, null);
			btn1 = contentView.findViewById(R.id.dialog_authentication_btn1);
			btn1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dissDailog();
				}
			});
			btn2 = contentView.findViewById(R.id.dialog_authentication_btn2);
			btn2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dissDailog();
					mContext.finish();
				}
			});
		}
		// Must run before initView: showDialog skips a null dialog, so swapping these would leave
		// nothing on screen.
		initDialog(false);
		initView();
	}

	private void initView() {
		showDialog();
	}

	private void initDialog(boolean isCancel) {
		dialog = new Dialog(mContext, R.style.MyDialog);
		dialog.setContentView(contentView);
		dialog.setCanceledOnTouchOutside(isCancel);
		dialog.setCancelable(isCancel);// 设置点击屏幕Dialog不消失
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.menushow);
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		window.setAttributes(lp);
	}

	public void showDialog() {
		if (dialog != null) {
			dialog.show();
		}
	}

	public void dissDailog() {
		// The isShowing check means a repeated call, such as a second tap after the dialog has
		// closed, does nothing.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
