/*
 * Builds the first shopping tab: a fixed row of icon shortcuts, a three-column category grid
 * filled by a server call, a two-column goods grid, and a top banner fed with activity cover
 * images. initData wires each RecyclerView to an adapter that holds one of the list fields, then
 * starts two requests. Their callbacks mutate those same lists and call notifyDataSetChanged.
 * onStart and onStop resume and pause the banner's auto-play.
 */
package com.haibin.spaceman.ui.shopping;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.ShoppingAdapter;
import com.haibin.spaceman.adapter.ShoppingClassificationAdapter;
import com.haibin.spaceman.adapter.ShoppingIconAdapter;
import com.haibin.spaceman.base.BaseFragment;
import com.haibin.spaceman.beans.ActivityListData;
import com.haibin.spaceman.beans.ActivityListModel;
import com.haibin.spaceman.beans.GoodsListData;
import com.haibin.spaceman.beans.IndexSortColumnData;
import com.haibin.spaceman.beans.IndexSortColumnModel;
import com.haibin.spaceman.beans.TrashData;
import com.haibin.spaceman.customview.MyBanner2;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.ToastUtil;
import com.haibin.spaceman.util.loader.GlideImageLoader20;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingOneFragment extends BaseFragment {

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
    private ShoppingAdapter mShoppingAdapter;

    /**
     * The goods click handler indexes into this list by adapter position, so items must go into
     * this same list instance rather than a replacement.
     */
    private List<GoodsListData> mTrashData = new ArrayList<>();
    /**
     * Icon entries reuse TrashData, storing a mipmap resource id in the id field and a label in
     * name.
     */
    private List<TrashData> mIcons = new ArrayList<>();
    /**
     * Shared with mShoppingClassificationAdapter; the click handler and the category callback keep
     * exactly one entry flagged through setSelse when the list is non-empty.
     */
    private List<IndexSortColumnData> mClassifications = new ArrayList<>();
    /**
     * Replaced by the activity list response, and only its cover_pic values reach the banner.
     */
    private List<ActivityListData> mActivityList = new ArrayList<>();
    private ShoppingIconAdapter mShoppingIconAdapter;
    private ShoppingClassificationAdapter mShoppingClassificationAdapter;

    @Override
    public boolean haveEventBus() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_shopping_one_layout;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The icons are added before the icon adapter is built, so the first layout shows them
        // without a notify call. setIndexSortAdapter creates mShoppingClassificationAdapter, which
        // the category callback notifies later.
        setIconData();
        setIndexSortAdapter();
        // Four columns with three icons leave the last cell of the single row empty.
        mRecyclerview1.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mShoppingIconAdapter = new ShoppingIconAdapter(getActivity(), R.layout.adatper_shopping_icon_layout, mIcons);
        mRecyclerview1.setAdapter(mShoppingIconAdapter);
        mRecyclerview3.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mShoppingAdapter = new ShoppingAdapter(getActivity(), R.layout.adatper_shopping_layout, mTrashData);
        mRecyclerview3.setAdapter(mShoppingAdapter);
        mShoppingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Concatenating with an empty string turns the numeric id into text, for example
                // 42 becomes "42", passed under the key "id".
                IntentUtils.getInstence().intent(getActivity(), ShoppingDetailsActivity.class, "id", mTrashData.get(position).getId() + "");
            }
        });
        // Both requests start only after every adapter exists, because their callbacks call
        // notifyDataSetChanged on those adapters.
        getActivitylist();
        getIndexSortColumn();
    }

    /**
     * Makes the category grid single-choice. A tap clears the flag on every entry, sets it on the
     * tapped one and redraws the whole list. For example, with three categories and the first
     * selected, tapping position 2 leaves only entry 2 flagged.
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
                // A full refresh is used because two rows change: the old choice and the new one.
                mShoppingClassificationAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Appends three fixed entries without any request, reassigning icon each time so every add
     * stores a separate object.
     */
    private void setIconData() {
        TrashData icon = new TrashData();
        icon.setId(R.mipmap.shopicon_1);
        icon.setName("社区商城");
        mIcons.add(icon);

        icon = new TrashData();
        icon.setId(R.mipmap.shopicon_2);
        icon.setName("优惠券");
        mIcons.add(icon);

        icon = new TrashData();
        icon.setId(R.mipmap.shopicon_3);
        icon.setName("里程抽奖");
        mIcons.add(icon);
    }


    /**
     * 获取分类
     */
    private void getIndexSortColumn() {
        // The category request sends an empty body.
        HashMap<String, Object> models = new HashMap<>();
        EasyRequestUtil<IndexSortColumnModel> easyRequestUtil = new EasyRequestUtil<>();
        easyRequestUtil.requestBodyData("https://shop.mallhub.example/getIndexSortColumn", models, new OnSuccessCallback<IndexSortColumnModel>() {
            @Override
            public void success(IndexSortColumnModel models) {
                // Only code 200 changes the list. Other codes are ignored silently, and a
                // transport failure shows the generic server toast.
                if (models.getCode() == 200) {
                    // Clearing and then adding keeps the list instance the adapter holds. The
                    // first category is preselected so the grid opens with a choice, and an empty
                    // response skips that step.
                    mClassifications.clear();
                    mClassifications.addAll(models.getData());
                    if(mClassifications.size() > 0){
                        mClassifications.get(0).setSelse(true);
                    }
                    mShoppingClassificationAdapter.notifyDataSetChanged();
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
     * Receives the raw JSON string and parses it twice. JSONObject reads code, msg and data first,
     * and Gson maps the whole body into ActivityListModel only when data holds something.
     */
    private void getActivitylist() {
        HashMap<String, Object> models = new HashMap<>();
        EasyRequestUtil<String> easyRequestUtil = new EasyRequestUtil<>();
        easyRequestUtil.requestBodyData("https://shop.mallhub.example/getShopActivityList", models, new OnSuccessCallback<String>() {
            @Override
            public void success(String s) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // optString yields an empty string when data is absent, which the check below
                    // treats the same as an empty object.
                    String data = jsonObject.optString("data");

                    if (code == 200) {
                        // An empty payload, either "{}" or missing, leaves the banner untouched.
                        if (data.equals("{}") || data.equals("")) {
                        } else {
                            ActivityListModel infoModel = new Gson().fromJson(s, ActivityListModel.class);
                            mActivityList = infoModel.getData();
                            // The images keep the response order: two activities with cover
                            // pictures a and b give [a, b], one banner page each.
                            List<String> images = new ArrayList<>();
                            for (int i = 0; i < mActivityList.size(); i++) {
                                images.add(mActivityList.get(i).getCover_pic());
                            }
                            setTopBannerData(images);
                        }
                    } else {
                        // Non-200 codes show the server's msg text in a long toast.
                        ToastUtil.showLongStrToast(getActivity(), msg);
                    }

                } catch (JSONException e) {
                    // A malformed body or a missing code or msg field ends here, logging the trace
                    // and showing nothing to the user.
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
     * Configures and starts the banner in one pass. It is reached only from the activity list
     * callback, so the banner has no images until that request succeeds. The click listener is
     * empty, so tapping a page has no effect.
     */
    private void setTopBannerData(List<String> imagesPaths) {
        mTopBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        mTopBanner.setBannerStyle(1);
        mTopBanner.setIndicatorGravity(6);
        mTopBanner.setImageLoader(new GlideImageLoader20());
        mTopBanner.setImages(imagesPaths);
        mTopBanner.isAutoPlay(true);
        // Auto-play advances every 3000 milliseconds, so each image stays for three seconds.
        mTopBanner.setDelayTime(3000);
        // start applies the settings above, so all of them must be set before this call.
        mTopBanner.start();
    }

    /**
     * Resumes cycling each time the fragment starts; onStop pauses it so the banner does not keep
     * scrolling while hidden.
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        mTopBanner.startAutoPlay();
    }

    //结束轮播
    @Override
    public void onStop() {
        super.onStop();
        mTopBanner.stopAutoPlay();
    }
}
