/*
 * Shows the lottery rules as HTML-formatted text in a centred dialog that opens as soon as it is
 * constructed. The constructor inflates the layout, finds the text view, configures a Dialog that
 * the back key or an outside touch can cancel, shows it, and then fills in the text.
 */
package com.haibin.spaceman.customview;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haibin.spaceman.R;

public class LuckDrawMyRule {

	private Context mContext;

	private Dialog dialog;
	private LayoutInflater mInflater;
	private View contentView;

	//控件声明
	private TextView mWebview;
	private WebSettings settings;
	private LinearLayout ll;

	private String webViewData;

	/**
	 * The data string is HTML markup that is parsed into styled text for the rule view.
	 */
	public LuckDrawMyRule(Context context, String data) {
		mContext=context;
		webViewData = data;
		mInflater=LayoutInflater.from(context);
		contentView=mInflater.inflate(R.layout.dialog_luckdraw_rule,null);
		findViewById();
		// Passing true lets the back key or a touch outside close the rules.
		initDialog(true);
		// The dialog becomes visible here, before its text is set on the next line.
		initView();
		// Html.fromHtml turns the tags into styled spans that the TextView can display.
		mWebview.setText(Html.fromHtml(webViewData));
	}

	/**
	 * 查找控件
	 */
	private void findViewById() {
		//查找控件
		mWebview = contentView.findViewById(R.id.dialog_luckdraw_rule_webview);

	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		// Showing from initView means the caller never needs to call showDialog.
		showDialog();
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
		// This checks that the dialog is showing, so a dismiss call on a closed dialog is a no-op.
		if(dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private void initWebView(String data) {
	}
}
