/*
 * Lists the user's consignee addresses and lets the user pick, delete or add one. initData sets up
 * the adapter over the shared data list and loads it with getAddressList. A row tap posts a code
 * 1006 MessageEvent carrying that row's address and closes the screen; a delete tap calls
 * delAddress for that position. The add button opens AddAddressActivity, which posts code 1005
 * after a successful save, and onMessageEvent then reloads the list. Both requests show a dialog,
 * dismiss it in either callback, and on success show or hide mNoDataIv depending on whether data
 * is empty.
 */
package com.haibin.spaceman.ui.shopping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.AaaressListAdapter;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.ConsigneeAddressData;
import com.haibin.spaceman.beans.ConsigneeAddressModel;
import com.haibin.spaceman.beans.MessageEvent;
import com.haibin.spaceman.customview.SlideRecyclerView;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.IntentUtils;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qiu.niorgai.StatusBarCompat;

/**
 * 地址管理页面
 */
public class AddressManageActivity extends BaseActivity {
    ImageView mBackIv;
    ImageView mNoDataIv;
    SlideRecyclerView mRecycler;
    AaaressListAdapter mAaaressListAdapter;
    /**
     * Changed only in place (clear, addAll, remove), each time followed by notifyDataSetChanged;
     * adapter positions index straight into it.
     */
    List<ConsigneeAddressData> data=new ArrayList<>();
    TextView mBtnTv;
    @Override
    public int getLayoutId() {
        return R.layout.activity_address_manage;
    }

    @Override
    public boolean haveEventBus() {
        return true;
    }
    @Override
    public void initData() {
        StatusBarCompat.translucentStatusBar(mContext, true);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAaaressListAdapter=new AaaressListAdapter(this,R.layout.adatper_address_list_layout,data);
        mRecycler.setAdapter(mAaaressListAdapter);
        mAaaressListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageEvent messageEvent=new MessageEvent();
                messageEvent.setCode(1006);
                messageEvent.setConsigneeAddressData(data.get(position));
                EventBus.getDefault().post(messageEvent);
                finish();
            }
        });
        mAaaressListAdapter.setOnDeleteClickListener(new AaaressListAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {
                delAddress(position);
            }
        });
        getAddressList();
    }

    private void delAddress(final int position) {
        showDialog();
        Map<String,Object> map=new HashMap<>();
        // On success the same position is removed locally instead of reloading. For example,
        // deleting index 2 of 5 rows leaves 4 rows, and the empty image stays hidden.
        map.put("id",data.get(position).getId());
        new EasyRequestUtil<ConsigneeAddressModel>().requestBodyData("https://shop.example/delConsigneeAddress", map, new OnSuccessCallback<ConsigneeAddressModel>() {
            @Override
            public void success(ConsigneeAddressModel baseBean) {
                dismissProgressDialog();
                if(baseBean.getCode()==200){
                    data.remove(position);
                    mAaaressListAdapter.notifyDataSetChanged();
                    if(data.size()>0){
                        mNoDataIv.setVisibility(View.GONE);
                    }else{
                        mNoDataIv.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 获取地址列表
     */
    public void getAddressList() {
        showDialog();
        HashMap<String,Object> map=new HashMap<>();
        // The body map is empty, so the request sends no parameters.
        new EasyRequestUtil<ConsigneeAddressModel>().requestBodyData("https://shop.example/getConsigneeAddress", map,
                new OnSuccessCallback<ConsigneeAddressModel>() {
            @Override
            public void success(ConsigneeAddressModel baseBean) {
                dismissProgressDialog();
                // A non-200 reply leaves the current list and the empty image as they were. On 200
                // the whole list is replaced, so a reload after 1005 shows the new or edited
                // address.
                if(baseBean.getCode()==200){
                    data.clear();
                    data.addAll(baseBean.getData());
                    mAaaressListAdapter.notifyDataSetChanged();
                    if(data.size()>0){
                        mNoDataIv.setVisibility(View.GONE);
                    }else{
                        mNoDataIv.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.activity_shopping_details_back_iv:
                finish();
                break;
            case R.id.activity_address_manage_btn_tv:
                IntentUtils.getInstence().intent(this,AddAddressActivity.class);
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only code 1005 is handled; any other code reaching this method, including 1006, is
        // ignored.
        if(messageEvent.getCode()==1005){
            //刷新地址
            getAddressList();
        }
    }
}
