/*
 * Shows one shop item. initData reads the item id from the launching intent and sends three
 * independent requests: item details, coupons and spec groups. The details callback fills the text
 * views and the image banner, loads the item's HTML into a WebView after getHtmlContent cleans and
 * resizes it, and then fetches the seller's chat profile. The coupon and spec lists feed the
 * dialogs opened from onViewClicked. onMessageEvent stores the chosen spec id and quantity and
 * updates the labels. A purchase goes ahead only when details are loaded, stock is above zero and
 * a spec id has been chosen.
 */
package com.haibin.spaceman.ui.shopping;

import android.content.Context;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.GoodsCouponListData;
import com.haibin.spaceman.beans.GoodsCouponListModel;
import com.haibin.spaceman.beans.GoodsInfoModel;
import com.haibin.spaceman.beans.GoodsSpecData;
import com.haibin.spaceman.beans.GoodsSpecModel;
import com.haibin.spaceman.beans.MessageEvent;
import com.haibin.spaceman.customview.ChoicePackageDialog;
import com.haibin.spaceman.customview.CouponDialog;
import com.haibin.spaceman.customview.MoneyTextView;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.ToastUtil;
import com.haibin.spaceman.util.loader.GlideImageLoader2;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

import qiu.niorgai.StatusBarCompat;

/**
 * 购物详情
 **/
public class ShoppingDetailsActivity extends BaseActivity {

  /**
   * These view fields are filled by the view binder at bind time and set back to null by its
   * unbind.
   */
  ImageView mBackIv;
  Banner mTopBanner;
  MoneyTextView mPriceTv;
  TextView mTitleTv;
  TextView mAddressTv;
  TextView mExpressFeeTv;
  TextView mDiscountTv;
  LinearLayout mDiscountLl;
  TextView mSetMealTv;
  LinearLayout mSetMealLl;
  WebView mWebview;
  TextView mShopTv;
  TextView mNewsTv;
  TextView mSubmitTv;
  private WebSettings settings;
  /**
   * Stays null until a 1007 event supplies a spec id. The buy button opens the spec dialog instead
   * of ordering while this is null.
   */
  private String spac_id = null;
  /**
   * Starts at 1 and is replaced by the quantity carried in a 1007 event; it is passed to both the
   * spec dialog and the order screen.
   */
  private int buy_num = 1;
  /**
   * Replaced by the server list on a 200 response. Until then the coupon dialog receives this
   * empty list.
   */
  private List<GoodsCouponListData> mGoodsCouponListData = new ArrayList<>();
  ;  //优惠券列表
  /**
   * Index 0 is treated as the main spec group and index 1 as the minor one when a 1007 event
   * arrives.
   */
  private List<GoodsSpecData> mGoodsSpecData = new ArrayList<>();
  ;        //规格内容
  private GoodsInfoModel mGoodsInfoModel;
  private String id;//商品id
  private String shopId;//店铺id  
  /**
   * Cleaned HTML from getHtmlContent. It is loaded into the WebView and also handed in full to the
   * photo screen.
   */
  String webViewData;//详情数据

  @Override
  public int getLayoutId() {
    return R.layout.activity_shopping_details;
  }

  @Override
  public void initData() {
    StatusBarCompat.translucentStatusBar(mContext,true);
    // Setting the banner height to the screen width in pixels makes it square, for example 1080 px
    // wide gives 1080 px tall.
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTopBanner
        .getLayoutParams();
    layoutParams.height = (int) getScreenWidth(this);
    mTopBanner.setLayoutParams(layoutParams);
    // The id must be set before the three requests below, because each one sends it as goods_id.
    // Only getGoodsInfo shows the progress dialog, but every callback dismisses it, so the first
    // response to arrive closes it.
    id = getIntent().getStringExtra("id");
    getGoodsInfo();
    getGoodsCouponListModel();
    getGoodsSpec();
  }

