/*
 * Results screen for a community store goods search. It reads the term from the "search" intent
 * extra, shows it as the title and fills a list from the server. initData must build the adapter
 * before getGoodsList runs, because the success callback clears and refills mGoodsListData, the
 * list the adapter was built on, and then notifies it. When the search finds nothing, the
 * empty-state layout is shown and recommended goods fill the list instead. Tapping the back icon
 * or the title closes the screen.
 */
package com.haibin.spaceman.ui.shopping.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.SearchResultCommunityStoreAdapter;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.SearchCommunityShopGoodsData;
import com.haibin.spaceman.beans.SearchCommunityShopGoodsModel;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultCommunityStoreActivity extends BaseActivity {

    @BindView(R.id.img_top_back)
    ImageView imgTopBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.activity_search_goods_result_no_ll)
    LinearLayout mNoLl;
    @BindView(R.id.activity_search_goods_result_recycler)
    RecyclerView mRecycler;
    SearchResultCommunityStoreAdapter searchShoppingAdapter;
    /**
     * Holds the term from the "search" extra; it is null if the intent carries no such extra.
     */
    private String search;
    /**
     * Shared with searchShoppingAdapter, so it must be changed in place rather than replaced.
     */
    private List<SearchCommunityShopGoodsData> mGoodsListData =
            new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result_community_store;
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

    @Override
    public void initData() {
        // The same value is used both as the title text and as the request keyword.
        search = getIntent().getStringExtra("search");

        tvTopTitle.setText(search);

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        searchShoppingAdapter = new SearchResultCommunityStoreAdapter(this, R.layout.adatper_search_result_community_store_layout, mGoodsListData);
        mRecycler.setAdapter(searchShoppingAdapter);

        getGoodsList();
    }

    /**
     * 搜索商品列表
     */
    private void getGoodsList() {
        Map<String, Object> map = new HashMap<>();
        // Requests only page 1 with up to 100 items, with both numbers sent as strings.
        map.put("keyword", search);
        map.put("page", "1");
        map.put("page_size", "100");
        new EasyRequestUtil<SearchCommunityShopGoodsModel>().
                requestBodyData("https://api.shop.example/searchCommunityShopGoods", map, new OnSuccessCallback<SearchCommunityShopGoodsModel>() {
                    @Override
                    public void success(SearchCommunityShopGoodsModel o) {

                        if (o.getCode() == 200) {
                            // Clearing first keeps a repeated request from appending a second copy
                            // of the results.
                            mGoodsListData.clear();
                            // For example, with 0 search results and 3 recommended goods, the
                            // empty-state layout becomes visible and the list shows those 3
                            // recommendations.
                            if (o.getData().getSearch_data().size() > 0) {
                                mNoLl.setVisibility(View.GONE);
                                mGoodsListData.addAll(o.getData().getSearch_data());
                                searchShoppingAdapter.notifyDataSetChanged();
                            } else {
                                mNoLl.setVisibility(View.VISIBLE);
                                if (o.getData().getRecommend_data().size() > 0) {
                                    mGoodsListData.addAll(o.getData().getRecommend_data());
                                    searchShoppingAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // For a non-200 code, the server's message is shown and the list keeps
                            // its current contents.
                            ToastUtil.showLongStrToast(SearchResultCommunityStoreActivity.this, o.getMsg());
                        }
                    }
                }, new OnErrorCallback() {
                    @Override
                    public void error(Exception e) {
                        // On a request error, only the generic server toast is shown, and no
                        // empty-state layout appears.
                        ToastUtil.showShortServerToast(SearchResultCommunityStoreActivity.this);
                    }
                });
    }

    @OnClick({R.id.img_top_back, R.id.tv_top_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_top_back:
            // Both ids share this branch, so the title acts as a second back control.
            case R.id.tv_top_title:
                finish();
                break;
        }
    }
}
