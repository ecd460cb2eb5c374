/*
 * Shows a paged list of the user's orders, filtered by a status flag given to newInstance, and
 * lets each row start payment, cancel, delete or confirm-receipt. initData wires the adapter to
 * mOrderList and loads page 1. Pull-to-refresh and refreshData reset to page 1 and clear the list,
 * while load-more raises currentPage. Every load goes through getData, which appends to the shared
 * list. Row actions either post a MessageEvent on the default EventBus or send a request whose
 * success posts code 1010, and a row tap opens one of two detail screens chosen by order type.
 */
package com.haibin.spaceman.ui.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.MyOrderAdapter;
import com.haibin.spaceman.base.BaseFragment;
import com.haibin.spaceman.beans.ExpressInfoModel;
import com.haibin.spaceman.beans.MessageEvent;
import com.haibin.spaceman.beans.MyOrderListData;
import com.haibin.spaceman.beans.MyOrderListDataModel;
import com.haibin.spaceman.beans.ResponseNodata;
import com.haibin.spaceman.ui.shopping.OrderDetailsActivity;
import com.haibin.spaceman.ui.shopping.store.CommunityStoreOrderDetailsActivity;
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

import org.greenrobot.eventbus.EventBus;

public class MyOrderFragment extends BaseFragment {
    RecyclerView mRecyclerview;
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list shared with the adapter. getData appends to it, refreshes clear it, and row
     * callbacks index it by adapter position, so each change to it is followed by
     * notifyDataSetChanged.
     */
    private List<MyOrderListData> mOrderList=new ArrayList<>();
    private MyOrderAdapter myOrderAdapter;
    /**
     * Status filter read from the "flag" argument. It stays 0 when no arguments are set, and
     * getData sends it only when it is 0 or more, so a negative value leaves the status key out of
     * the request.
     */
    private int flag=0;
    /**
     * 1-based index of the page being requested. Load-more raises it before the request, and a
     * failed load lowers it again.
     */
    private int currentPage=1;

