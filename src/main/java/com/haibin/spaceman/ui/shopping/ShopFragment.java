/*
 * Shows one sorted goods list of a shop in a two-column grid and opens a product detail screen
 * when an item is tapped. newInstance stores the sort type and shop id as arguments, onCreate
 * copies them into flag and shop_id, and initData builds the grid before the first request.
 * getGoodsList posts those values together with the shared ShopNewActivity.sort and refills
 * mGoodsListData from the reply. refreshDate clears the list and requests it again; the shop
 * screen calls it after changing sort.
 */
package com.haibin.spaceman.ui.shopping;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.ShoppingAdapter;
import com.haibin.spaceman.base.BaseFragment;
import com.haibin.spaceman.beans.GoodsListData;
import com.haibin.spaceman.beans.GoodsListModel;
import com.haibin.spaceman.util.EasyRequestUtil;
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

public class ShopFragment extends BaseFragment {
    RecyclerView mRecyclerview;
    private List<GoodsListData> mGoodsListData = new ArrayList<>();
    private ShoppingAdapter mShoppingAdapter;

    /**
     * Both stay empty strings when the fragment has no arguments, and are sent as they are in
     * every request.
     */
    private String flag = "";
    private String shop_id = "";

    public ShopFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a goods list fragment for the given sort type and shop.
     *
     * @param flag    sort type of the goods list.
     * @param shop_id id of the shop.
     * @return A new instance of ShopFragment.
     */
    public static ShopFragment newInstance(String flag ,String shop_id) {
        ShopFragment fragment = new ShopFragment();
        Bundle args = new Bundle();
        args.putString("flag", flag);
        args.putString("shop_id", shop_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            flag = getArguments().getString("flag");
            shop_id = getArguments().getString("shop_id");
        }
    }
    @Override
    public boolean haveEventBus() {
        return false;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    public void initView() {
    }

    /**
     * Clears the visible list first, so the old order is not shown while the new request runs. The
     * adapter check covers a call made before initData has created it.
     */
    public void refreshDate() {
        mGoodsListData.clear();
        if (mShoppingAdapter != null) {
            mShoppingAdapter.notifyDataSetChanged();
        }
        getGoodsList();
    }

    @Override
    public void initData() {
        // mRecyclerview must already be bound here. The item listener below reads the tapped
        // position straight from mGoodsListData, the same list handed to the adapter and refilled
        // by the request.
        mRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(),2));
        mShoppingAdapter = new ShoppingAdapter(getActivity(), R.layout.adatper_shopping_layout, mGoodsListData);
        mRecyclerview.setAdapter(mShoppingAdapter);
        mShoppingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                String id = mGoodsListData.get(i).getId();
                IntentUtils.getInstence().intent(getActivity(), ShoppingDetailsActivity.class,"id", id + "");
            }
        });
        mGoodsListData.clear();
        getGoodsList();
    }

    private void getGoodsList() {
        final Map<String, Object> map = new HashMap<>();
        map.put("type", flag);
        // The sort value is read when the request is built, so a change to ShopNewActivity.sort
        // only affects later calls.
        map.put("sort", ShopNewActivity.sort);
        map.put("shop_id", shop_id);
        map.put("goods_type", "0");
        new EasyRequestUtil().requestBodyData("https://shop.app.example/getGoodsList", map, new OnSuccessCallback<String>() {
            @Override
            public void success(String response) {
                try {
                    // A reply missing code, msg or data throws JSONException, which is only
                    // printed, and the current list stays as it was.
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    String data = jsonObject.getString("data");
                    if (code == 200) {
                        GoodsListModel goodsListModel = new Gson().fromJson(response, GoodsListModel.class);
                        // The whole list is replaced rather than appended, so a code 200 reply
                        // shows exactly the goods it carries.
                        mGoodsListData.clear();
                        mGoodsListData.addAll(goodsListModel.getData().getGoods_list());
                        mShoppingAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showLongStrToast(getActivity(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception ex) {
                ToastUtil.showShortServerToast(getActivity());
            }
        });
    }


}
