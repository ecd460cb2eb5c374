/*
 * Shows one points-lottery prize and runs the draw flow for it. initData reads the prize id from
 * the intent and fetches the prize info. The response fills the banner, the texts and a WebView
 * whose HTML has been passed through jsoup first. The draw button is active only once the info has
 * loaded and isIsflag is true. A draw result opens a win or lose dialog, and the dialogs call back
 * into a new draw, the receive screen, a tips dialog or a direct prize claim. receiveIntegral
 * carries the id returned by a winning draw into those later steps. A MAIN-thread EventBus event
 * with code 1003 redoes the button state.
 */
package com.haibin.spaceman.ui.shopping.luckdraw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.IntegralLotteryModel;
import com.haibin.spaceman.beans.IntegralLotteryPrizeInfoData;
import com.haibin.spaceman.beans.IntegralLotteryPrizeInfoModel;
import com.haibin.spaceman.beans.MessageEvent;
import com.haibin.spaceman.beans.ResponseNodata;
import com.haibin.spaceman.customview.LuckDrawDialog;
import com.haibin.spaceman.customview.TipsDialog;
import com.haibin.spaceman.ui.shopping.MyPhotoActivity;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.ToastUtil;
import com.haibin.spaceman.util.loader.GlideImageLoader2;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

//抽奖详情
public class LuckDrawDetailActivity extends BaseActivity {

    /**
     * These view fields are filled by the view binder before initData runs and are nulled by its
     * unbind.
     */
    ImageView backIv;
    Banner mBanner;
    TextView mTitleTv;
    TextView mMileageTv;
    WebView mWebview;
    TextView mBtnTv;
    TextView mPriceTv;

    /**
     * The prize id from the intent extra "id"; it is 0 when the extra is missing, and it is sent
     * as "id" in both the info and the draw requests.
     */
    private int mLuckDrawId;
    private WebSettings settings;
    private IntegralLotteryPrizeInfoData integralLotteryPrizeInfoData;
    /**
     * Set from a winning draw's data id; it is passed to ReceiveLuckDrawActivity and sent as "id"
     * when the prize is claimed, and it stays 0 until a draw wins.
     */
    private int receiveIntegral = 0;
    /**
     * The HTML after getHtmlContent; the WebView loads it, and the JS bridge hands it to the photo
     * screen as the full article.
     */
    String webViewData;

    /**
     * Exposed to page script as "mainActivity" by initWebView, so page code can call
     * mainActivity.startPhotoActivity(url).
     */
    public class JavascriptInterface {
        @android.webkit.JavascriptInterface
        public void startPhotoActivity(String imgUrl) {
            // Both strings go inside one Bundle stored under the extra key "imgUrl", so the
            // receiver must read a Bundle extra, not a String.
            Intent intent = new Intent(LuckDrawDetailActivity.this, MyPhotoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("imgUrl", imgUrl);
            bundle.putString("allImgUrl", webViewData); //即服务器的文章内容
            intent.putExtra("imgUrl", bundle);
            startActivity(intent);
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_luck_draw_detail;
    }

    @Override
    public boolean haveEventBus() {
        return true;
    }

    @Override
    public void initData() {
        // setFlags replaces every paint flag, so anti-aliasing is set again next to the
        // strike-through for the crossed-out original price.
        mPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mLuckDrawId = getIntent().getIntExtra("id", 0);
        getIntegralLotteryPrizeInfo();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.activity_luck_draw_detail_btn_tv:
                // The null check keeps taps ignored until the info request has stored its data.
                if (integralLotteryPrizeInfoData != null && integralLotteryPrizeInfoData.isIsflag(this)) {
                    integralLottery();
                }
                break;
        }
    }