    /**
     * The flag travels in the arguments bundle, so onCreate can read it back even after the system
     * recreates the fragment.
     */
    public static MyOrderFragment newInstance(int flag) {
        MyOrderFragment f = new MyOrderFragment();
        Bundle args = new Bundle();
        args.putInt("flag", flag);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            flag = bundle.getInt("flag");
        }
    }

    @Override
    public void initView() {
    }
    /**
     * Reloads from page 1. It uses myOrderAdapter, so it must only be called after initData has
     * run setAdapter.
     */
    public void refreshData(){
        currentPage=1;
        // The list is cleared and the adapter notified before the request, so old rows disappear
        // and the new page 1 is not appended after them.
        mOrderList.clear();
        myOrderAdapter.notifyDataSetChanged();
        getData();
    }
    @Override
    public void initData() {
        setAdapter();
        getData();
        //刷新与加载更多
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raises the page before requesting it. getData rolls it back on failure, so if
                // page 3 fails it returns to 2 and the next load-more asks for 3 again.
                currentPage++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage=1;
                mOrderList.clear();
                myOrderAdapter.notifyDataSetChanged();
                getData();
            }
        });
    }

    private void setAdapter() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is given mOrderList itself, so later changes to that list show up after
        // notifyDataSetChanged.
        myOrderAdapter=new MyOrderAdapter(getActivity(),R.layout.adatper_order_layout,mOrderList,false);
        myOrderAdapter.setMyOrderAdapterListener(new MyOrderAdapter.MyOrderAdapterListener() {
            @Override
            public void payment(int postion) {
                MessageEvent messageEvent=new MessageEvent();
                messageEvent.setCode(1009);//重新付款
                // An adapter position maps straight to mOrderList, because the adapter shows that
                // same list.
                messageEvent.setId(mOrderList.get(postion).getId());
                messageEvent.setPrice(mOrderList.get(postion).getReal_pay_price());
                EventBus.getDefault().post(messageEvent);

            }

            @Override
            public void confirm(int position) {
                confirmReceipt(mOrderList.get(position).getId());
            }

            @Override
            public void delOrder(int position) {
                delMyOrder(mOrderList.get(position).getId());
            }

            @Override
            public void cancelOrder(int position) {
                cancelMyOrder(mOrderList.get(position).getId());
            }
        });
        mRecyclerview.setAdapter(myOrderAdapter);
        setEmptyView("小主还没有订单哦～",myOrderAdapter);
        myOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Orders of type "1" open the community store detail screen and any other type
                // opens the regular one. The order id is passed as a string extra named "id".
                if (mOrderList.get(position).getType().equals("1")) {
                    IntentUtils.getInstence().intent(getActivity(), CommunityStoreOrderDetailsActivity.class, "id", mOrderList.get(position).getId() + "");
                } else {
                    //普通商品
                    IntentUtils.getInstence().intent(getActivity(), OrderDetailsActivity.class, "id", mOrderList.get(position).getId() + "");
                }
            }
        });
    }

    private void cancelMyOrder(int order_id) {
        Map<String,Object> map=new HashMap<>();
        // Only the order id is sent. On code 200 a toast confirms the cancel and code 1010 is
        // posted; any other code shows the server's message.
        map.put("order_id",order_id);
        EasyRequestUtil<ResponseNodata> cancelOrderEasyRequest=new EasyRequestUtil<>();
        cancelOrderEasyRequest.requestBodyData("https://shop.example/cancelOrder", map, new OnSuccessCallback<ResponseNodata>() {
            @Override
            public void success(ResponseNodata responseNodata) {
                if (responseNodata.getCode()==200){
                    ToastUtil.showLongStrToast(getActivity(),"取消订单成功");
                    MessageEvent messageEvent=new MessageEvent();
                    messageEvent.setCode(1010);
                    EventBus.getDefault().post(messageEvent);
                }else{
                    ToastUtil.showLongStrToast(getActivity(),responseNodata.getMsg());
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                // The progress dialog is dismissed here only on failure, and only when the
                // inherited activity reference is set.
                if (activity != null) {
                    activity.dismissProgressDialog();
                }
                ToastUtil.showShortServerToast(getActivity());
            }
        });
    }

    private void delMyOrder(int order_id) {
        Map<String,Object> map=new HashMap<>();
        map.put("order_id",order_id);
        EasyRequestUtil<ResponseNodata> delMyOrderEasyRequest=new EasyRequestUtil<>();
        delMyOrderEasyRequest.requestBodyData("https://shop.example/deleteOrder", map, new OnSuccessCallback<ResponseNodata>() {
            @Override
            public void success(ResponseNodata responseNodata) {
                // Unlike cancel, a successful delete shows no toast and only posts code 1010.
                if (responseNodata.getCode()==200){
                    MessageEvent messageEvent=new MessageEvent();
                    messageEvent.setCode(1010);
                    EventBus.getDefault().post(messageEvent);
                }else{
                    ToastUtil.showLongStrToast(getActivity(),responseNodata.getMsg());
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                if (activity != null) {
                    activity.dismissProgressDialog();
                }
                ToastUtil.showShortServerToast(getActivity());
            }
        });
    }
    private void getExpressInfo(int order_id){
        Map<String,Object> map=new HashMap<>();
        map.put("order_id",order_id);
        EasyRequestUtil<ExpressInfoModel> expressInfoModelEasyRequest=new EasyRequestUtil<>();
        expressInfoModelEasyRequest.requestBodyData("https://shop.example/getExpressInfo", map, new OnSuccessCallback<ExpressInfoModel>() {
            @Override
            public void success(ExpressInfoModel expressInfoModel) {
                if (expressInfoModel.getCode()!=200){
                    ToastUtil.showLongStrToast(getActivity(),expressInfoModel.getMsg());
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                if (activity != null) {
                    activity.dismissProgressDialog();
                }
                ToastUtil.showShortServerToast(getActivity());
            }
        });
    }
    private void confirmReceipt(int order_id){
        Map<String,Object> map=new HashMap<>();
        map.put("order_id",order_id);
        EasyRequestUtil<ResponseNodata> confirmRecipientEasyRequest=new EasyRequestUtil<>();
        confirmRecipientEasyRequest.requestBodyData("https://shop.example/confirmRecipient", map, new OnSuccessCallback<ResponseNodata>() {
            @Override
            public void success(ResponseNodata responseNodata) {
                // Works like delete: code 200 posts 1010 with no toast, and any other code shows
                // the server's message.
                if (responseNodata.getCode()==200){
                    MessageEvent messageEvent=new MessageEvent();
                    messageEvent.setCode(1010);
                    EventBus.getDefault().post(messageEvent);
                }else{
                    ToastUtil.showLongStrToast(getActivity(),responseNodata.getMsg());
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                if (activity != null) {
                    activity.dismissProgressDialog();
                }
                ToastUtil.showShortServerToast(getActivity());
            }
        });
    }
    private void getData(){
        Map<String,Object> map=new HashMap<>();
        // page is sent as a number, but page_size is sent as the string "10".
        map.put("page",currentPage);
        map.put("page_size","10");
        if(flag>=0){
            map.put("status",flag);
        }
        EasyRequestUtil<MyOrderListDataModel> myOrderListDataModelEasyRequest=new EasyRequestUtil<>();
        myOrderListDataModelEasyRequest.requestBodyData("https://shop.example/getMyOrderList", map, new OnSuccessCallback<MyOrderListDataModel>() {
            @Override
            public void success(MyOrderListDataModel myOrderListDataModel) {
                // The dialog is dismissed before the code is checked, so it closes both on success
                // and on a server-reported error.
                if (activity != null) {
                    activity.dismissProgressDialog();
                }
                if (myOrderListDataModel.getCode()==200) {
                    // Results are appended and never replace the list, which is why every refresh
                    // path clears it first.
                    mOrderList.addAll(myOrderListDataModel.getData());
                    myOrderAdapter.notifyDataSetChanged();
                    // finishRefresh gets the number of items just received together with the
                    // current page.
                    finishRefresh(refreshLayout,myOrderListDataModel.getData().size(),currentPage);
                }else{
                    // On a server error, 11 is passed as the item count. currentPage is rolled
                    // back so a later load-more retries the same page, and it never goes below 1.
                    finishRefresh(refreshLayout,11,currentPage);
                    if (currentPage>1) currentPage--;
                    ToastUtil.showLongStrToast(getActivity(),myOrderListDataModel.getMsg());
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                if (activity != null) {
                    activity.dismissProgressDialog();
                }
                // A network failure takes the same rollback path as a server error.
                finishRefresh(refreshLayout,11,currentPage);
                if (currentPage>1) currentPage--;
                ToastUtil.showShortServerToast(getActivity());
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_myorder_layout;
    }

    @Override
    public boolean haveEventBus() {
        // Returns false. The fragment only posts events and declares no subscriber method.
        return false;
    }
}
