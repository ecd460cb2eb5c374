/*
 * Presents a bottom-anchored, screen-width dialog with two option rows and a cancel row. Each
 * option reports a fixed number to the caller's ClickCallBack. The constructor inflates the
 * layout, looks up the three text views, and attaches the option listeners. It then registers the
 * dialog itself as the cancel handler and builds the dialog. Choosing an option does not close the
 * dialog, so the caller decides when to call dissDailog.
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
import android.widget.AdapterView;
import android.widget.TextView;

import com.haibin.spaceman.R;
import com.haibin.spaceman.util.SDUIUtil;

public class TakePhotoDialog implements OnClickListener {

	private Activity mContext;
	private LayoutInflater mInflater;
	private Dialog dialog;
	private View contentView;
	private TextView cancel, tv1, tv2;

	/**
	 * Receives 1 for the first option and 2 for the second. It may be null, and then option clicks
	 * do nothing.
	 */
	private ClickCallBack mClickCallBack;

	/**
	 * The view lookup must run before the listeners are attached, because tv1 and tv2 are null
	 * until findViewById assigns them.
	 */
	public TakePhotoDialog(Activity context, ClickCallBack clickCallBack,
			int type) {
		this.mContext = context;
		this.mClickCallBack = clickCallBack;
		this.mInflater = LayoutInflater.from(context);
		contentView = mInflater.inflate(R.layout.layout_popup_bottom, null);
		findViewById();
		tv1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mClickCallBack != null) {
					// Only reports the choice. The dialog stays open until the caller dismisses
					// it.
					mClickCallBack.onClickCallBack(1);
				}
			}
		});

		tv2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mClickCallBack != null) {
					mClickCallBack.onClickCallBack(2);
				}
			}
		});
		initView();
	}

	private void findViewById() {
		tv1 = contentView.findViewById(R.id.tv_text);
		tv2 = contentView.findViewById(R.id.tv_text2);
		cancel = contentView.findViewById(R.id.tv_cancel);
	}

	private void initView() {
		// Cancel is routed through this class's onClick, which dismisses the dialog without
		// notifying the callback.
		cancel.setOnClickListener(this);
		initDialog();
	}

	/**
	 * 初始化dialog
	 * */
	private void initDialog() {
		dialog = new Dialog(mContext, R.style.MyDialog);
		dialog.setContentView(contentView);
		// A tap outside closes the dialog, and the callback is not informed.
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.menushow);
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		// Gravity pins the window to the bottom edge. The width is then overwritten with the full
		// screen width so the panel spans edge to edge.
		window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		layoutParams.width = SDUIUtil.getScreenWidth(mContext);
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
		// Safe to call repeatedly. Nothing happens if the dialog is already hidden.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * type is 1 for tv1 and 2 for tv2, matching the two listeners set in the constructor.
	 */
	public static interface ClickCallBack {
		void onClickCallBack(int type);
	}

	/**
	 * 整个listview 设置点击事件
	 * 
	 */
	public static interface OnAdapterItemClickListener {
		/**
		 * 点击处理
		 * 
		 * @param parent
		 * @param view
		 * @param position
		 * @param id
		 */
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id);
	}

	@Override
	public void onClick(View v) {
		// Only the cancel view is registered with this listener, so every other id falls to the
		// no-op default.
		switch (v.getId()) {
		case R.id.tv_cancel:
			dissDailog();
			break;
		default:
			break;
		}
	}
}
