/*
 * Shows a web page in a WebView whose address, and an optional token, come from the "web" bundle
 * extra of the starting intent. initData reads those extras and calls initWebView, which sets up
 * the view's settings, installs a chrome client that drives the progress bar and a view client,
 * and then loads the page. After each page finishes, the view client runs the script read from the
 * asset file js.txt. Links the page follows over http or https load in the same view under a
 * second progress client. The back image finishes the activity.
 */
package com.haibin.spaceman.ui.home;

import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import qiu.niorgai.StatusBarCompat;

public class WebViewActivity extends BaseActivity {

    /**
     * Assigned by WebViewActivity$$ViewBinder and set back to null by its unbind.
     */
    ImageView activityLuckyWednesdayBackIv;
    WebView mWebview;
    ProgressBar mLoading;

    private WebSettings settings;
    private String url;
    private String name;
    private String token;

    @Override
    public void initData() {
        //透明状态栏
        StatusBarCompat.translucentStatusBar(mContext, true);
        // The intent must carry a Bundle under "web". Without one, getBundleExtra returns null and
        // this line throws.
        url = getIntent().getBundleExtra("web").getString("url");
        name = getIntent().getBundleExtra("web").getString("name");
        // token may be absent, in which case getString gives null and the plain url branch below
        // is taken.
        token = getIntent().getBundleExtra("web").getString("token");
        initWebView();
    }

    public void onViewClicked() {
        finish();
    }

    private void initWebView() {
        settings = mWebview.getSettings();

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setJavaScriptEnabled(true);
        mWebview.getSettings()
                .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Shows the bar with the current value until progress reaches 100, then hides it.
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    mLoading.setVisibility(View.GONE);
                } else {
                    mLoading.setVisibility(View.VISIBLE);
                    mLoading.setProgress(newProgress);
                }
            }
        });

        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The file's text is wrapped as "(text)()" and invoked at once, so js.txt must
                // hold a function expression, for example function(){...}.
                view.loadUrl("javascript:(" + readJS() + ")()");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http and https addresses are loaded here. Every other scheme also returns
                // true, so the WebView does not load it itself.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    // Replaces the first chrome client with WebChromeClientProgress, which also
                    // copes with mLoading being null.
                    view.setWebChromeClient(new WebChromeClientProgress());
                    return true;
                }
                return true;
            }
        });

        if (token != null) {
            mWebview.loadUrl(url + "?token=" + token);
        } else {
            mWebview.loadUrl(url);
        }
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        // setMixedContentMode exists only from API level 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            // 允许混合内容（HTTPS页面加载HTTP资源）
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    private class WebChromeClientProgress extends WebChromeClient{
        //载入进度
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // mLoading is null after unbind, so progress reported after that is ignored.
            if (mLoading != null) {
                mLoading.setVisibility(View.VISIBLE);
                mLoading.setProgress(newProgress);//设置进度值
                // The bar is made visible first and hidden again only when the value reaches 100.
                if (newProgress == 100) {
                    //加载完成
                    mLoading.setVisibility(View.GONE);
                }

            }
            super.onProgressChanged(view, newProgress);
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    /**
     * 读取assets的js.txt文件，获取js
     */
    private String readJS() {
        // try-with-resources closes the asset stream on every path. The content is copied in
        // 1024-byte chunks into a growing buffer.
        try (InputStream of = getAssets().open("js.txt")) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] bs = new byte[1024];
            int len;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((len = of.read(bs)) > 0) {
                byteArrayOutputStream.write(bs, 0, len);
            }
            // Decodes the collected bytes with the platform's default charset.
            return byteArrayOutputStream.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException. The null is concatenated as the text "null" in
        // onPageFinished.
        return null;
    }


    @Override
    public boolean haveEventBus() {
        return false;
    }
}
