/*
 * Shows search results for a keyword within one shop as a two-column grid, with four tabs that
 * query the same endpoint again by ranking type. initData reads the keyword and shop id from the
 * launching intent, sets up the adapter over mGoodsListData and sends the first comprehensive
 * query. Each tab tap then calls getGoodsList again. A successful reply replaces the whole list;
 * when the shop has no matches, the reply's other_goods are shown instead, with mNoLl visible
 * above them. Tapping an item opens the product details screen with that item's id.
 */
package com.haibin.spaceman.ui.shopping;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.ShoppingAdapter;
import com.haibin.spaceman.base.BaseActivity;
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

import qiu.niorgai.StatusBarCompat;

public class SearchShopGoodsResultActivity extends BaseActivity {

    ImageView imgTopBack;
    TextView tvTopTitle;

    TextView mComprehensiveTv;
    TextView mNewTv;
    TextView mSalesTv;
    TextView mPriceTv;

    LinearLayout mNoLl;

    RecyclerView mRecycler;

    /**
     * The keyword and shop id come from the launching intent and are sent unchanged with every
     * query.
     */
    private String search;
    private String shop_id;
    ShoppingAdapter mShoppingAdapter;
    /**
     * The adapter shares this list, so it is cleared and refilled in place and the adapter is then
     * notified; it is never swapped for a new list.
     */
    private List<GoodsListData> mGoodsListData = new ArrayList<>();
    /**
     * The sort order sent with every query. Only the price tab flips it, and the other tabs reuse
     * whatever value it holds at that moment.
     */
    String mSort="desc";
    @Override
    public int getLayoutId() {
        return R.layout.activity_search_shop_goods_result;
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

    @Override
    public void initData() {
        StatusBarCompat.translucentStatusBar(mContext,true);
        // The launching intent must carry a Bundle under the key "search"; reading from a missing
        // bundle throws.
        Bundle bundle = getIntent().getBundleExtra("search");
        search = bundle.getString("search");
        shop_id = bundle.getString("shop_id");
        tvTopTitle.setText(search);
        //商品列表适配器两列网格布局
        mRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        mShoppingAdapter = new ShoppingAdapter(this, R.layout.adatper_shopping_layout, mGoodsListData,false);
        mRecycler.setAdapter(mShoppingAdapter);
        mShoppingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mGoodsListData directly, and this matches the grid because the
                // adapter displays that same list.
                IntentUtils.getInstence().intent(SearchShopGoodsResultActivity.this, ShoppingDetailsActivity.class,"id",""+mGoodsListData.get(position).getId());
            }
        });
        //先加载综合搜索结果
        getGoodsList("comprehensive",mSort);

    }

    //搜索
    private void getGoodsList(String type,String sort) {
        // Only page 1 with a page size of 10 is requested; this screen never fetches later pages.
        Map<String, Object> map = new HashMap<>();
        map.put("type",type);//(type=comprehensive综合, new新品，price价格，sales销量)
        map.put("shop_id",shop_id);//商铺id
        map.put("sort",sort);//排序方式
        map.put("keyword",search);//搜索关键词
        map.put("page","1");//页数
        map.put("page_size","10");//每页数量
        map.put("goods_type","0");//商品类型
        new EasyRequestUtil<GoodsListModel>().requestBodyData("https://api.store.example/getGoodsList",map, new OnSuccessCallback<GoodsListModel>() {
            @Override
            public void success(GoodsListModel result) {
                // Any code other than 200 leaves the current list as it is and shows the server's
                // msg.
                if (result.getCode()==200) {
                    mGoodsListData.clear();
                    //判断是否有搜索结果
                    if (result.getData().getGoods_list().size()>0){
                        mNoLl.setVisibility(View.GONE);
                        mGoodsListData.addAll(result.getData().getGoods_list());
                    }else {//无搜索结果，显示推荐内容
                        mNoLl.setVisibility(View.VISIBLE);
                        mGoodsListData.addAll(result.getData().getOther_goods());
                    }
                    mShoppingAdapter.notifyDataSetChanged();
                }else {
                    ToastUtil.showLongStrToast(SearchShopGoodsResultActivity.this,result.getMsg());
                }


            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception error) {
                // A network or parse failure keeps the previous list and only shows a generic
                // toast.
                ToastUtil.showShortServerToast(SearchShopGoodsResultActivity.this);
            }
        });
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_top_back:
            case R.id.tv_top_title:
                finish();
                break;
            case R.id.activity_search_goods_result_comprehensive_tv://综合
                getGoodsList("comprehensive",mSort);
                setColor(mComprehensiveTv);
                break;
            case R.id.activity_search_goods_result_new_tv://新品
                getGoodsList("new",mSort);

                setColor(mNewTv);
                break;
            // The price tab flips the order before it queries. mSort starts as desc, so the first
            // price tap asks for asc, the second for desc, and so on. The new value also carries
            // over to later taps on the other tabs.
            case R.id.activity_search_goods_result_price_tv://价格
                setColor(mPriceTv);
                if (mSort.equals("asc")){
                    mSort = "desc";
                }else {
                    mSort = "asc";
                }
                getGoodsList("price",mSort);
                break;
            case R.id.activity_search_goods_result_sales_tv://销量
                getGoodsList("sales",mSort);
                setColor(mSalesTv);
                break;
        }
    }
    //设置选中状态颜色
    private void setColor(TextView view) {
        // All four tab labels are reset to the normal colour first, and then only the chosen one
        // is coloured, so exactly one tab looks selected.
        mNewTv.setTextColor(getResources().getColor(R.color.ff333333));
        mComprehensiveTv.setTextColor(getResources().getColor(R.color.ff333333));
        mSalesTv.setTextColor(getResources().getColor(R.color.ff333333));
        mPriceTv.setTextColor(getResources().getColor(R.color.ff333333));
        view.setTextColor(getResources().getColor(R.color.fffa615a));
    }
}
