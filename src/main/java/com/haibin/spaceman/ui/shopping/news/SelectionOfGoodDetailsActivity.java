/*
 * Shows one article: it loads the article by the id from the intent, fills in the title, cover
 * image and author line, renders the HTML body in a WebView and lists related goods below.
 * initData builds the goods adapter over goods_list, starts getData and enables sharing. getData's
 * success callback stores mGoodThingsInfoData, calls initWebView and refreshes the list.
 * initWebView cleans the HTML with a Jsoup allow-list, prepends a style block and loads it, then
 * runs a script read from assets; that script can call JavascriptInterface to open a photo viewer.
 * Activity results are forwarded to UMShareAPI.
 */
package com.haibin.spaceman.ui.shopping.news;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.SelectionOfGoodDetailsAdapter;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.GoodThingsInfoData;
import com.haibin.spaceman.beans.GoodThingsInfoModel;
import com.haibin.spaceman.beans.GoodsListData;
import com.haibin.spaceman.customview.ShareDialog;
import com.haibin.spaceman.ui.mine.LoginActivity;
import com.haibin.spaceman.ui.shopping.MyPhotoActivity;
import com.haibin.spaceman.ui.shopping.ShoppingDetailsActivity;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.ImageUrlUtil;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.SpUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;
import com.umeng.socialize.UMShareAPI;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.jsoup.safety.Whitelist;

public class SelectionOfGoodDetailsActivity extends BaseActivity {
    ImageView mBackIv;
    TextView mTitleTv;
    TextView mTimeTv;
    ImageView mShareTv;
    WebView mWebview;
    /**
     * Settings of mWebview, fetched again on each initWebView call.
     */
    private WebSettings settings;
    RecyclerView mRecyclerView;

    SelectionOfGoodDetailsAdapter mSelectionOfGoodDetailsAdapter;
    private List<GoodsListData> goods_list = new ArrayList<>();
    /**
     * Article id from the intent extra "id", sent unchanged in the request and to the share
     * dialog.
     */
    private String id;
    /**
     * Stays null until the first successful load; the share click checks it, so tapping share
     * before the details arrive does nothing.
     */
    private GoodThingsInfoData mGoodThingsInfoData;
    ImageView mImgIv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_selection_of_good_details;
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

