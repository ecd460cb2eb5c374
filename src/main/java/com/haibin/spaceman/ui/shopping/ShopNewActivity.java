/*
 * Shop home screen that loads a shop's header details and shows four goods lists of that shop, one
 * per sort tab, in a pager. initData reads the shop id from the intent, builds one ShopFragment
 * per title and links both tab bars to the pager. It then installs a scroll listener that reveals
 * the second tab bar once the header has scrolled away, and requests the shop info. That reply
 * fills the header and starts a request for the shop's chat profile, whose name is used when the
 * phone area opens a chat.
 */
package com.haibin.spaceman.ui.shopping;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.Gson;
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.Tablayout3FragmentAdapter;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.GoodsListData;
import com.haibin.spaceman.beans.ShopInfoModel;
import com.haibin.spaceman.customview.WrapContentHeightViewPager;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.ImageUrlUtil;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import qiu.niorgai.StatusBarCompat;

public class ShopNewActivity extends BaseActivity {

    ImageView mBackIv;
    TextView mTitleTv;
    ImageView mSearchIv;
    ImageView mBgIv;
    CircleImageView mLogoIv;
    TextView mNameTv;
    XTabLayout mTabLayout;
    WrapContentHeightViewPager mViewPager;
    LinearLayout mPhoneLl;
    LinearLayout mTabLayoutLl;
    XTabLayout mTabLayout2;
    NestedScrollView mScrollView;
    LinearLayout mLl;
    private String id; //商铺id
    /**
     * id comes from the launching intent; shopId is set only from the shop info reply and stays
     * null until that reply arrives.
     */
    private String shopId; //商铺id
    /**
     * Natural height of mLl, measured once in initData; the scroll offset is compared against it.
     */
    private int height;

