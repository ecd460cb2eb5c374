/*
 * Shows a paged list of community shops with pull-to-refresh and load-more, asking for ten shops
 * per request. initData builds an adapter on couponListData and starts the first fetch. The
 * refresh and load-more callbacks set currentPage and call getData, which appends each reply to
 * that list and reports to the refresh layout. currentPage is the shared cursor: it moves forward
 * before a load-more request and steps back when a request fails. Tapping an open shop opens its
 * detail screen, and the search bar opens the search screen.
 */
package com.haibin.spaceman.ui.shopping.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.CommunityStoreAdapter;
import com.haibin.spaceman.base.BaseFragment;
import com.haibin.spaceman.beans.CommunityShopListBean;
import com.haibin.spaceman.beans.CommunityShopListModel;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityStoreFragment extends BaseFragment {

    ImageView mBackIv;
    TextView mLayoutLocation;
    LinearLayout mSearchLl;
    RecyclerView mRecyclerView;
    SmartRefreshLayout refreshLayout;
    private List<CommunityShopListBean> couponListData = new ArrayList<>();
    CommunityStoreAdapter mCommunityStoreAdapter;
    private int currentPage = 1;



    @Override
    public boolean haveEventBus() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_store_layout;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCommunityStoreAdapter = new CommunityStoreAdapter(getActivity(),R.layout.adatper_community_store_layout,couponListData);
        mRecyclerView.setAdapter(mCommunityStoreAdapter);
        mCommunityStoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only shops whose is_open flag equals 1 open the detail screen, with their id
                // passed as a string extra named id; any other value shows a short toast instead.
                if (couponListData.get(position).getIs_open() == 1){
                    IntentUtils.getInstence().intent(getActivity(), CommunityStoreDetailsActivity.class,"id",couponListData.get(position).getId() + "");
                }else {
                    ToastUtil.showShortToast(getActivity(),"店铺正在休息中");
                }
            }
        });
        setEmptyView("暂无数据哦～",mCommunityStoreAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                setEmptyView("暂无数据哦",mCommunityStoreAdapter);
                // The page is raised before the request; getData lowers it again on failure, so
                // the next load-more asks for the same page.
                currentPage++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                setEmptyView("暂无数据哦～",mCommunityStoreAdapter);
                // Refresh restarts at page 1 and empties the list first because getData only
                // appends; the adapter is notified at once so it does not keep drawing the removed
                // rows.
                currentPage = 1;
                couponListData.clear();
                mCommunityStoreAdapter.notifyDataSetChanged();
                getData();
            }
        });
        getData();
    }


    private void getData() {
        activity.showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("page",currentPage);
        map.put("page_size","10");
        new EasyRequestUtil<CommunityShopListModel>().requestBodyData("https://shop.example/getCommunityShopList", map, new OnSuccessCallback<CommunityShopListModel>() {
            @Override
            public void success(CommunityShopListModel communityShopListModel) {
                activity.dismissProgressDialog();
                // Only code 200 counts as success; the reply's community name also fills the
                // location view, on every page that loads.
                if (communityShopListModel.getCode() == 200){
                    mLayoutLocation.setText(communityShopListModel.getData().getCommunity_name());
                    couponListData.addAll(communityShopListModel.getData().getShop_list());
                    mCommunityStoreAdapter.notifyDataSetChanged();
                    // The number of shops received on this page is handed to finishRefresh
                    // together with the page number.
                    finishRefresh(refreshLayout,communityShopListModel.getData().getShop_list().size(),currentPage);
                }else {
                    finishRefresh(refreshLayout,11,currentPage);
                    // Stepping back keeps a failed page retryable: if page 3 fails, currentPage
                    // returns to 2 and the next load-more asks for 3 again; page 1 is never
                    // lowered.
                    if (currentPage > 1) currentPage--;
                    ToastUtil.showShortToast(getActivity(),communityShopListModel.getMsg());
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                // The progress dialog opened at the start of getData is closed on both outcomes.
                activity.dismissProgressDialog();
                finishRefresh(refreshLayout,11,currentPage);
                if (currentPage > 1) currentPage--;
                ToastUtil.showShortServerToast(getActivity());
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_shopping_details_back_iv:
                // The back icon closes the whole hosting activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.fragment_community_store_layout_search_ll:
                IntentUtils.getInstence().intent(getActivity(),SearchCommunityStoreActivity.class);
                break;
        }
    }
}
