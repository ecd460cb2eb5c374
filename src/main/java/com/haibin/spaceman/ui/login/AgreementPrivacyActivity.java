/*
 * Displays the privacy agreement, which it fetches as an HTML fragment from a server endpoint,
 * using the same layout as AgreementActivity. initData sets the title and calls getUserAgreement.
 * That method shows a dialog and issues a GET request. On success it parses the JSON reply,
 * prefixes the "data" string with a style block and wraps it into a full page through getHtmlData,
 * then passes the page to initWebView. A request error or a malformed reply dismisses the dialog
 * and shows a server-error toast.
 */
package com.haibin.spaceman.ui.login;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.customview.MyTitleView;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AgreementPrivacyActivity extends BaseActivity {


    MyTitleView actTitle;
    WebView mWebview;
    ProgressBar progressBarLoading;
    private WebSettings settings;
    /**
     * Holds the last page built in the success callback.
     */
    private String webViewData;

    @Override
    public void initData() {

        actTitle.setTitle("隐私协议");

        getUserAgreement();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }


    private void getUserAgreement() {
        // Each callback below dismisses this dialog as its first step, so it closes on success,
        // failure and bad JSON alike.
        showDialog();

        EasyRequestUtil<String> resultEasyRequestUtil = new EasyRequestUtil<>();
        String url = "https://api.server.example/getPrivacyAgreement";
        resultEasyRequestUtil.requestGETData(url, new OnSuccessCallback<String>() {
            @Override
            public void success(String s) {
                dismissProgressDialog();

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // code and msg are read only to check that they are present. A missing or
                    // unconvertible key throws JSONException into the catch below, so the reply
                    // needs all three keys.
                    jsonObject.getInt("code");
                    jsonObject.getString("msg");
                    String data = jsonObject.getString("data");
                    // Example: data "<p>Hi</p>" becomes the style block followed by "<p>Hi</p>",
                    // which getHtmlData then places inside the body.
                    webViewData = "<style> body{word-wrap:break-word;font-family:Arial;text-align:justify;text-indent:0em;letter-spacing:1px;line-height:24px} img{max-width:100%; height:auto;} </style>" + data;
                    webViewData = getHtmlData(webViewData);
                    initWebView(webViewData);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShortServerToast(AgreementPrivacyActivity.this);
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
                ToastUtil.showShortServerToast(AgreementPrivacyActivity.this);
            }
        });
    }

    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" " +
                "content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto!important;}</style></head>";
        // The viewport meta fixes the width to the device with scaling disabled, and the image
        // rule keeps images within the screen width.
        return head + "<body>" + bodyHTML + "</body></html>";
    }

    //初始化WebView数据
    private void initWebView(String url) {

        settings = mWebview.getSettings();
        settings.setJavaScriptEnabled(true);//允许使用js
        mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mWebview.setWebChromeClient(new WebChromeClient());

        // The url parameter holds the page markup, not an address. With a null base URL the page
        // loads as about:blank, so relative links in it have no base to resolve against.
        mWebview.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);

        settings.setJavaScriptEnabled(true);

    }
}
