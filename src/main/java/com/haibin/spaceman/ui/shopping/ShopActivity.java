/*
 * Shows one shop's header, a four-tab ranking bar and a two-column grid of that shop's goods, and
 * lets the user search within the shop or dial its phone. initData reads the shop id from the
 * intent, builds the tabs over a ViewPager and the grid adapter, and then calls getShopInfo. Only
 * a successful shop-info reply sets shopId and the phone number, fills the header and starts the
 * first comprehensive goods load. Each goods reply replaces the grid contents, and mCurrentType is
 * used to drop replies for a ranking the user has already left.
 */
package com.haibin.spaceman.ui.shopping;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.ShoppingAdapter;
import com.haibin.spaceman.adapter.TablayoutFragmentAdapter;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.base.BaseFragment;
import com.haibin.spaceman.beans.GoodsListData;
import com.haibin.spaceman.beans.GoodsListModel;
import com.haibin.spaceman.beans.ShopInfoModel;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.ImageUrlUtil;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import qiu.niorgai.StatusBarCompat;

public class ShopActivity extends BaseActivity {


    ImageView mBackIv;
    TextView mTitleTv;
    ImageView mSearchIv;
    ImageView mBgIv;
    ImageView mLogoIv;
    TextView mNameTv;
    XTabLayout mTabLayout;
    ViewPager mViewPager;
    LinearLayout mPhoneLl;
    RecyclerView mRecyclerview;

    /**
     * Holds one ShopFragment per title, filled by setFragment. The pager shows these fragments,
     * while this activity itself draws the goods in mRecyclerview.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * The shop id from the launching intent, sent only to getShopInfo. Goods queries and search
     * use the id the server returns instead.
     */
    private String id;
    /**
     * Filled only after getShopInfo succeeds. Until then it is null, and tab switches and the
     * search icon do nothing.
     */
    private String shopId;
    /**
     * Stays empty until shop info loads, so tapping the phone row before that opens the dialer
     * with no number.
     */
    private String shopPhone = "";
    /**
     * The ranking type of the latest goods request; a reply with any other type is ignored.
     */
    private String mCurrentType;
    /**
     * The adapter shares this list and it is refilled in place, so positions in the item click
     * handler line up with the grid.
     */
    private List<GoodsListData> mGoodsListData = new ArrayList<>();
    private ShoppingAdapter mShoppingAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop;
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

