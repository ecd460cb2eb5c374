/*
 * Shows a shop home screen with a pull-to-refresh layout, an activity banner, a fixed row of four
 * shortcut icons, a classification grid and a two-column goods grid. initData builds each adapter
 * over one of the fragment's lists and then requests activities and classifications. The
 * classification response selects its first entry and chains a goods request, and tapping another
 * classification repeats that request with its value. The classification and goods lists are
 * refilled in place, so their adapters keep pointing at the same list objects. Banner taps are
 * routed by jump type and jump URL, and many targets send users without a stored ClientId to
 * login.
 */
package com.haibin.spaceman.ui.shopping;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.haibin.spaceman.MyApplication;
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.ShoppingAdapter;
import com.haibin.spaceman.adapter.ShoppingClassificationAdapter;
import com.haibin.spaceman.adapter.ShoppingIconAdapter;
import com.haibin.spaceman.base.BaseFragment;
import com.haibin.spaceman.beans.ActivityListData;
import com.haibin.spaceman.beans.ActivityListModel;
import com.haibin.spaceman.beans.GoodsListData;
import com.haibin.spaceman.beans.GoodsListModel;
import com.haibin.spaceman.beans.IndexSortColumnData;
import com.haibin.spaceman.beans.IndexSortColumnModel;
import com.haibin.spaceman.beans.TrashData;
import com.haibin.spaceman.customview.MyBanner2;
import com.haibin.spaceman.ui.HomeActivity;
import com.haibin.spaceman.ui.home.InvitationActivity;
import com.haibin.spaceman.ui.home.LuckyWednesdayActivity;
import com.haibin.spaceman.ui.home.WebViewActivity;
import com.haibin.spaceman.ui.mine.HelpActivity;
import com.haibin.spaceman.ui.mine.LoginActivity;
import com.haibin.spaceman.ui.shopping.luckdraw.LuckDrawActivity;
import com.haibin.spaceman.ui.shopping.news.SelectionOfGoodActivity;
import com.haibin.spaceman.ui.shopping.news.SelectionOfGoodDetailsActivity;
import com.haibin.spaceman.ui.shopping.store.CommunityStoreActivity;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.SpUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.haibin.spaceman.util.loader.GlideImageLoader20;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingNewFragment extends BaseFragment {

    /**
     * These fields are assigned by the companion ViewBinder from these ids and set back to null by
     * its unbind. That is why network callbacks test refreshLayout, mTopBanner or mNoLl for null
     * before using them.
     */
    @BindView(R.id.frag_shopping_one_layout_search_ll)
    LinearLayout mSearchLl;
    @BindView(R.id.frag_shopping_one_layout_banner)
    MyBanner2 mTopBanner;
    @BindView(R.id.frag_shopping_one_layout_recyclerview1)
    RecyclerView mRecyclerview1;
    @BindView(R.id.frag_shopping_one_layout_recyclerview2)
    RecyclerView mRecyclerview2;
    @BindView(R.id.frag_shopping_one_layout_recyclerview3)
    RecyclerView mRecyclerview3;
    @BindView(R.id.fragment_my_no_ll)
    LinearLayout mNoLl;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backs mShoppingAdapter. It is cleared and refilled, never replaced, so the adapter keeps
     * showing the current items and click positions index into the same list.
     */
    private List<GoodsListData> mGoodsListData = new ArrayList<>();
    /**
     * Holds the four shortcut tiles added by setIconData. Their insertion order fixes which screen
     * each position opens in the icon click switch.
     */
    private List<TrashData> mIcons = new ArrayList<>();
    /**
     * Backs mShoppingClassificationAdapter. Both the response handler and the tap handler leave
     * exactly one entry flagged with setSelse(true) whenever the list is non-empty.
     */
    private List<IndexSortColumnData> mClassifications = new ArrayList<>();
    /**
     * Replaced wholesale by each activity response. Banner click positions index into this list,
     * so it must stay aligned with the image URLs handed to setTopBannerData.
     */
    private List<ActivityListData> mActivityList = new ArrayList<>();

    private ShoppingClassificationAdapter mShoppingClassificationAdapter;
    private ShoppingIconAdapter mShoppingIconAdapter;
    private ShoppingAdapter mShoppingAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.frag_shopping_one_layout;
    }
    /**
     * Load-more stays off here, which is why onLoadMore in initData can be empty.
     */
    @Override
    public void initView() {
        //启用下拉刷新
        refreshLayout.setEnableRefresh(true);
        //是否启用上拉加载功能
        refreshLayout.setEnableLoadMore(false);
        //是否启用越界拖动（仿苹果效果）
        refreshLayout.setEnableOverScrollDrag(true);
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

    /**
     * Public reload entry point. Without a stored ClientId it only shows mNoLl and sends no
     * request; the empty-string default makes a missing key count as logged out. With a ClientId
     * it hides mNoLl and reruns both top-level requests. The requests sit inside the null check,
     * so nothing is fetched while the views are unbound.
     */
    public void refreshDate(){
        if (TextUtils.isEmpty(SpUtil.getInstance(getActivity()).getSpString("ClientId", ""))){
            if (mNoLl!=null){
                mNoLl.setVisibility(View.VISIBLE);
            }
        }else {
            if (mNoLl!=null){
                mNoLl.setVisibility(View.GONE);
                getActivitylist();
                getIndexSortColumn();
            }
        }
    }
    /**
     * Order matters here. setIconData must fill mIcons before the icon adapter is built over it,
     * and all adapters must exist before the requests start, because their callbacks call
     * notifyDataSetChanged on them.
     */
    @Override
    public void initData() {
        setIconData();
        setIndexSortAdapter();
        // Four columns, so the four shortcut icons fill exactly one row.
        mRecyclerview1.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mShoppingIconAdapter = new ShoppingIconAdapter(getActivity(), R.layout.adatper_shopping_icon_layout, mIcons);
        mRecyclerview1.setAdapter(mShoppingIconAdapter);
        mShoppingIconAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow the insertion order in setIconData: 0 community store, 1 coupon
                // centre, 2 lucky draw, 3 goods selection.
                switch (position) {
                    case 0:
                        // The store opens only when the saved user info has is_use_device equal to
                        // 1. Any other value shows a toast and stays on this screen.
                        if (SpUtil.getInstance(getActivity()).getUserInfo().getIs_use_device() == 1) {
                            IntentUtils.getInstence().intent(getActivity(), CommunityStoreActivity.class);
                        } else {
                            ToastUtil.showShortToast(getActivity(), "使用过小区回收箱才能进入小店哦");
                        }
                        break;
                    case 1:
                        IntentUtils.getInstence().intent(getActivity(), CouponReceiveActivity.class);
                        break;
                    case 2:
                        IntentUtils.getInstence().intent(getActivity(), LuckDrawActivity.class);
                        break;
                    case 3:
                        IntentUtils.getInstence().intent(getActivity(), SelectionOfGoodActivity.class);
                        break;
                }
            }
        });


        // Two columns of goods cards.
        mRecyclerview3.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mShoppingAdapter = new ShoppingAdapter(getActivity(), R.layout.adatper_shopping_layout, mGoodsListData);
        mRecyclerview3.setAdapter(mShoppingAdapter);
        mShoppingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String id = mGoodsListData.get(position).getId();
                // The goods id is sent to the details screen as the string extra "id".
                IntentUtils.getInstence().intent(getActivity(), ShoppingDetailsActivity.class, "id", "" + id);
            }
        });

        // The first load runs whatever the login state, unlike refreshDate, which checks ClientId
        // first.
        getActivitylist();
        getIndexSortColumn();

        // onRefresh reruns the same two requests as refreshDate but skips the ClientId check. Both
        // callbacks of getActivitylist call finishRefresh, which stops the pull indicator whether
        // that request succeeds or fails.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Left empty because load-more is disabled in initView.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mNoLl!=null){
                    mNoLl.setVisibility(View.GONE);
                    getActivitylist();
                    getIndexSortColumn();
                }
            }
        });
    }

    /**
     * Sets up the three-column classification grid. A tap clears every selection flag, marks the
     * tapped entry, redraws the grid and loads that entry's goods. For example, tapping position 2
     * of four entries leaves only entry 2 flagged and requests goods for its value.
     */
    private void setIndexSortAdapter() {
        mRecyclerview2.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mShoppingClassificationAdapter = new ShoppingClassificationAdapter(getActivity(), R.layout.adatper_shopping_classifcation_layout, mClassifications);
        mRecyclerview2.setAdapter(mShoppingClassificationAdapter);
        mShoppingClassificationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                for (int i = 0; i < mClassifications.size(); i++) {
                    mClassifications.get(i).setSelse(false);
                }

                mClassifications.get(position).setSelse(true);

                mShoppingClassificationAdapter.notifyDataSetChanged();

                getGoodsList(mClassifications.get(position).getValue());
            }
        });
    }

    /**
     * Builds the shortcut tiles from local images, with TrashData's id holding a mipmap resource
     * id. Each call appends four more entries, so initData calls it once.
     */
    private void setIconData() {
        TrashData trashData = new TrashData();
        trashData.setId(R.mipmap.xiaodian);
        trashData.setName("社区小店");
        mIcons.add(trashData);

        TrashData trashData1 = new TrashData();
        trashData1.setId(R.mipmap.lingyuan);
        trashData1.setName("领券中心");
        mIcons.add(trashData1);

        TrashData trashData2 = new TrashData();
        trashData2.setId(R.mipmap.choujiang);
        trashData2.setName("里程抽奖");
        mIcons.add(trashData2);

        TrashData trashData3 = new TrashData();
        trashData3.setId(R.mipmap.jingyuan);
        trashData3.setName("好物甄选");
        mIcons.add(trashData3);
    }

    /**
     * Posts an empty parameter map and reads code, msg and data from the raw JSON first. Only when
     * data is non-empty does Gson map the whole body into IndexSortColumnModel.
     */
    private void getIndexSortColumn(){
        HashMap<String, Object> param = new HashMap<>();
        EasyRequestUtil<String> easyRequestUtil = new EasyRequestUtil<>();
        easyRequestUtil.requestBodyData("https://shop.mallhost.example/getIndexSortColumn", param, new OnSuccessCallback<String>() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    String result = jsonObject.getString("data");
                    if (code == 200) {
                        // A data value of {}, [] or an empty string leaves the current
                        // classifications and goods untouched, so an empty answer does not blank
                        // the grids.
                        if (!result.equals("{}") && !result.equals("") && !result.equals("[]")) {
                            IndexSortColumnModel indexSortColumnModel = new Gson().fromJson(data, IndexSortColumnModel.class);
                            mClassifications.clear();
                            mClassifications.addAll(indexSortColumnModel.getData());
                            // The first classification is selected by default and its goods are
                            // fetched. For example, a response with three entries flags entry 0
                            // and requests goods for entry 0's value.
                            if (mClassifications.size() > 0) {
                                mClassifications.get(0).setSelse(true);
                                getGoodsList(mClassifications.get(0).getValue());
                            }

                            mShoppingClassificationAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A non-200 code shows the server's msg. A malformed body only prints the
                        // JSONException, with no message to the user.
                        ToastUtil.showLongStrToast(getActivity(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                ToastUtil.showShortServerToast(getActivity());
            }
        });
    }

    /**
     * Fetches the banner activities with an empty parameter map. Each callback calls finishRefresh
     * first, so the pull indicator stops before any parsing can fail.
     */
    private void getActivitylist() {
        HashMap<String, Object> param = new HashMap<>();
        EasyRequestUtil<String> easyRequestUtil = new EasyRequestUtil<>();
        easyRequestUtil.requestBodyData("https://shop.mallhost.example/getShopActivityList", param, new OnSuccessCallback<String>() {
            @Override
            public void success(String data) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    String result = jsonObject.getString("data");
                    if (code == 200) {
                        // mTopBanner is checked because the response can arrive after unbind.
                        // Unlike the classification check, [] is not filtered out: Gson yields an
                        // empty list, its size is 0, and the banner is hidden.
                        if (mTopBanner != null && !result.equals("{}") && !result.equals("")) {
                            ActivityListModel activityListModel = new Gson().fromJson(data, ActivityListModel.class);
                            mActivityList = activityListModel.getData();
                            List<String> banners = new ArrayList<>();
                            // Cover images are collected in list order, so banner position i
                            // matches mActivityList entry i in OnBannerClick.
                            for (int i = 0; i < mActivityList.size(); i++) {
                                banners.add(mActivityList.get(i).getCover_pic());
                            }
                            if (mActivityList.size() > 0) {
                                mTopBanner.setVisibility(View.VISIBLE);
                            } else {
                                // INVISIBLE rather than GONE, so the banner keeps its space in the
                                // layout.
                                mTopBanner.setVisibility(View.INVISIBLE);
                            }
                            //初始化轮播图
                            setTopBannerData(banners);
                        }
                    } else {
                        ToastUtil.showLongStrToast(getActivity(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                ToastUtil.showShortServerToast(getActivity());
            }
        });
    }

    /**
     * Sets the click router and restarts the banner with the new images. It runs on every
     * successful activity response, so each response sets a fresh listener over the current
     * mActivityList.
     */
    private void setTopBannerData(List<String> bannerUrl) {

        mTopBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                // Jump type "1" names an in-app destination in jump_url, and type "2" treats
                // jump_url as a web page. Any other type, or a null type, does nothing.
                if (mActivityList.get(i).getJump_type() != null) {
                    if (mActivityList.get(i).getJump_type().equals("1")) {
                        // A jump_url that matches none of these labels falls through and does
                        // nothing.
                        switch (mActivityList.get(i).getJump_url()) {
                            // Only this case and HOME open without checking for a ClientId.
                            case "luckyWednesday":
                                IntentUtils.getInstence().intent(getActivity(), LuckyWednesdayActivity.class);
                                break;
                            // Both labels lead to the coupon screen, behind the same login check.
                            case "take_ticket":
                            case "COUPON":
                                if (TextUtils.isEmpty(SpUtil.getInstance(getActivity()).getSpString("ClientId", ""))){
                                    IntentUtils.getInstence().needLogintIntent(getActivity(), LoginActivity.class);
                                }else {
                                    IntentUtils.getInstence().intent(getActivity(), CouponReceiveActivity.class);
                                }
                                break;
                            case "inviteFriends":
                                if (TextUtils.isEmpty(SpUtil.getInstance(getActivity()).getSpString("ClientId", ""))){
                                    IntentUtils.getInstence().needLogintIntent(getActivity(), LoginActivity.class);
                                }else {
                                    IntentUtils.getInstence().intent(getActivity(), InvitationActivity.class);
                                }
                                break;
                            case "HELP":
                                if (TextUtils.isEmpty(SpUtil.getInstance(getActivity()).getSpString("ClientId", ""))){
                                    IntentUtils.getInstence().needLogintIntent(getActivity(), LoginActivity.class);
                                }else {
                                    IntentUtils.getInstence().needLogintIntent(getActivity(), HelpActivity.class);
                                }
                                break;
                            case "THINGS":
                                if (TextUtils.isEmpty(SpUtil.getInstance(getActivity()).getSpString("ClientId", ""))){
                                    IntentUtils.getInstence().needLogintIntent(getActivity(), LoginActivity.class);
                                }else {
                                    String page_id = mActivityList.get(i).getPage_id();
                                    IntentUtils.getInstence().intent(getActivity(), SelectionOfGoodDetailsActivity.class, "id", "" + page_id);
                                }
                                break;
                            case "LOTTERY":
                                if (TextUtils.isEmpty(SpUtil.getInstance(getActivity()).getSpString("ClientId", ""))) {
                                    IntentUtils.getInstence().needLogintIntent(getActivity(), LoginActivity.class);
                                } else {
                                    IntentUtils.getInstence().intent(getActivity(), LuckDrawActivity.class);
                                }
                                break;
                            case "COMMUNITY":
                                if (TextUtils.isEmpty(SpUtil.getInstance(getActivity()).getSpString("ClientId", ""))){
                                    IntentUtils.getInstence().needLogintIntent(getActivity(), LoginActivity.class);
                                }else {
                                    if (SpUtil.getInstance(getActivity()).getUserInfo().getIs_use_device() == 1) {
                                        IntentUtils.getInstence().intent(getActivity(), CommunityStoreActivity.class);
                                    } else {
                                        ToastUtil.showShortToast(getActivity(), "使用过小区回收箱才能进入小店哦");
                                    }
                                }
                                break;
                            case "MY":
                                if (TextUtils.isEmpty(SpUtil.getInstance(getActivity()).getSpString("ClientId", ""))){
                                    IntentUtils.getInstence().needLogintIntent(getActivity(), LoginActivity.class);
                                }else {
                                    // MY, HOME and FAIR switch tabs through HomeActivity's static
                                    // mBottomBarLayout, to 2, 0 and 1, instead of starting an
                                    // activity.
                                    HomeActivity.mBottomBarLayout.setCurrentItem(2);
                                }
                                break;
                            case "HOME":
                                HomeActivity.mBottomBarLayout.setCurrentItem(0);
                                break;
                            case "FAIR":
                                if (TextUtils.isEmpty(SpUtil.getInstance(getActivity()).getSpString("ClientId", ""))){
                                    IntentUtils.getInstence().needLogintIntent(getActivity(), LoginActivity.class);
                                }else {
                                    HomeActivity.mBottomBarLayout.setCurrentItem(1);
                                }
                                break;
                        }
                    } else if (mActivityList.get(i).getJump_type().equals("2")) {

                        // An is_auth of "0" opens the page with only url and name. Any other value
                        // requires a ClientId and also passes the stored Authorization value as
                        // token.
                        if (mActivityList.get(i).getIs_auth().equals("0")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", mActivityList.get(i).getJump_url());
                            bundle.putString("name", mActivityList.get(i).getTitle());
                            IntentUtils.getInstence().intent(getActivity(), WebViewActivity.class, "web", bundle);
                        } else {
                            if (TextUtils.isEmpty(SpUtil.getInstance(getActivity()).getSpString("ClientId", ""))){
                                IntentUtils.getInstence().needLogintIntent(getActivity(), LoginActivity.class);
                            }else {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", mActivityList.get(i).getJump_url());
                                bundle.putString("name", mActivityList.get(i).getTitle());
                                bundle.putString("token", SpUtil.getInstance(MyApplication.getApplication()).getSpString("Authorization", ""));
                                IntentUtils.getInstence().intent(getActivity(), WebViewActivity.class, "web", bundle);
                            }

                        }
                    }
                }
            }
        });

        mTopBanner.setBannerStyle(1); //设置指示样式
        mTopBanner.setIndicatorGravity(6); //设置指示器位置
        mTopBanner.setImageLoader(new GlideImageLoader20());//设置图片加载器
        mTopBanner.setImages(bannerUrl);
        // Auto-play advances every 3000 ms. start applies all the settings above, so it has to
        // come last.
        mTopBanner.isAutoPlay(true);
        mTopBanner.setDelayTime(3000);
        mTopBanner.start();
    }

    /**
     * Resumes banner cycling when the fragment starts, paired with onStop pausing it so the banner
     * does not cycle while the screen is stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        mTopBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mTopBanner.stopAutoPlay();
    }

    /**
     * Requests the goods for one classification value, with goods_type fixed at "0". This request
     * is typed, so the success callback receives a parsed GoodsListModel instead of raw JSON.
     */
    private void getGoodsList(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("goods_type", "0");
        EasyRequestUtil<GoodsListModel> goodsListModelEasyRequestUtil = new EasyRequestUtil<>();
        goodsListModelEasyRequestUtil.requestBodyData("https://shop.mallhost.example/getGoodsList", map, new OnSuccessCallback<GoodsListModel>() {
            @Override
            public void success(GoodsListModel data) {
                if (data.getCode() == 200) {
                    // clear plus addAll keeps the list instance shared with mShoppingAdapter, so a
                    // 200 response replaces every card shown with the new goods_list.
                    mGoodsListData.clear();
                    mGoodsListData.addAll(data.getData().getGoods_list());
                    mShoppingAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showLongStrToast(getActivity(), data.getMsg());
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                ToastUtil.showShortServerToast(getActivity());
            }
        });
    }

    /**
     * Reached through the debounced listener set by the companion ViewBinder, and opens the goods
     * search screen.
     */
    @OnClick({R.id.frag_shopping_one_layout_search_ll})
    public void onViewClicked() {
        IntentUtils.getInstence().intent(getActivity(), SearchGoodsActivity.class);
    }
}