    private List<ShopFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    Tablayout3FragmentAdapter mAdapter;
    private List<GoodsListData> mGoodsListData = new ArrayList<>();
    ShopInfoModel mShopInfoModel;
    /**
     * Static, so one value is shared by all four fragments and outlives this activity. It starts
     * as desc, only the reselect handlers change it, and each goods request reads it when the
     * request is built.
     */
    public static String sort = "desc"; //升序asc，降序desc
    @Override
    public boolean haveEventBus() {
        return false;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_new_shop;
    }
    @Override
    public void initData() {
        StatusBarCompat.translucentStatusBar(mContext,true);
        id = getIntent().getStringExtra("id");
        titles.clear();
        titles.add("综合");
        titles.add("新品");
        titles.add("销量");
        titles.add("价格");
        setFragment();
        setTabLayout();
        // Measuring with UNSPECIFIED specs gives mLl's content height before layout has run, when
        // getHeight would still return 0.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mLl.measure(w,h);
        height = mLl.getMeasuredHeight();
        mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                // i1 is the new vertical scroll offset. With a measured height of 400, scrolling
                // to 401 shows the second tab bar and scrolling back to 400 hides it.
                if (i1 > height) {
                    mTabLayoutLl.setVisibility(View.VISIBLE);
                } else {
                    mTabLayoutLl.setVisibility(View.GONE);
                }
            }
        });
        getShopInfo();
    }

    private void setFragment() {
        // The flags comprehensive, new, sales and price line up with the four titles added in
        // initData, and every fragment gets the same shop id.
        fragments.clear();
        ShopFragment shopFragment = ShopFragment.newInstance("comprehensive", id + "");
        fragments.add(shopFragment);
        ShopFragment shopFragment2 = ShopFragment.newInstance("new", id + "");
        fragments.add(shopFragment2);
        ShopFragment shopFragment3 = ShopFragment.newInstance("sales", id + "");
        fragments.add(shopFragment3);
        ShopFragment shopFragment4 = ShopFragment.newInstance("price", id + "");
        fragments.add(shopFragment4);
    }

    private void setTabLayout() {
        mAdapter = new Tablayout3FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(mAdapter);
        // A limit of 4 with four pages keeps all four pages attached.
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout2.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                // Only reselecting the price tab flips the order: with sort at desc, one tap makes
                // it asc and the next makes it desc again. Reselecting any other tab resets it to
                // desc. A plain selection leaves sort untouched.
                if (tab.getPosition() == 3) {
                    if (sort.equals("desc")) {
                        sort = "asc";
                    } else {
                        sort = "desc";
                    }
                } else {
                    sort = "desc";
                }
                // sort is set before refreshDate so that the new request carries it.
                mAdapter.getItem(tab.getPosition()).refreshDate();
            }
        });
        mTabLayout2.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                // Same toggle as the first tab bar, for taps on the bar that appears after
                // scrolling.
                if (tab.getPosition() == 3) {
                    if (sort.equals("desc")) {
                        sort = "asc";
                    } else {
                        sort = "desc";
                    }
                } else {
                    sort = "desc";
                }
                mAdapter.getItem(tab.getPosition()).refreshDate();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_shop_back_iv:
                finish();
                break;
            case R.id.activity_shop_phone_ll:
                // Shop info not loaded yet
                if (mShopInfoModel == null) {
                    break;
                }
                // Opens a chat with the shop's Rong id. The name comes from getRongYunInfo once
                // that request succeeds, and otherwise from the shop info reply.
                getRongIM(this, mShopInfoModel.getData().getRong_id(), mShopInfoModel.getData().getRong_name());
                break;
        }
    }

    public void diallPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    private void getShopInfo() {
        // The progress dialog is dismissed in both the success and the error callbacks.
        showDialog();
        final Map<String, Object> map = new HashMap<>();
        map.put("shop_id", id);
        new EasyRequestUtil().requestBodyData("https://shop.app.example/getShopInfo", map, new OnSuccessCallback<String>() {
            @Override
            public void success(String response) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    String data = jsonObject.getString("data");
                    if (code == 200) {
                        // A code 200 reply whose data is {}, [] or an empty string leaves the
                        // header blank and mShopInfoModel null, so phone clicks keep being
                        // ignored.
                        if (!data.equals("{}") && !data.equals("") && !data.equals("[]")) {
                            mShopInfoModel = new Gson().fromJson(response, ShopInfoModel.class);
                            // The chat profile request reads mShopInfoModel, so it starts only
                            // after the model is set.
                            getRongYunInfo();
                            shopId = mShopInfoModel.getData().getId() + "";
                            mTitleTv.setText(mShopInfoModel.getData().getName());
                            mNameTv.setText(mShopInfoModel.getData().getName());
                            ImageUrlUtil.intoImage(ShopNewActivity.this, mLogoIv, mShopInfoModel.getData().getLogo());
                            ImageUrlUtil.intoImage(ShopNewActivity.this, mBgIv, mShopInfoModel.getData().getShop_bg());
                        }
                    } else {
                        ToastUtil.showLongStrToast(ShopNewActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception ex) {
                dismissProgressDialog();
                ToastUtil.showShortServerToast(ShopNewActivity.this);
            }
        });
    }

    private void getRongYunInfo() {
        final Map<String, Object> map = new HashMap<>();
        // Keyed by the shop's Rong id; the reply's name and portrait replace RongIM's cached user
        // info for that id.
        map.put("userId", mShopInfoModel.getData().getRong_id());
        new EasyRequestUtil().requestRongYunBodyData("https://api-cn.ronghub.com/user/info.json", map, new OnSuccessCallback<String>() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // A missing userName or userPortrait throws JSONException, which is only
                    // printed, so the cache and rong_name stay unchanged.
                    String userName = jsonObject.getString("userName");
                    String userPortrait = jsonObject.getString("userPortrait");
                    Uri uri = Uri.parse(userPortrait);
                    UserInfo userInfo = new UserInfo(mShopInfoModel.getData().getRong_id(), userName, uri);
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                    // Overwriting rong_name means a later phone click uses the name from this
                    // reply.
                    mShopInfoModel.getData().setRong_name(userName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception ex) {
                ;
            }
        });
    }
    public void onViewClicked() {
        IntentUtils.getInstence().intent(this, SearchShopGoodsActivity.class,"shop_id", shopId + "");
    }
}
