/*
 * Shows one community store: it reads the store id from the launching intent, fetches the store's
 * info and fills the header, coupon list, full-reduction tags and two tab pages from it. A
 * shopping cart panel mirrors a ShoppingCartData object that is saved through SpUtil after every
 * change. That object is reloaded from SpUtil when the screen resumes after a pause or when an
 * event with code 10131 arrives. Every cart change ends in setCartData, which redraws the cart bar
 * and posts event code 1014. View fields are assigned by the companion ViewBinder, and taps on
 * bound views all go through onViewClicked.
 */
package com.haibin.spaceman.ui.shopping.store;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.CommunityStoreCouponListAdapter;
import com.haibin.spaceman.adapter.ShoppingCarAdapter;
import com.haibin.spaceman.adapter.TablayoutFragmentAdapter;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.base.BaseFragment;
import com.haibin.spaceman.beans.MessageEvent;
import com.haibin.spaceman.beans.ResponseNodata;
import com.haibin.spaceman.beans.ShopInfoData;
import com.haibin.spaceman.beans.ShopInfoModel;
import com.haibin.spaceman.beans.ShoppingCartData;
import com.haibin.spaceman.beans.ShoppingCartListData;
import com.haibin.spaceman.customview.FlowLayout;
import com.haibin.spaceman.customview.MoneyTextView;
import com.haibin.spaceman.listener.AppBarStateChangeListener;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.ImageUrlUtil;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.SpUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import qiu.niorgai.StatusBarCompat;

/**
 * 社区超市单页界面
 */
public class CommunityStoreDetailsActivity extends BaseActivity {

    /**
     * These package-private fields are assigned by the ViewBinder in this package; they hold null
     * until binding and again after unbind.
     */
    XTabLayout mTabLayout;
    ViewPager mViewPager;
    /**
     * Static, so the value is shared by all instances and outlives this one; each initData
     * overwrites it with the newest store id.
     */
    public static String shop_id;
    /**
     * Filled in parallel with titles: index 0 is the goods page, paired with 点餐, and index 1 is
     * the shop page, paired with 店铺.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    AppBarLayout mAppBarLayout;
    LinearLayout Toolbar1;
    LinearLayout Toolbar2;
    ImageView mShopIv;
    ImageView mShopBgIv;
    TextView mNameTv;
    MoneyTextView mCouponPriceTv;
    LinearLayout mCouponPriceLl;
    FlowLayout mFlowlayout;
    TextView mNotice;
    LinearLayout mShopLl;
    LinearLayout mDelTv;
    ImageView mShop2Iv;
    TextView mName2Tv;
    TextView mDiscountTv;
    LinearLayout mDiscountLl;
    MoneyTextView mDiscountCouponTv;
    LinearLayout mDiscountCouponLl;
    TextView mDiscountNoticeTv;
    LinearLayout mShop2Group;
    NestedScrollView mShop2Ll;
    RecyclerView mRecyclerview;
    private ShoppingCarAdapter mDialogCouponAdapter;
    ImageView mBackIv;
    ImageView mSearchIv;
    ImageView mBack;
    TextView tvTopTitle;
    private String id;
    LinearLayout mSearchLl;
    CoordinatorLayout CoordinatorLayout;
    LinearLayout mContactLl;
    RelativeLayout shoppingCartLayout;
    RelativeLayout shoppingCartLayout2;
    RecyclerView mCouponRecyclerView;
    private CommunityStoreCouponListAdapter mCommunityStoreCouponListAdapter;

    /**
     * Cart state for the current store. After each edit it is written back through SpUtil, and on
     * resume or event 10131 it is replaced by the stored copy.
     */
    public ShoppingCartData mShoppingCartData;

