/*
 * Shows the goods that match a keyword passed in the "search" extra, lets the user re-sort them
 * with four tabs, and opens a detail screen when a row is tapped. initData sets up the list with
 * an adapter backed by mGoodsListData and sends the first request with type "comprehensive". Each
 * tab click in onViewClicked calls getGoodsList with a new type and highlights the tab through
 * setColor. On a 200 response getGoodsList replaces the list contents in place and notifies the
 * adapter. When there are no matches it shows the empty-state layout and fills the list from
 * other_goods instead.
 */
package com.haibin.spaceman.ui.shopping;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.SearchShoppingAdapter;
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

public class SearchGoodsResultActivity extends BaseActivity {

    /**
     * Filled by the view binder and set back to null by its unbind.
     */
    RecyclerView mRecycler;
    LinearLayout mNoLl;
    TextView mNewTv;
    TextView mPriceTv;
    TextView mSalesTv;
    TextView mComprehensiveTv;
    ImageView imgTopBack;
    TextView tvTopTitle;


    /**
     * Read once in initData and sent as "keyword" with every request, so all tabs search the same
     * text.
     */
    private String search;
    SearchShoppingAdapter searchShoppingAdapter;
    /**
     * The adapter holds this same list instance, so the callback changes it with clear and addAll;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<GoodsListData> mGoodsListData = new ArrayList<>();
    /**
     * One sort direction is shared by all tabs and only the price tab changes it. The other tabs
     * resend whatever the last price click left, starting from "desc".
     */
    String mSort = "desc";

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_goods_result;
    }

    @Override
    public void initData() {

        StatusBarCompat.translucentStatusBar(mContext, true);
        search = getIntent().getStringExtra("search");
        tvTopTitle.setText(search);

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        searchShoppingAdapter = new SearchShoppingAdapter(this, R.layout.adatper_search_result_layout, mGoodsListData);
        mRecycler.setAdapter(searchShoppingAdapter);
        searchShoppingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mGoodsListData directly because the adapter shows that
                // list; the goods id goes to the detail screen as the string extra "id".
                IntentUtils.getInstence().intent(SearchGoodsResultActivity.this, ShoppingDetailsActivity.class, "id", mGoodsListData.get(position).getId() + "");
            }
        });
        // The first load uses the comprehensive type with the default "desc", matching the tab
        // state before any click.
        getGoodsList("comprehensive", mSort);


    }

    /**
     * Paging is fixed at page "1" with size "10", so each type and sort shows at most the first
     * ten results and every call replaces the previous ones.
     */
    private void getGoodsList(String type, String sort) {

        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("sort", sort);
        params.put("keyword", search);
        params.put("page", "1");
        params.put("page_size", "10");

        new EasyRequestUtil<GoodsListModel>()
                .requestBodyData("https://api.example/getGoodsList", params, new OnSuccessCallback<GoodsListModel>() {
                    @Override
                    public void success(GoodsListModel response) {
                        // A non-200 code leaves the current list untouched and shows the server's
                        // message.
                        if (response.getCode() == 200) {

                            // Clearing before either branch makes each response replace the
                            // results rather than append to them.
                            mGoodsListData.clear();

                            if (response.getData().getGoods_list().size() > 0) {
                                mNoLl.setVisibility(View.GONE);

                                mGoodsListData.addAll(response.getData().getGoods_list());

                            } else {

                                // No matches: the empty-state layout is shown and the rows below
                                // it come from other_goods, so the list itself is not left blank.
                                mNoLl.setVisibility(View.VISIBLE);
                                mGoodsListData.addAll(response.getData().getOther_goods());

                            }
                            // A single full refresh after the list is rebuilt, since both size and
                            // contents may differ.
                            searchShoppingAdapter.notifyDataSetChanged();

                        } else {
                            ToastUtil.showLongStrToast(SearchGoodsResultActivity.this, response.getMsg());
                        }
                    }

                }, new OnErrorCallback() {
                    @Override
                    public void error(Exception e) {
                        // A network failure shows only a generic toast; the list keeps its earlier
                        // contents.
                        ToastUtil.showShortServerToast(SearchGoodsResultActivity.this);
                    }
                });

    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

    /**
     * Dispatches on view id. For example, starting from "desc", a first price click sends
     * price/"asc", a second sends price/"desc", and a sales click after that sends sales/"desc".
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_search_goods_result_comprehensive_tv://综合

                getGoodsList("comprehensive", mSort);
                setColor(mComprehensiveTv);

                break;
            case R.id.activity_search_goods_result_new_tv://新品
                getGoodsList("new", mSort);
                setColor(mNewTv);

                break;
            case R.id.activity_search_goods_result_price_tv://价格
                // The direction flips before the request, so the first price click sends "asc" and
                // not the starting "desc".
                setColor(mPriceTv);
                if (mSort.equals("asc")) {
                    mSort = "desc";
                } else {
                    mSort = "asc";
                }
                getGoodsList("price", mSort);


                break;
            case R.id.activity_search_goods_result_sales_tv://销量
                getGoodsList("sales", mSort);
                setColor(mSalesTv);
                break;
            // The back arrow and the title both close the screen.
            case R.id.img_top_back:
            case R.id.tv_top_title:
                finish();
                break;
        }
    }

    /**
     * Resets all four tabs to the base color and then highlights the given one, so only the chosen
     * tab stands out; the back arrow and title never reach here.
     */
    private void setColor(TextView textView) {
        mNewTv.setTextColor(getResources().getColor(R.color.ff333333));
        mComprehensiveTv.setTextColor(getResources().getColor(R.color.ff333333));
        mSalesTv.setTextColor(getResources().getColor(R.color.ff333333));
        mPriceTv.setTextColor(getResources().getColor(R.color.ff333333));

        textView.setTextColor(getResources().getColor(R.color.fffa615a));
    }
}