    @Override
    public void initData() {
        // Must be read before getData runs, because the request sends this id.
        id = getIntent().getStringExtra("id");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mSelectionOfGoodDetailsAdapter = new SelectionOfGoodDetailsAdapter(this, R.layout.adatper_selection_good_details_layout, goods_list);
        mRecyclerView.setAdapter(mSelectionOfGoodDetailsAdapter);
        mSelectionOfGoodDetailsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only goods whose shelves_status is 1 open; any other value shows a toast
                // instead.
                if (goods_list.get(position).getShelves_status() == 1) {
                    // An empty stored ClientId is treated as logged out, so the login screen opens
                    // in place of the product page.
                    if (TextUtils.isEmpty(SpUtil.getInstance(SelectionOfGoodDetailsActivity.this).getSpString("ClientId", ""))) {
                        IntentUtils.getInstence().needLogintIntent(mContext, LoginActivity.class);
                    } else {
                        IntentUtils.getInstence().intent(SelectionOfGoodDetailsActivity.this, ShoppingDetailsActivity.class, "id", "" + goods_list.get(position).getId());
                    }
                } else {
                    ToastUtil.showLongStrToast(SelectionOfGoodDetailsActivity.this, "商品已下架");
                }

            }
        });

        getData();

        mShareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 详情未加载完成时无法分享
                if (mGoodThingsInfoData == null) {
                    return;
                }
                new ShareDialog(SelectionOfGoodDetailsActivity.this, id, mGoodThingsInfoData.getTitle()).showDialog();

            }
        });
    }

    private void getData() {
        showDialog();
        EasyRequestUtil<GoodThingsInfoModel> goodThingsInfoModelEasyRequestUtil = new EasyRequestUtil<>();
        Map<String, Object> goodThingsInfoParams = new HashMap<>();
        goodThingsInfoParams.put("id", id);
        goodThingsInfoModelEasyRequestUtil.requestBodyData("https://api.mall.example/getGoodThingsInfo", goodThingsInfoParams,
                new OnSuccessCallback<GoodThingsInfoModel>() {
                    @Override
                    public void success(GoodThingsInfoModel goodThingsInfoModel) {
                        dismissProgressDialog();
                        if (goodThingsInfoModel.getCode() == 200) {
                            // Stored first so the share button and the steps below use the loaded
                            // details.
                            mGoodThingsInfoData = goodThingsInfoModel.getData();

                            mTitleTv.setText(mGoodThingsInfoData.getTitle());
                            ImageUrlUtil.intoImage(SelectionOfGoodDetailsActivity.this, mImgIv, mGoodThingsInfoData.getPicture());
                            mTimeTv.setText(mGoodThingsInfoData.getAuthor() + "  " + mGoodThingsInfoData.getCreate_time() + "      阅读量：" + mGoodThingsInfoData.getViews());
                            // At first this holds the raw body; initWebView then replaces it with
                            // the style block plus the cleaned HTML, which is what the photo
                            // viewer later receives.
                            webViewData = mGoodThingsInfoData.getContent();
                            initWebView(webViewData);
                            // Clearing first keeps a repeated load from duplicating the related
                            // goods.
                            goods_list.clear();
                            goods_list.addAll(goodThingsInfoModel.getData().getGoods_list());
                            mSelectionOfGoodDetailsAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShortToast(SelectionOfGoodDetailsActivity.this, goodThingsInfoModel.getMsg());
                        }
                    }
                }, new OnErrorCallback() {
                    @Override
                    public void error(Exception e) {
                        dismissProgressDialog();
                        ToastUtil.showShortServerToast(SelectionOfGoodDetailsActivity.this);
                    }
                });
    }

    /**
     * 获取Html使其在WebView中自适应
     */
    public String getHtmlContent(String html) {
        // Jsoup.parse wraps the fragment in a full html/head/body document, so the returned string
        // is a whole page.
        Document doc = Jsoup.parse(html);
        // Paragraphs that contain an image are centered and given the screen width in pixels; on a
        // 1080-pixel-wide screen, for example, their width attribute becomes "1080px".
        Elements elements = doc.select("p:has(img)");
        for (Element element : elements) {
            element.attr("style", "text-align:center");
            element.attr("max-width", String.valueOf(getScreenWidth(this) + "px"))
                    .attr("height", "auto")
                    .attr("width", String.valueOf(getScreenWidth(this) + "px"));
        }

        Elements Img = doc.select("img");
        for (Element mImg : Img) {
            mImg.attr("max-width", "100%").attr("height", "auto").attr("width", String.valueOf(getScreenWidth(this) + "px"));
            // Replaces any existing inline style on the image, so it shrinks to its container
            // while keeping its aspect ratio.
            mImg.attr("style", "max-width:100%;height:auto");
        }

        return doc.toString();
    }

    //获取手机宽度
    public int getScreenWidth(Context c) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // The width comes from the default display's metrics in raw pixels, not
        // density-independent units.
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        return screenWidth;
    }

    /**
     * Holds the HTML last loaded into the WebView; it is also handed to the photo viewer as
     * allImgUrl.
     */
    String webViewData;

    private String cleanContent(String html) {
        if (html == null) {
            return null;
        }
        // The relaxed allow-list keeps common text and image markup and drops other tags and
        // attributes. style is allowed on every tag, and img src may use the data protocol, so
        // inline styles and embedded images survive cleaning.
        Whitelist whitelist = Whitelist.relaxed()
                .addAttributes(":all", "style")
                .addProtocols("img", "src", "data");
        return Jsoup.clean(html, whitelist);
    }

    /**
     * Takes the article body HTML in url, cleans it, adds a style block, configures the WebView
     * and loads the result.
     */
    private void initWebView(String url) {
        url = cleanContent(url);
        String head = "<style> " +
                "body{word-wrap:break-word;" +
                "font-family:Arial;" +
                "text-align:justify;" +
                "text-indent:0em;" +
                "letter-spacing:1px;" +
                "line-height:24px} " +
                "img{max-width:100%; " +
                "height:auto;" +
                "} " +
                "</style>";

        // The style block comes before the cleaned markup: body text breaks long words, and images
        // are capped at the view width with their height scaled.
        webViewData = head + url;
        // 获取WebView的配置设置
        settings = mWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        // A wide viewport together with overview mode lays the page out at its declared width and
        // then zooms out to fit the screen.
        settings.setUseWideViewPort(true);
        //让网页自适应屏幕宽度(缩放至屏幕的大小)
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        mWebview.setWebChromeClient(new WebChromeClient());
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Once the page has loaded, the asset script is wrapped as an immediately invoked
                // function and run inside the page.
                view.loadUrl("javascript:(" + readJS() + ")()");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The hit-test result describes the element last touched, which is used to tell a
                // tapped link from other navigation.
                WebView.HitTestResult result = view.getHitTestResult();
                if (null == result) {
                    // With no hit-test result, the URL is loaded in this WebView.
                    view.loadUrl(url);
                    return true;
                }
                int type = result.getType();
                switch (type) {
                    // Plain links and image links both go to an external ACTION_VIEW handler;
                    // returning true keeps the WebView from loading them itself.
                    case WebView.HitTestResult.SRC_ANCHOR_TYPE:
                    case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                        // 点击的链接交给系统打开
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        break;
                    default:
                        // Any other navigation, such as a redirect, loads in place.
                        view.loadUrl(url);
                        break;
                }
                return true;
            }

        });
        // Exposes JavascriptInterface to page scripts under the name mainActivity; it is added
        // before the load below so that the page can reach it.
        mWebview.addJavascriptInterface(new JavascriptInterface(), "mainActivity");
        // A null base URL loads the HTML without an origin, decoded as UTF-8.
        mWebview.loadDataWithBaseURL(null, webViewData, "text/html", "utf-8", null);
        settings.setBlockNetworkImage(false);
        //设置滚动条
        mWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        if (Build.VERSION.SDK_INT >= 21) {
            // MIXED_CONTENT_ALWAYS_ALLOW exists from API 21, hence the version check; it lets http
            // resources load inside the page.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Text is drawn at twice the default size.
        settings.setTextZoom(200);
    }


    /**
     * Page JavaScript calls this through the name mainActivity, on a WebView thread rather than
     * the main thread.
     */
    public class JavascriptInterface {
        @android.webkit.JavascriptInterface
        public void startPhotoActivity(String imgUrl) {
            Intent intent = new Intent(SelectionOfGoodDetailsActivity.this, MyPhotoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("imgUrl", imgUrl);
            // The viewer receives the tapped image URL and the whole loaded HTML, both inside one
            // Bundle stored under the extra "imgUrl".
            bundle.putString("allImgUrl", webViewData);
            intent.putExtra("imgUrl", bundle);
            startActivity(intent);
        }
    }


    private String readJS() {
        // Reads the whole asset js.txt into memory; try-with-resources closes the stream whether
        // the read succeeds or fails.
        try (InputStream inputStream = getAssets().open("js.txt")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // read returns -1 at end of stream, which ends the loop; the loop also stops on 0.
            while ((len = inputStream.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            // toString decodes the bytes with the platform default charset.
            return out.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the read fails, the error is logged and null is returned.
        return null;
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results come back through this activity, so after the base handling they are
        // passed on to UMShareAPI.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

}