    /**
     * Lines shown in the cart list. Every edit is followed, in this order, by storing the list
     * into mShoppingCartData, saving it, notifying the adapter and calling setCartData.
     */
    private List<ShoppingCartListData> goodsDatas = new ArrayList<>();
    LinearLayout car_ll;
    ImageView mShoppingCartIv;
    TextView mShoppingCartNumIv;
    MoneyTextView mShoppingCartAllPriceTv;
    TextView mShoppingCartAllPrice2Tv;
    MoneyTextView mShoppingCartFarePriceTv;
    MoneyTextView mShoppingCartPriceTv;
    TextView mSubmitTv;
    TextView mClearTv;
    TextView mShoppingCartLayoutPriceTv;
    private ShopInfoData mShopInfoData;
    /**
     * Coupon rows shown by the coupon adapter; they are refilled with clear and addAll, so the
     * list instance stays the same.
     */
    private List<ShopInfoData.ShopCouponBean> mCouponLists = new ArrayList<>();
    /**
     * Set by onPause and consumed by the next onResume, so the stored cart is reloaded only when
     * returning to this screen, not on the first resume.
     */
    boolean flag = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_store_details;
    }

    @Override
    public boolean haveEventBus() {
        return true;
    }

    /**
     * mShoppingCartData and both adapters are created before getShopInfo is called, because its
     * success path writes into the cart data and notifies the coupon adapter.
     */
    @Override
    public void initData() {
        StatusBarCompat.translucentStatusBar(mContext, true);
        mShoppingCartData = new ShoppingCartData();
        // The same intent extra fills the request id and the static shop_id; without the extra
        // both are null, and the request carries a null shop_id.
        id = shop_id = getIntent().getStringExtra("id");
        titles.clear();
        titles.add("点餐");
        titles.add("店铺");
        // Only full collapse shows Toolbar2. The intermediate state is treated like expanded, so
        // Toolbar1 stays up while the bar is scrolling.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    Toolbar1.setVisibility(View.VISIBLE);
                    Toolbar2.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    Toolbar1.setVisibility(View.GONE);
                    Toolbar2.setVisibility(View.VISIBLE);
                } else {
                    //中间状态
                    Toolbar1.setVisibility(View.VISIBLE);
                    Toolbar2.setVisibility(View.GONE);
                }
            }
        });

        // The coupon list and the cart list each get a vertical LinearLayoutManager, since a
        // RecyclerView lays out nothing without one.
        mCouponRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mCommunityStoreCouponListAdapter = new CommunityStoreCouponListAdapter(mContext, R.layout.adatper_community_coupon_layout, mCouponLists);
        mCouponRecyclerView.setAdapter(mCommunityStoreCouponListAdapter);

        mCommunityStoreCouponListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only unreceived coupons (0) send a request. The item is marked 1 and redrawn
                // before the request goes out, so a second tap while it is pending sends nothing.
                // A failed or rejected claim clears the mark again.
                if (mCouponLists.get(position).getIs_receive() == 0) {
                    mCouponLists.get(position).setIs_receive(1);
                    mCommunityStoreCouponListAdapter.notifyDataSetChanged();
                    receiveCoupon(mCouponLists.get(position).getIdX() + "");
                }
            }
        });

        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mDialogCouponAdapter = new ShoppingCarAdapter(mContext, R.layout.adatper_dialog_shopping_car_layout, goodsDatas);
        mRecyclerview.setAdapter(mDialogCouponAdapter);
        mDialogCouponAdapter.setShoppingCarAdapterClickListener(new ShoppingCarAdapter.ShoppingCarAdapterClickListener() {
            @Override
            public void reduceClick(int position, ShoppingCartListData model) {
                // Subtracts one, and a line that would reach zero is removed instead. For example,
                // num 1 gives 0, so the item leaves the cart rather than staying at zero.
                int num = goodsDatas.get(position).getNum() - 1;
                if (num > 0) {
                    goodsDatas.get(position).setNum(num);
                } else {
                    goodsDatas.remove(position);
                }
                // Saved before redrawing, so the stored cart and the screen agree if the activity
                // is paused next.
                mShoppingCartData.setShoppingCartListData(goodsDatas);
                SpUtil.getInstance(mContext).setShoppingCartData(mShoppingCartData);
                mDialogCouponAdapter.notifyDataSetChanged();
                setCartData();
            }

            @Override
            public void addClick(int position, ShoppingCartListData model) {
                if (model.getNum() < model.getStock_num()) {   // 加的时候判断是否超出库存
                    // With num 2 and stock_num 3 this gives 3; the next tap finds 3 not below 3
                    // and shows the toast instead.
                    int num = model.getNum() + 1;
                    goodsDatas.get(position).setNum(num);
                    mShoppingCartData.setShoppingCartListData(goodsDatas);
                    SpUtil.getInstance(mContext).setShoppingCartData(mShoppingCartData);
                    mDialogCouponAdapter.notifyDataSetChanged();
                    setCartData();
                } else {
                    ToastUtil.showLongStrToast(CommunityStoreDetailsActivity.this, "不能再多啦");
                }
            }
        });

        getShopInfo();

    }

    @Override
    protected void onPause() {
        super.onPause();
        flag = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (flag) {
            flag = false;
            ShoppingCartData stored = SpUtil.getInstance(this).getShoppingCartData();
            // A missing stored cart leaves the in-memory cart untouched.
            if (stored != null) {
                mShoppingCartData = stored;
                goodsDatas.clear();
                goodsDatas.addAll(mShoppingCartData.getShoppingCartListData());
                mDialogCouponAdapter.notifyDataSetChanged();
                setCartData();
            }
        }

    }

    /**
     * Sends the claim for one coupon. A failed or rejected claim clears the local mark set by the
     * caller.
     */
    private void receiveCoupon(String coupon_id) {
        // The coupon id arrives as a string, and unmarkCoupon matches on the same string form of
        // getIdX.
        Map<String, Object> map = new HashMap<>();
        map.put("coupon_id", coupon_id);
        EasyRequestUtil easyRequestUtil = new EasyRequestUtil();
        easyRequestUtil.requestBodyData("https://api.example/receiveCoupon", map, new OnSuccessCallback<ResponseNodata>() {
            @Override
            public void success(ResponseNodata responseNodata) {
                int code = responseNodata.getCode();
                // Only code 200 keeps the mark. A rejected claim is undone silently, while a
                // network error also shows a toast.
                if (code != 200) {
                    unmarkCoupon(coupon_id);
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                unmarkCoupon(coupon_id);
                ToastUtil.showShortServerToast(CommunityStoreDetailsActivity.this);
            }
        });
    }

    private void unmarkCoupon(String coupon_id) {
        // Each coupon whose id text equals coupon_id is reset, so duplicate rows with the same id
        // are all cleared together.
        for (ShopInfoData.ShopCouponBean coupon : mCouponLists) {
            if ((coupon.getIdX() + "").equals(coupon_id)) {
                coupon.setIs_receive(0);
            }
        }
        mCommunityStoreCouponListAdapter.notifyDataSetChanged();
    }

    /**
     * Builds fresh fragments from mShopInfoData on each call and clears the old list first, so a
     * reload never leaves extra pages; setTabLayout must follow to show them.
     */
    private void setFragment() {
        fragments.clear();
        CommunityStoreDetailsGoodFragment fragment;
        fragment = CommunityStoreDetailsGoodFragment.newInstance(mShopInfoData);
        fragments.add(fragment);
        CommunityStoreDetailsShopFragment fragment2;
        fragment2 = CommunityStoreDetailsShopFragment.newInstance(mShopInfoData);
        fragments.add(fragment2);
    }

    private void setTabLayout() {
        // Reads fragments and titles as they stand, so both must already be filled.
        TablayoutFragmentAdapter adapter = new TablayoutFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        // With two pages, a limit of 4 keeps both fragments alive while switching tabs.
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Single click handler for every bound view; it branches on the view id, so a view whose id
     * has no case here does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The shop summary and the expanded shop panel replace each other; this case opens the
            // panel, and the shop2 cases close it.
            case R.id.activity_community_store_details_shop_ll:
                mShop2Ll.setVisibility(View.VISIBLE);
                mShopLl.setVisibility(View.GONE);
                break;
            case R.id.activity_community_store_details_back_iv:
            case R.id.activity_community_store_details_back:
                finish();
                break;

            case R.id.activity_community_store_details_search_iv:
            case R.id.activity_community_store_details_search_ll:
                IntentUtils.getInstence().intent(this, SearchCommunityStoreGoodActivity.class);
                break;
            case R.id.activity_community_store_details_contact_ll:
                diallPhone();
                break;
            case R.id.activity_community_store_details_shopping_cart_iv:
                // Current visibility picks the direction: a visible panel slides out, and a hidden
                // one slides in.
                if (shoppingCartLayout.getVisibility() == View.VISIBLE) {
                    // RELATIVE_TO_SELF from 0 to 1 on the Y axis moves the panel down by its own
                    // height over 700 ms.
                    TranslateAnimation animation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                            0, Animation.RELATIVE_TO_SELF, 1);
                    animation1.setDuration(700);
                    animation1.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            // The overlay is hidden as soon as the slide begins, so it cannot be
                            // tapped mid-animation.
                            shoppingCartLayout2.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // A TranslateAnimation only moves the drawing, so the view is set GONE
                            // at the end to take it out of layout and touch handling.
                            shoppingCartLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    shoppingCartLayout.startAnimation(animation1);
                } else {
                    // Y from 1 to 0, relative to the panel's own height, brings it up from below
                    // into place.
                    TranslateAnimation animation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                            1, Animation.RELATIVE_TO_SELF, 0);
                    animation1.setDuration(700);
                    // Made visible before starting, since a GONE view does not draw its animation.
                    shoppingCartLayout.setVisibility(View.VISIBLE);
                    shoppingCartLayout.startAnimation(animation1);
                    animation1.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The overlay appears only once the panel has fully arrived.
                            shoppingCartLayout2.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
                break;
            case R.id.dialog_shopping_cart_layout_clear_tv:
                // Empties the cart and runs the same save, redraw and setCartData steps as the
                // quantity buttons.
                goodsDatas.clear();
                mShoppingCartData.setShoppingCartListData(goodsDatas);
                SpUtil.getInstance(mContext).setShoppingCartData(mShoppingCartData);
                mDialogCouponAdapter.notifyDataSetChanged();
                setCartData();

                break;
            case R.id.shopping_cart_layout2:
                // Tapping the overlay hides the panel exactly as the hide branch of the cart icon
                // does.
                TranslateAnimation animation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                        0, Animation.RELATIVE_TO_SELF, 1);
                animation1.setDuration(700);
                animation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        shoppingCartLayout2.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        shoppingCartLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                shoppingCartLayout.startAnimation(animation1);
                break;
            case R.id.activity_community_store_details_shop2_group:
                mShop2Ll.setVisibility(View.GONE);
                mShopLl.setVisibility(View.VISIBLE);
                break;
            case R.id.activity_community_store_details_shop2_ll:
                mShop2Ll.setVisibility(View.GONE);
                mShopLl.setVisibility(View.VISIBLE);
                break;
            case R.id.activity_community_store_details_submit_tv:
                // Leads to order confirmation; whether a login is demanded first is decided inside
                // needLogintIntent.
                IntentUtils.getInstence().needLogintIntent(mContext, CommunityStoreOrderSureActivity.class);
                break;
        }
    }

    public void diallPhone() {
        if (mShopInfoData == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in and places no call itself.
        // Nothing happens until mShopInfoData is loaded.
        intent.setData(Uri.parse("tel:" + mShopInfoData.getShop_phone()));
        startActivity(intent);
    }


    /**
     * Loads store info for id behind a progress dialog. A first JSON pass reads code, msg and
     * data, and only non-empty data triggers the full Gson parse that fills the screen.
     */
    private void getShopInfo() {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", id);
        EasyRequestUtil easyRequestUtil = new EasyRequestUtil();
        easyRequestUtil.requestBodyData("https://api.example/getShopInfo", map, new OnSuccessCallback<String>() {
            @Override
            public void success(String data) {
                // Dismissed before parsing, so the dialog closes on every success response,
                // including one that fails to parse.
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // getString and getInt throw JSONException if their key is missing; the catch
                    // below only prints it, leaving the screen unfilled.
                    String mData = jsonObject.getString("data");
                    if (code == 200) {
                        // Only the exact texts {}, [] and the empty string count as no data;
                        // anything else is parsed.
                        if (!mData.equals("{}") && !mData.equals("") && !mData.equals("[]")) {
                            ShopInfoModel model = new Gson().fromJson(data, ShopInfoModel.class);

                            mShopInfoData = model.getData();
                            mCouponLists.clear();
                            mCouponLists.addAll(mShopInfoData.getShop_coupon());
                            mCommunityStoreCouponListAdapter.notifyDataSetChanged();

                            // Fragments are built after mShopInfoData is set, because newInstance
                            // receives it, and before setTabLayout, which hands them to the pager.
                            setFragment();
                            setTabLayout();
                            // Store-level pricing values are copied into the cart and saved, so
                            // cart totals and the delivery threshold use this store's numbers.
                            mShoppingCartData.setPhone(model.getData().getShop_phone());
                            mShoppingCartData.setId(id);
                            mShoppingCartData.setFull_reduction(model.getData().getFull_reduction());
                            mShoppingCartData.setPhone(model.getData().getShop_phone());
                            mShoppingCartData.setDeliver_price(model.getData().getDeliver_price());
                            mShoppingCartData.setUp_deliver_price(model.getData().getUp_deliver_price());
                            mShoppingCartData.setDeliver_condition_price(model.getData().getDeliver_condition_price());
                            SpUtil.getInstance(mContext).setShoppingCartData(mShoppingCartData);
                            mNameTv.setText(model.getData().getName());
                            mName2Tv.setText(model.getData().getName());
                            mNotice.setText("公告：" + model.getData().getShop_notice());
                            mDiscountNoticeTv.setText(model.getData().getShop_notice());
                            // setCartData later sets this text again from mShoppingCartData, which
                            // holds the same delivery price after the copy above.
                            mShoppingCartFarePriceTv.setText("另需配送费¥" + model.getData().getDeliver_price());
                            if (model.getData().getShop_coupon().size() > 0) {
                                mCouponPriceLl.setVisibility(View.VISIBLE);
                                mDiscountCouponLl.setVisibility(View.VISIBLE);
                                // Only the first coupon's price is shown, in both places; for
                                // example, a coupon_price of 10.00 reads ¥10.
                                mDiscountCouponTv.setText("¥" + subZeroAndDot(model.getData().getShop_coupon().get(0).getCoupon_price()));
                                mCouponPriceTv.setText("¥" + subZeroAndDot(model.getData().getShop_coupon().get(0).getCoupon_price()));
                            } else {
                                mDiscountCouponLl.setVisibility(View.GONE);
                                mCouponPriceLl.setVisibility(View.GONE);
                            }
                            ImageUrlUtil.intoImage(CommunityStoreDetailsActivity.this, mShopIv, model.getData().getLogo());
                            ImageUrlUtil.intoImage(CommunityStoreDetailsActivity.this, mShop2Iv, model.getData().getLogo());
                            ImageUrlUtil.intoImage(CommunityStoreDetailsActivity.this, mShopBgIv, model.getData().getShop_bg());
                            // Tags are rebuilt from scratch on each load, so a repeated fetch does
                            // not add duplicates.
                            mFlowlayout.setMaxLine(1);
                            if (mFlowlayout != null) {
                                mFlowlayout.removeAllViews();
                            }
                            mDiscountTv.setText(model.getData().getFullReductionString());
                            if (model.getData().getFull_reduction().size() > 0) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                // setMargins and setPadding take pixels, so these spacings do not
                                // scale with screen density.
                                params.setMargins(0, 1, 15, 1);
                                for (int p = 0; p < model.getData().getFull_reduction().size(); p++) {
                                    TextView view = new TextView(CommunityStoreDetailsActivity.this);
                                    view.setPadding(9, 3, 9, 3);
                                    // Each full_reduction entry becomes one tag; full_price 30.00
                                    // with reduct_price 5.50 reads 30减5.5.
                                    view.setText(subZeroAndDot(model.getData().getFull_reduction().get(p).getFull_price()) + "减" + subZeroAndDot(model.getData().getFull_reduction().get(p).getReduct_price()));
                                    view.setMaxEms(10);
                                    view.setSingleLine();
                                    view.setTextColor(getResources().getColor(R.color.ff01a380));
                                    view.setBackgroundResource(R.drawable.shap_01a380_fffff_2);
                                    view.setLayoutParams(params);
                                    mFlowlayout.addView(view, params);
                                }

                            }

                        }
                        // Runs for every code-200 reply, even when data was empty, so the cart bar
                        // is drawn at least once.
                        setCartData();
                    } else
                        ToastUtil.showLongStrToast(CommunityStoreDetailsActivity.this, msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
                ToastUtil.showShortServerToast(CommunityStoreDetailsActivity.this);
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, so the views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onMessageEvent(MessageEvent event) {
        // Only code 10131 reloads the cart; other event codes are ignored here.
        if (event.getCode() == 10131) {
            mShoppingCartData = SpUtil.getInstance(this).getShoppingCartData();
            goodsDatas.clear();
            goodsDatas.addAll(mShoppingCartData.getShoppingCartListData());
            mDialogCouponAdapter.notifyDataSetChanged();
            setCartData();
        }
    }

    /**
     * Redraws the whole cart bar from mShoppingCartData and goodsDatas, so callers must have
     * updated both first.
     */
    private void setCartData() {
        // Code 1014 announces the cart change to other subscribers; this activity only reacts to
        // 10131, so its own post does not loop back.
        MessageEvent event = new MessageEvent();
        event.setCode(1014);
        EventBus.getDefault().post(event);
        mShoppingCartPriceTv.setText("¥" + mShoppingCartData.getUp_deliver_price() + "起送");
        mShoppingCartFarePriceTv.setText("另需配送费¥" + mShoppingCartData.getDeliver_price());
        mShoppingCartNumIv.setText(mShoppingCartData.getAllNum() + "");
        //是否可配送
        if (mShoppingCartData.isUpdeliver()) {
            mSubmitTv.setVisibility(View.VISIBLE);
            mShoppingCartPriceTv.setVisibility(View.GONE);
        } else {
            mSubmitTv.setVisibility(View.GONE);
            mShoppingCartPriceTv.setVisibility(View.VISIBLE);
        }
        // Strike-through is added to the paint's flags, so anti-aliasing stays.
        mShoppingCartAllPrice2Tv.getPaint().setFlags(mShoppingCartAllPrice2Tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //是否有商品
        if (goodsDatas.size() > 0) {
            mShoppingCartAllPriceTv.setText("¥" + mShoppingCartData.getShowPrice());
            mShoppingCartAllPrice2Tv.setText(mShoppingCartData.getAllShowPrice());
            mShoppingCartNumIv.setVisibility(View.VISIBLE);
            mShoppingCartIv.setImageResource(R.mipmap.gouwuche1);
            mShoppingCartLayoutPriceTv.setText(mShoppingCartData.FullReductionString());
        } else {
            mShoppingCartAllPrice2Tv.setText("");
            mShoppingCartLayoutPriceTv.setText("");
            mShoppingCartNumIv.setVisibility(View.GONE);
            mShoppingCartAllPriceTv.setText("未选购商品");
            mShoppingCartIv.setImageResource(R.mipmap.gouwuche2);
        }
    }

    /**
     * 去掉后面无用的零
     *
     * @param s
     * @return 小数
     */
    public String subZeroAndDot(String s) {
        // The dot check keeps whole numbers intact: 100 has no dot and stays 100 instead of losing
        // its zeros. A leading dot, as in .50, sits at index 0 and is also left unchanged.
        if (s.indexOf(".") > 0) {
            // The $ anchor forces the lazy 0+? to take the whole run of trailing zeros.
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }
}
