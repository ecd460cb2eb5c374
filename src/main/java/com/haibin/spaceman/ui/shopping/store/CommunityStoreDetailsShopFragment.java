/*
 * Shows a shop's notice, address, business hours, a horizontal strip of real photos and a phone
 * row, all filled from the ShopInfoData that newInstance puts in the arguments. initData relies on
 * onCreate having read those arguments and on the views already being bound. Tapping a photo opens
 * MyPhotoActivity with that photo's url and the whole shop. Tapping the phone row opens the dialer
 * prefilled with the shop's number.
 */
package com.haibin.spaceman.ui.shopping.store;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.ShopImgAdapter;
import com.haibin.spaceman.base.BaseFragment;
import com.haibin.spaceman.beans.ShopInfoData;
import com.haibin.spaceman.ui.shopping.MyPhotoActivity;

public class CommunityStoreDetailsShopFragment extends BaseFragment {

    @BindView(R.id.frag_community_store_details_shop_layout_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.frag_community_store_details_shop_layout_shop_notice_tv)
    TextView mShopNoticeTv;
    @BindView(R.id.frag_community_store_details_shop_layout_address_tv)
    TextView mAddressTv;
    @BindView(R.id.frag_community_store_details_shop_layout_phone_tv)
    LinearLayout mPhoneTv;
    ShopInfoData ShopInfoData;
    private String allImgUrl;
    @BindView(R.id.frag_community_store_details_shop_layout_time_tv)
    TextView mTimeTv;

    /**
     * Stores the shop in the arguments so it survives recreation; onCreate reads it back under the
     * same key.
     */
    public static CommunityStoreDetailsShopFragment newInstance(ShopInfoData ShopInfoData) {
        CommunityStoreDetailsShopFragment fragment = new CommunityStoreDetailsShopFragment();
        Bundle args = new Bundle();
        args.putSerializable("ShopInfoData",ShopInfoData);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            ShopInfoData = (ShopInfoData) args.getSerializable("ShopInfoData");
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.frag_community_store_details_shop_layout;
    }
    @Override
    public boolean haveEventBus() {
        // This fragment subscribes to no events.
        return false;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

        mShopNoticeTv.setText(ShopInfoData.getShop_notice());
        mAddressTv.setText(ShopInfoData.getAddress());
        // Hours are shown as start and end joined by a dash, e.g. "9:00" and "21:00" become
        // "9:00-21:00".
        mTimeTv.setText(ShopInfoData.getB_start_time()+"-"+ShopInfoData.getB_end_time());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Horizontal orientation lays the photos out in a single sideways-scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        ShopImgAdapter standardAdapter = new ShopImgAdapter(getActivity(),R.layout.adpter_shop_img_layout,ShopInfoData.getReal_photo());
        mRecyclerView.setAdapter(standardAdapter);
        standardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), MyPhotoActivity.class);
                Bundle b = new Bundle();
                // The photo list index matches the adapter position because the same list backs
                // the adapter.
                b.putString("imgUrl", ShopInfoData.getReal_photo().get(position));
                b.putSerializable("ShopInfoData", ShopInfoData);
                b.putString("allImgUrl","");
                // The whole bundle goes in as a single extra named "imgUrl", so the receiver must
                // read a Bundle from that key and then the fields inside it.
                intent.putExtra("imgUrl", b);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.frag_community_store_details_shop_layout_phone_tv)
    public void onViewClicked() {

        diallPhone(ShopInfoData.getShop_phone());
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call, so no call
     * permission is needed.
     */
    public void diallPhone(String phoneNum) {
        Intent intentPhone = new Intent(
                Intent.ACTION_DIAL);
        // The tel: scheme lets the dialer recognise the data as a phone number.
        intentPhone.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intentPhone);
    }


}