  /**
   * Runs from the details callback after webViewData is set, so each successful details response
   * configures the WebView again and reloads the content.
   */
  private void initWebView() {
    settings = mWebview.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setUseWideViewPort(true);
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    settings.setLoadWithOverviewMode(true);
    mWebview.setWebChromeClient(new WebChromeClient());
    // Network images are blocked after loading starts and unblocked only when progress reaches
    // 100, so the text appears before the pictures download.
    mWebview.setWebChromeClient(new WebChromeClient() {
      public void onProgressChanged(WebView view, int progress) {
        if (progress == 100) {
          settings.setBlockNetworkImage(false);
        }
      }
    });

    mWebview.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        // After each page finishes, the script text read from the js.txt asset is wrapped in
        // parentheses and invoked as a function inside the page.
        view.loadUrl("javascript:(" + readJS() + ")()");
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        WebView.HitTestResult hitTestResult = view.getHitTestResult();
        if (hitTestResult != null) {
          int hitType = hitTestResult.getType();
          // Types 7 and 8 are the platform's SRC_ANCHOR_TYPE and SRC_IMAGE_ANCHOR_TYPE. A tapped
          // link, plain or around an image, is opened by an external app through ACTION_VIEW. Any
          // other navigation stays in this WebView, and returning true tells the WebView the load
          // was handled here.
          if (hitType == 7 || hitType == 8) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
          } else {
            view.loadUrl(url);
          }
        } else {
          view.loadUrl(url);
        }
        return true;
      }
    });

    // Exposes JavascriptInterface to page scripts under the name mainActivity, so the page can
    // call startPhotoActivity.
    mWebview.addJavascriptInterface(new JavascriptInterface(), "mainActivity");
    mWebview.loadData(webViewData, "text/html", "utf-8");
    // Set after loadData; the progress callback above clears it again at 100.
    settings.setBlockNetworkImage(true);
    settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    mWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }
    // A text zoom of 200 renders page text at twice its normal size.
    settings.setTextZoom(200);
  }

  /**
   * Reads the whole asset into memory in 1 KB chunks and decodes it with the platform default
   * charset. It returns null if the asset cannot be opened or read.
   */
  private String readJS() {
    String jsStr = null;
    try (InputStream is = getAssets().open("js.txt")) {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();

      int len = 0;
      byte[] buf = new byte[1024];
      while ((len = is.read(buf)) > 0) {
        baos.write(buf, 0, len);
      }
      jsStr = baos.toString();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return jsStr;
  }

  /**
   * Only methods carrying the JavascriptInterface annotation can be called from the page. The
   * WebView invokes them on its own background thread, not on the UI thread.
   */
  public class JavascriptInterface {

    @android.webkit.JavascriptInterface
    public void startPhotoActivity(String imgUrl) {
      Intent intent = new Intent(ShoppingDetailsActivity.this, MyPhotoActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString("imgUrl", imgUrl);
      // The photo screen gets both the tapped image URL and the full page HTML, together in one
      // bundle stored under the extra key imgUrl.
      bundle.putString("allImgUrl", webViewData);
      intent.putExtra("imgUrl", bundle);
      startActivity(intent);
    }
  }

  /**
   * Receives clicks from all six clickable views. The binder's listeners are what call this
   * method, and the id decides the action.
   */
  @OnClick({R.id.activity_shopping_details_back_iv, R.id.activity_shopping_details_discount_ll,
      R.id.activity_shopping_details_set_meal_ll, R.id.activity_shopping_details_shop_tv,
      R.id.activity_shopping_details_news_tv, R.id.activity_shopping_details_submit_tv})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.activity_shopping_details_back_iv:
        finish();
        break;
      case R.id.activity_shopping_details_discount_ll://选择优惠券
        new CouponDialog(this, mGoodsCouponListData).showDialog();
        break;
      case R.id.activity_shopping_details_set_meal_ll://选择规格 
        // Taps that come before the details response has arrived are ignored, because the dialog
        // needs the item data.
        if (mGoodsInfoModel == null) {
          break;
        }
        new ChoicePackageDialog(this, mGoodsSpecData, mGoodsInfoModel.getData(), buy_num)
            .showDialog();
        break;
      case R.id.activity_shopping_details_shop_tv://进入店铺
        IntentUtils.getInstence().intent(ShoppingDetailsActivity.this, ShopNewActivity.class,
            "id", shopId);
        break;
      case R.id.activity_shopping_details_news_tv://消息
        if (mGoodsInfoModel == null) {
          break;
        }
        // The chat name is whatever the item data holds at tap time. getRongYunInfo overwrites it
        // only when the profile lookup succeeds.
        getRongIM(this, mGoodsInfoModel.getData().getRong_id(),
            mGoodsInfoModel.getData().getRong_name());
        break;
      case R.id.activity_shopping_details_submit_tv://立即购买 
        // Stock is checked here as well as in the button label, so a sold-out item does nothing
        // when tapped, and so does one whose details have not loaded.
        if (mGoodsInfoModel != null && mGoodsInfoModel.getData().getStock_num() > 0) {//判断库存
          // When no spec has been chosen yet, the spec dialog opens instead. Choosing one arrives
          // later as a 1007 event, which sets spac_id for the next tap.
          if (spac_id == null) {
            //显示规格选择
            new ChoicePackageDialog(this, mGoodsSpecData, mGoodsInfoModel.getData(), buy_num)
                .showDialog();
            return;
          }
          Bundle bundle = new Bundle();
          bundle.putString("spac_id", spac_id);
          bundle.putString("goods_id", id);
          bundle.putInt("buy_num", buy_num);
          // The spec id, item id and quantity travel to OrderSureActivity in one bundle under the
          // key GoodsInfoData.
          IntentUtils.getInstence()
              .needLogintIntent(this, OrderSureActivity.class, "GoodsInfoData", bundle);
        }
        break;
    }
  }

  /**
   * 拨打电话
   */
  public void diallPhone(String num) {
    // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
    Intent intent = new Intent(Intent.ACTION_DIAL);
    Uri data = Uri.parse("tel:" + num);
    intent.setData(data);
    startActivity(intent);
  }

  /**
   * 获取商品优惠券列表
   **/
  private void getGoodsCouponListModel() {
    Map<String, Object> map = new HashMap<>();
    map.put("goods_id", id);
    // Requests a single page of up to 100 coupons, so any coupons beyond the first 100 are not
    // fetched.
    map.put("page", 1);
    map.put("page_size", 100);
    new EasyRequestUtil<GoodsCouponListModel>()
        .requestBodyData("https://shop.store.example/getGoodsCouponList", map,
            new OnSuccessCallback<GoodsCouponListModel>() {
              @Override
              public void success(GoodsCouponListModel commonModel) {
                dismissProgressDialog();
                // A response with a code other than 200 leaves the previous list in place.
                if (commonModel.getCode() == 200) {
                  mGoodsCouponListData = commonModel.getData();
                }
              }
            }, new OnErrorCallback() {
              @Override
              public void error(Exception e) {
                dismissProgressDialog();
                ToastUtil.showShortServerToast(ShoppingDetailsActivity.this);
              }
            });
  }

  /**
   * 获取商品规格
   **/
  private void getGoodsSpec() {
    Map<String, Object> map = new HashMap<>();
    map.put("goods_id", id);
    new EasyRequestUtil<GoodsSpecModel>().requestBodyData("https://shop.store.example/getGoodsSpec", map,
        new OnSuccessCallback<GoodsSpecModel>() {
          @Override
          public void success(GoodsSpecModel commonModel) {
            dismissProgressDialog();
            if (commonModel.getCode() == 200) {
              mGoodsSpecData = commonModel.getData();
              for (int i = 0; i < mGoodsSpecData.size(); i++) {
                // Marks the first option of every group as selected by default. Each group must
                // have at least one child, otherwise get(0) throws.
                mGoodsSpecData.get(i).getChild().get(0).setSelse(true);
              }
            }
          }
        }, new OnErrorCallback() {
          @Override
          public void error(Exception e) {
            dismissProgressDialog();
            ToastUtil.showShortServerToast(ShoppingDetailsActivity.this);
          }
        });
  }

  /**
   * 获取商品详情
   **/
  private void getGoodsInfo() {
    // Shows the progress dialog; any of the three callbacks may dismiss it.
    showDialog();
    Map<String, Object> map = new HashMap<>();
    map.put("goods_id", id);
    new EasyRequestUtil<GoodsInfoModel>().requestBodyData("https://shop.store.example/getGoodsInfo", map,
        new OnSuccessCallback<GoodsInfoModel>() {
          @Override
          public void success(final GoodsInfoModel commonModel) {
            dismissProgressDialog();
            if (commonModel.getCode() == 200) {
              mGoodsInfoModel = commonModel;
              // Called only after mGoodsInfoModel is set, because the profile lookup reads the
              // seller id from it.
              getRongYunInfo();
              if (mGoodsInfoModel.getData().getStock_num() > 0) {
                mSubmitTv.setText("立 即 购 买");
                mSubmitTv.setBackgroundResource(R.color.fff39800);
              } else {
                mSubmitTv.setBackgroundResource(R.color.ff999999);
                mSubmitTv.setText("已 售 罄");
              }
              // Copies the intent's item id into the data object that is later handed to
              // ChoicePackageDialog.
              mGoodsInfoModel.getData().setId(id);
              // Concatenating with an empty string turns the shop id into text. Before this
              // response arrives shopId is null, and the shop button passes that null on.
              shopId = mGoodsInfoModel.getData().getShop_id() + "";
              //获取详情
              webViewData = getHtmlContent(mGoodsInfoModel.getData().getContent());
              initWebView();
              mPriceTv.setText(mGoodsInfoModel.getData().getshowPrice());
              mTitleTv.setText(mGoodsInfoModel.getData().getGoods_title());
              mAddressTv
                  .setText(mGoodsInfoModel.getData().getProvince() + mGoodsInfoModel.getData()
                      .getCity());
              // A delivery mode of 1 shows the free-shipping text; every other mode shows the
              // delivery price.
              if (mGoodsInfoModel.getData().getDelivery_mode() == 1) {
                mExpressFeeTv.setText("快递费：免运费");
              } else {
                mExpressFeeTv
                    .setText("快递费：" + mGoodsInfoModel.getData().getDelivery_price());
              }
              // INVISIBLE hides an empty banner but keeps its square space in the layout.
              if (mGoodsInfoModel.getData().getPicture_data().size() > 0) {
                mTopBanner.setVisibility(View.VISIBLE);
              } else {
                mTopBanner.setVisibility(View.INVISIBLE);
              }
              setTopBannerData(mGoodsInfoModel.getData().getPicture_data());
            }
          }
        }, new OnErrorCallback() {
          @Override
          public void error(Exception e) {
            dismissProgressDialog();
            ToastUtil.showShortServerToast(ShoppingDetailsActivity.this);
          }
        });
  }


  /**
   * Jsoup.clean with the relaxed whitelist plus style on every tag strips scripts and unknown
   * tags, and the result is parsed again into a full document. With a 1080 px screen, each
   * paragraph holding an image is centred and given width="1080px". Each image gets width="1080px"
   * plus an inline style that caps it at 100% of its container, which replaces any style it had.
   */
  public String getHtmlContent(String content) {
    Document document = Jsoup.parse(
        Jsoup.clean(content, Whitelist.relaxed().addAttributes(":all", "style")));
    Elements allImgElements = document.select("p:has(img)");
    for (Element pElement : allImgElements) {
      pElement.attr("style", "text-align:center");
      pElement.attr("max-width", getScreenWidth(this) + "px")
          .attr("height", "auto")
          .attr("width", getScreenWidth(this) + "px");
      pElement.removeAttr("alt");
    }
    Elements imgs = document.select("img");
    for (Element imgEle : imgs) {
      imgEle.attr("max-width", "100%")
          .attr("height", "auto")
          .attr("width", getScreenWidth(this) + "px");
      imgEle.attr("style", "max-width:100%;height:auto");
      imgEle.removeAttr("alt");
    }
    return document.toString();
  }

  /**
   * 获取屏幕宽度(像素)
   */
  public int getScreenWidth(Context context) {
    // Returns the default display's width in raw pixels, so the value changes with orientation.
    WindowManager wm = (WindowManager) context
        .getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(metrics);
    return metrics.widthPixels;
  }

  /**
   * 设置顶部轮播图数据
   **/
  private void setTopBannerData(List<String> imgList) {
    mTopBanner.setOnBannerListener(new OnBannerListener() {
      @Override
      public void OnBannerClick(int position) {

      }
    });
    //设置指示器位置（当banner模式中有指示器时）
    mTopBanner.setIndicatorGravity(6);
    //设置banner样式
    mTopBanner.setBannerStyle(2);
    //设置图片加载器
    mTopBanner.setImageLoader(new GlideImageLoader2());
    //设置图片集合
    mTopBanner.setImages(imgList);
    //设置自动轮播
    mTopBanner.isAutoPlay(true);
    //设置轮播时间
    mTopBanner.setDelayTime(3000);
    //banner设置方法全部调用完毕时最后调用
    mTopBanner.start();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Autoplay runs only while the activity is visible: it starts here and stops in onStop.
    mTopBanner.startAutoPlay();
  }

  @Override
  public void onStop() {
    super.onStop();
    //结束轮播
    mTopBanner.stopAutoPlay();
  }

  @Override
  public boolean haveEventBus() {
    return true;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(MessageEvent messageEvent) {
    // Code 1004 reloads coupons, 1011 shows the chosen coupon's name, and 1007 carries a chosen
    // spec and quantity.
    if (messageEvent.getCode() == 1004) {
      getGoodsCouponListModel();
    } else if (messageEvent.getCode() == 1011) {
      mDiscountTv.setText("已选" + messageEvent.getName() + "优惠券");
    } else if (messageEvent.getCode() == 1007) {
      spac_id = messageEvent.getSpac_id();
      buy_num = messageEvent.getBuy_num();
      String content = "";
      // With two or more groups, all flags in groups 0 and 1 are cleared and the chosen ones are
      // set again; a position of -1 leaves that group with nothing selected. For example, mainP 2
      // and minorP 0 give the label 已选择 plus child 2 of group 0, a semicolon, then child 0 of
      // group 1. Groups after the second are ignored.
      if (mGoodsSpecData.size() >= 2) {
        for (int i = 0; i < mGoodsSpecData.get(0).getChild().size(); i++) {
          mGoodsSpecData.get(0).getChild().get(i).setSelse(false);
        }
        if (messageEvent.getMainP() != -1) {
          mGoodsSpecData.get(0).getChild().get(messageEvent.getMainP()).setSelse(true);
          content = mGoodsSpecData.get(0).getChild().get(messageEvent.getMainP()).getSpec_name()
              + ";";
        }
        for (int i = 0; i < mGoodsSpecData.get(1).getChild().size(); i++) {
          mGoodsSpecData.get(1).getChild().get(i).setSelse(false);
        }
        if (messageEvent.getMinorP() != -1) {
          mGoodsSpecData.get(1).getChild().get(messageEvent.getMinorP()).setSelse(true);
          content += mGoodsSpecData.get(1).getChild().get(messageEvent.getMinorP()).getSpec_name();
        }
        mSetMealTv.setText("已选择" + content);
      } else if(mGoodsSpecData.size() >= 1){
        for (int i = 0; i < mGoodsSpecData.get(0).getChild().size(); i++) {
          mGoodsSpecData.get(0).getChild().get(i).setSelse(false);
        }
        if (messageEvent.getMainP() != -1) {
          mGoodsSpecData.get(0).getChild().get(messageEvent.getMainP()).setSelse(true);
          content = mGoodsSpecData.get(0).getChild().get(messageEvent.getMainP()).getSpec_name()
              + ";";
        }
        mSetMealTv.setText("已选择" + content);
      } else {
        mSetMealTv.setText("已选择" );
      }
    }
  }

  /**
   * 获取融云用户信息
   **/
  private void getRongYunInfo() {
    // Looks up the seller's chat profile by id. On success it refreshes RongIM's cached user info
    // and stores the name in the item data, which the message button passes on.
    Map<String, Object> map = new HashMap<>();
    map.put("userId", mGoodsInfoModel.getData().getRong_id());
    new EasyRequestUtil<String>()
        .requestRongYunBodyData("http://api-cn.ronghub.com/user/info.json", map,
            new OnSuccessCallback<String>() {
              @Override
              public void success(String commonModel) {
                try {
                  JSONObject jsonObject = new JSONObject(commonModel);
                  // getInt throws a JSONException if code is missing. That exception is caught
                  // below like a missing userName or userPortrait, and then neither the cache nor
                  // the stored name is updated.
                  jsonObject.getInt("code");
                  String rong_name = jsonObject.getString("userName");
                  String headImg = jsonObject.getString("userPortrait");
                  UserInfo userInfo = new UserInfo(mGoodsInfoModel.getData().getRong_id(),
                      rong_name,
                      Uri.parse(headImg));
                  RongIM.getInstance().refreshUserInfoCache(userInfo);
                  mGoodsInfoModel.getData().setRong_name(rong_name);
                } catch (JSONException e) {
                  e.printStackTrace();
                }
              }
            }, new OnErrorCallback() {
          // Failures are ignored here, and the name from the details response stays as it was.
          @Override
          public void error(Exception e) {
          }
        });
  }
}