    @Override
    public void initData() {
        StatusBarCompat.translucentStatusBar(mContext, true);
        id = getIntent().getStringExtra("id");
        // The titles must be added before setFragment and setTabLayout, because both the fragment
        // count and the tab labels come from this list.
        titles.clear();
        titles.add("综合");
        titles.add("新品");
        titles.add("销量");
        titles.add("价格");

        setFragment();
        setTabLayout();
        mRecyclerview.setLayoutManager(new GridLayoutManager(ShopActivity.this, 2));
        mShoppingAdapter = new ShoppingAdapter(ShopActivity.this, R.layout.adatper_shopping_layout, mGoodsListData);
        mRecyclerview.setAdapter(mShoppingAdapter);
        mShoppingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntentUtils.getInstence().intent(ShopActivity.this, ShoppingDetailsActivity.class, "id", mGoodsListData.get(position).getId() + "");
            }
        });
        getShopInfo();

    }

    /**
     * Creates one fragment per title, giving four pages for the four rankings. Clearing first
     * means a repeat call does not stack extra pages.
     */
    private void setFragment() {
        fragments.clear();
        for (int i = 0; i < titles.size(); i++) {
            ShopFragment shopFragment = new ShopFragment();
            fragments.add(shopFragment);
        }
    }

    private void setTabLayout() {
        TablayoutFragmentAdapter tablayoutFragmentAdapter = new TablayoutFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(tablayoutFragmentAdapter);
        // With four pages, a limit of 4 keeps every fragment alive, so swiping between tabs does
        // not recreate them.
        mViewPager.setOffscreenPageLimit(4);
        //几个Tab就写几
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (shopId == null) {
                    return;
                }
                // Page indexes 0 to 3 map to the ranking types in the same order as the titles
                // added in initData.
                switch (i) {
                    case 0:
                        getGoodsList("comprehensive", shopId);
                        break;
                    case 1:
                        getGoodsList("new", shopId);
                        break;
                    case 2:
                        getGoodsList("sales", shopId);
                        break;
                    case 3:
                        getGoodsList("price", shopId);
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    //打开拨号界面
    public void diallPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still has to
        // start the call, so no call permission is needed here.
        Intent intent1 = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent1.setData(data);
        startActivity(intent1);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_shop_back_iv:
                finish();
                break;
            case R.id.activity_shop_phone_ll:
                diallPhone(shopPhone);
                break;
        }
    }

    private void getGoodsList(final String type, String shopId) {
        // Recorded before the request is sent so the callback can check whether this reply is
        // still the one wanted. For example, if the user taps 新品 and then quickly taps 销量, the
        // "new" reply no longer matches mCurrentType and is dropped, whatever order the replies
        // arrive in.
        mCurrentType = type;
        Map<String, Object> map = new HashMap<>();
        map.put("type", type/*(type=comprehensive综合, new新品，price价格，sales销量)*/);
        // Always descending and without paging fields, unlike the query on the search results
        // screen.
        map.put("sort", "desc");
        map.put("shop_id", shopId);
        new EasyRequestUtil<String>().requestBodyData("https://api.store.example/getGoodsList", map, new OnSuccessCallback<String>() {
            @Override
            public void success(String response) {
                if (!type.equals(mCurrentType)) {
                    return;
                }
                try {
                    // The raw reply is read twice: first with JSONObject for code and msg, then
                    // with Gson into GoodsListModel for the list. A missing code, msg or data key
                    // throws JSONException, which is only printed, so the grid keeps its old
                    // contents.
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    String data = jsonObject.getString("data");
                    if (code == 200) {
                        GoodsListModel goodsListModel = new Gson().fromJson(response, GoodsListModel.class);
                        mGoodsListData.clear();
                        mGoodsListData.addAll(goodsListModel.getData().getGoods_list());
                        mShoppingAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showLongStrToast(ShopActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception error) {
                ToastUtil.showShortServerToast(ShopActivity.this);
            }
        });
    }

    //获取商城信息
    private void getShopInfo() {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", id);
        new EasyRequestUtil<String>().requestBodyData("https://api.store.example/getShopInfo", map, new OnSuccessCallback<String>() {
            @Override
            public void success(String response) {
                // The progress dialog is closed before parsing, so it still goes away if the reply
                // fails to parse.
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    String data = jsonObject.getString("data");
                    if (code == 200) {
                        // When data is an empty object, array or string, shopId stays null, so no
                        // goods load and the header stays unfilled.
                        if (!data.equals("{}") && !data.equals("") && !data.equals("[]")) {
                            ShopInfoModel shopInfoModel = new Gson().fromJson(response, ShopInfoModel.class);
                            // Appending an empty string turns the parsed id into the String form
                            // that the request map and the search intent use.
                            shopId = shopInfoModel.getData().getId()+"";
                            shopPhone = shopInfoModel.getData().getShop_phone();
                            mTitleTv.setText(shopInfoModel.getData().getName());
                            mNameTv.setText(shopInfoModel.getData().getName());
                            ImageUrlUtil.intoImage(ShopActivity.this, mLogoIv, shopInfoModel.getData().getLogo());
                            ImageUrlUtil.intoImage(ShopActivity.this, mBgIv, shopInfoModel.getData().getShop_bg());
                            // The first goods load starts here and not in initData, because shopId
                            // only exists from this point on.
                            getGoodsList("comprehensive", shopId);
                        }
                    } else {
                        ToastUtil.showLongStrToast(ShopActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception error) {
                // The dialog is closed on failure as well, so it goes away on both outcomes of the
                // request.
                dismissProgressDialog();
                ToastUtil.showShortServerToast(ShopActivity.this);
            }
        });
    }

    /**
     * Bound to the search icon. If shop info has not loaded, shopId is null and nothing is opened.
     */
    public void onViewClicked() {
        if (shopId == null) {
            return;
        }
        IntentUtils.getInstence().intent(this, SearchShopGoodsActivity.class, "shop_id", shopId + "");
    }
}
