/*
 * Shows a full-width, centered, non-cancelable dialog with a price text and a submit image. The
 * constructor inflates the layout, binds the views, builds the Dialog and shows it, and only then
 * writes the price. Tapping submit dismisses the dialog and passes HomeActivity.mainActivity to
 * AppManager's finishotherActivity.
 */
package com.haibin.spaceman.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haibin.spaceman.R;
import com.haibin.spaceman.manager.AppManager;
import com.haibin.spaceman.ui.HomeActivity;
import com.haibin.spaceman.util.SDUIUtil;

public class BillDialog {
	private LayoutInflater mInflater;
	private View contentView;
	private TextView submitTxt;
	private ImageView submitIv;
	private LinearLayout ll;
	private int flag;
	private Context mContext;
	private Dialog dialog;
	public BillDialog(Context context, String price) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		contentView = mInflater.inflate(R.layout.dialog_bill, null);
		findViewById();
		initDialog(false);
		initView();
		// This runs after the dialog is already showing. String concatenation turns a null price
		// into the text "null" instead of throwing.
		submitTxt.setText(""+price);
	}

	private void findViewById() {
		submitTxt = contentView.findViewById(R.id.dialog_bill_price_tv);
		submitIv = contentView.findViewById(R.id.dialog_submit);
		submitIv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dissDailog();
				// HomeActivity.mainActivity is a static field read at tap time, so the value
				// passed is whatever it holds at that moment.
				AppManager.getAppManager().finishotherActivity(HomeActivity.mainActivity);
			}
		});
	}

	private void initView() {
		showDialog();
	}

	private void initDialog(boolean isCancel) {
		dialog = new Dialog(mContext, R.style.MyDialog);
		dialog.setContentView(contentView);
		dialog.setCanceledOnTouchOutside(isCancel);
		// Since false is passed in, the back key does not close the dialog either; only the submit
		// image does.
		dialog.setCancelable(isCancel);// 设置点击屏幕Dialog不消失
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.menushow);
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		// Replaces the width in the window's current attributes with the screen width so the
		// dialog spans the display; setAttributes then applies it.
		lp.width = SDUIUtil.getScreenWidth(mContext);
		window.setAttributes(lp);
	}

	public void showDialog() {
		if (dialog != null) {
			dialog.show();
		}
	}

	public void dissDailog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private onConfirmDialogListener monConfirmDialogListener;

	public onConfirmDialogListener getMonConfirmDialogListener() {
		return monConfirmDialogListener;
	}

	public void setMonConfirmDialogListener(onConfirmDialogListener monConfirmDialogListener) {
		this.monConfirmDialogListener = monConfirmDialogListener;
	}

	public interface onConfirmDialogListener {
	    void submit(int flag);
	}
}