    /**
     * istrue selects the win or lose variant of the dialog and is passed on unchanged to the tips
     * dialog, so cancelling the tips reopens the same variant.
     */
    private void setLuckDialog(boolean istrue) {
        LuckDrawDialog luckDrawDialog = new LuckDrawDialog(this, istrue);
        luckDrawDialog.showDialog();
        luckDrawDialog.setMonConfirmDialogListener(new LuckDrawDialog.onConfirmDialogListener() {
            @Override
            public void submit(boolean btn) {
                // A true submit opens the receive screen with the prize id and the winning record
                // id; a false submit starts another draw.
                if (btn) {
                    IntentUtils.getInstence().intent(LuckDrawDetailActivity.this, ReceiveLuckDrawActivity.class, "id", mLuckDrawId, "receiveIntegral", receiveIntegral);
                } else {
                    integralLottery();
                }
            }

            @Override
            public void cancel(boolean btn) {
                // A true cancel shows the tips dialog; a false cancel closes this screen.
                if (btn) {
                    setTipsDialog(istrue);
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Submit claims the prize straight away with receiveIntegralLotteryPrize; cancel goes back to
     * the lottery dialog.
     */
    private void setTipsDialog(boolean istrue) {
        TipsDialog luckDrawDialog = new TipsDialog(this);
        luckDrawDialog.showDialog();
        luckDrawDialog.setTipsCommomDialogListener(new TipsDialog.TipsCommomDialogListener() {
            @Override
            public void submit() {
                receiveIntegralLotteryPrize();
            }

            @Override
            public void cancel() {
                setLuckDialog(istrue);
            }
        });
    }


    private void getIntegralLotteryPrizeInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", mLuckDrawId);
        new EasyRequestUtil<IntegralLotteryPrizeInfoModel>().requestBodyData("https://shop.luckdraw.example/getIntegralLotteryPrizeInfo", map, new OnSuccessCallback<IntegralLotteryPrizeInfoModel>() {
            @Override
            public void success(IntegralLotteryPrizeInfoModel formData) {
                // Only code 200 fills the screen; any other code shows the server msg and leaves
                // the button without a state, so taps do nothing.
                if (formData.getCode() == 200) {
                    integralLotteryPrizeInfoData = formData.getData();
                    setTopBannerData(mBanner, integralLotteryPrizeInfoData.getPicture());
                    mTitleTv.setText(integralLotteryPrizeInfoData.getName());
                    mPriceTv.setText("原价¥" + integralLotteryPrizeInfoData.getReference_price());
                    mMileageTv.setText(integralLotteryPrizeInfoData.getIntegral() + "");
                    // The processed HTML is saved before loading so the JS bridge sends the same
                    // markup the WebView shows.
                    webViewData = getHtmlContent(integralLotteryPrizeInfoData.getContent());
                    initWebView(webViewData);
                    // The label and background are chosen by isIsflag; the same choice is made
                    // again in onMessageEvent.
                    if (integralLotteryPrizeInfoData.isIsflag(LuckDrawDetailActivity.this)) {
                        mBtnTv.setText("立即抽奖");
                        mBtnTv.setBackgroundResource(R.drawable.shap_01a380_24);
                    } else {
                        mBtnTv.setText("里程不足");
                        mBtnTv.setBackgroundResource(R.drawable.shap_b9b9b9_24);
                    }
                } else {
                    ToastUtil.showLongStrToast(LuckDrawDetailActivity.this, formData.getMsg());
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                ToastUtil.showShortServerToast(LuckDrawDetailActivity.this);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if(event.getCode() == 1003){
            // Redoes the button state after a code 1003 event, using the prize data that the info
            // request stored.
            if (integralLotteryPrizeInfoData.isIsflag(this)) {
                mBtnTv.setText("立即抽奖");
                mBtnTv.setBackgroundResource(R.drawable.shap_01a380_24);
            } else {
                mBtnTv.setText("里程不足");
                mBtnTv.setBackgroundResource(R.drawable.shap_b9b9b9_24);
            }
        }
    }

    /**
     * 抽奖
     */
    private void integralLottery() {
        // The progress dialog is dismissed in both callbacks before anything else, so it closes
        // whatever the result.
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", mLuckDrawId);
        new EasyRequestUtil<String>().requestBodyData("https://shop.luckdraw.example/integralLottery", map, new OnSuccessCallback<String>() {
            @Override
            public void success(String s) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    String data = jsonObject.getString("data");
                    if (code == 200) {
                        getMyUserInfo();
                        // A successful draw whose data is "{}" or empty ends here with no dialog,
                        // after getMyUserInfo has already been called.
                        if (data.equals("{}") || data.equals("")) {
                            return;
                        }

                        IntegralLotteryModel integralLotteryModel = new Gson().fromJson(s, IntegralLotteryModel.class);
                        // The draw's data id is stored so the dialogs can later claim or open this
                        // exact win.
                        receiveIntegral = integralLotteryModel.getData().getId();
                        setLuckDialog(true);

                    } else if (code == 100) {
                        getMyUserInfo();
                        setLuckDialog(false);
                    } else {
                        ToastUtil.showLongStrToast(LuckDrawDetailActivity.this, msg);
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged; the progress dialog is already closed and
                    // the user gets no message.
                    e.printStackTrace();
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
                ToastUtil.showShortServerToast(LuckDrawDetailActivity.this);
            }
        });
    }


    public String getHtmlContent(String content) {
        // A null content gives an empty page instead of a parse error.
        if (content == null) {
            return "";
        }

        Document doc = Jsoup.parse(content);
        removeScripts(doc);

        // Paragraphs that contain an image are centred by a style attribute that replaces any
        // style they had.
        Elements elements = doc.select("p:has(img)"); //获取所有包含图片的段落

        for (Element element : elements) {
            element.attr("style", "text-align:center");

            // max-width and height are set as plain attributes; on a 1080-pixel-wide screen the
            // paragraph gets max-width="1080px".
            element.attr("max-width", String.valueOf(getScreenWidth(this)+"px"))
                    .attr("height", "auto");
        }

        Elements elesImgs = doc.select("img"); //获取所有图片组成的强名单

        for (Element element : elesImgs) {
            element.attr("max-width", "100%")
                    .attr("height", "auto");

            // The style attribute is what limits each image to the page width; it replaces any
            // inline style the image had.
            element.attr("style", "max-width:100%;height:auto");
        }


        return doc.toString();
    }

    private void removeScripts(Document doc) {
        doc.select("script, meta[http-equiv=refresh]").remove();
        // Removes script and meta-refresh elements, then event and javascript: attributes from
        // every remaining element; page script still runs later because initWebView turns on
        // JavaScript and injects js.txt.
        for (Element element : doc.getAllElements()) {
            List<String> names = new ArrayList<>();
            for (Attribute attribute : element.attributes()) {
                String key = attribute.getKey().toLowerCase(Locale.ROOT);
                String value = attribute.getValue() == null ? "" : attribute.getValue().trim().toLowerCase(Locale.ROOT);
                // Key and value are compared in lower case after trimming, so onClick and "
                // JavaScript:go()" both match.
                if (key.startsWith("on") || value.startsWith("javascript:")) {
                    names.add(attribute.getKey());
                }
            }
            // Names are collected first and removed afterwards so the attribute list is not
            // changed while it is being iterated.
            for (String name : names) {
                element.removeAttr(name);
            }
        }
    }


    public int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


    private void initWebView(String s) {
        //加载html数据
        settings = mWebview.getSettings();
        // JavaScript must be on for the injected js.txt function and the mainActivity bridge to
        // run.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        mWebview.setWebChromeClient(new WebChromeClient());
        mWebview.setWebViewClient(new WebViewClient() {
                                      @Override
                                      public void onPageFinished(WebView view, String url) {
                                          // After each page load the js.txt text is wrapped as
                                          // "javascript:(" + text + ")()" and called at once, so
                                          // the asset must hold a single function expression.
                                          view.loadUrl("javascript:(" + readJS() + ")()");
                                      }

                                      //是否打开超链接
                                      @Override
                                      public boolean shouldOverrideUrlLoading(WebView view, String url) {

                                          // Only a tap on a link or a linked image opens outside
                                          // the WebView; any other navigation, including a null
                                          // hit result, loads in place.
                                          WebView.HitTestResult hitTestResult = view.getHitTestResult();
                                          if (hitTestResult != null) {
                                              int hitType = hitTestResult.getType();

                                              //判断点击的是否为超链接

                                              if (hitType == WebView.HitTestResult.SRC_ANCHOR_TYPE
                                                      || hitType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)//超链接
                                              {

                                                  //第二个参数为要打开的超链接
                                                  Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                                  startActivity(intent);

                                              } else {
                                                  view.loadUrl(url);
                                              }
                                          } else {
                                              view.loadUrl(url);
                                          }
                                          // Returning true tells the WebView that each URL has
                                          // been handled here, by the external intent or by the
                                          // loadUrl above.
                                          return true;
                                      }
                                  }
        );

        // The bridge is added before loadDataWithBaseURL so script in the first page can already
        // reach it.
        mWebview.addJavascriptInterface(new JavascriptInterface(), "mainActivity");//js传值接口
        // A null base URL means relative links and images in the HTML have no base to resolve
        // against.
        mWebview.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);

        //防止图片显示失败
        settings.setBlockNetworkImage(false);
        mWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滑动条样式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists only from Lollipop on, so older versions skip this call.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }


    private String readJS() {
        // try-with-resources closes the asset stream on both the normal path and the error path.
        try (InputStream in = getAssets().open("js.txt")) {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // The loop stops when read returns -1 at end of stream; each chunk is at most 1024
            // bytes.
            while ((len = in.read(buffer)) > 0) {
                outStream.write(buffer, 0, len);
            }
            return outStream.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException, so callers get null in place of the script text.
        return null;
    }

    private void setTopBannerData(Banner bannerTop, List<String> topDatas) {
        // The click listener is empty, so tapping the banner does nothing.
        bannerTop.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        bannerTop.setBannerStyle(1);
        bannerTop.setIndicatorGravity(6);
        bannerTop.setImageLoader(new GlideImageLoader2());
        bannerTop.setImages(topDatas);
        bannerTop.isAutoPlay(true);
        bannerTop.setDelayTime(3000);
        // start is called last so it uses the style, loader, images and 3000 ms delay set above.
        bannerTop.start();
    }

    /**
     * 确认领奖
     */
    private void receiveIntegralLotteryPrize() {
        Map<String, Object> map = new HashMap<>();
        // The request claims the record stored in receiveIntegral with status "1".
        map.put("id", receiveIntegral);
        map.put("status", "1");
        new EasyRequestUtil<ResponseNodata>().requestBodyData("https://shop.luckdraw.example/receiveIntegralLotteryPrize", map, new OnSuccessCallback<ResponseNodata>() {
            @Override
            public void success(ResponseNodata nodata) {

                // Only code 200 closes the screen; any other code leaves it open with no message.
                if (nodata.getCode() == 200) {
                    finish();
                }

            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                ToastUtil.showShortServerToast(LuckDrawDetailActivity.this);
            }
        });
    }

}
