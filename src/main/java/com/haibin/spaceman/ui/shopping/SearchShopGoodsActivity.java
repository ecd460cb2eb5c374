/*
 * Search entry screen for goods in one shop. The keyword can come from the text box, the
 * suggestion list or a chip of past searches; each choice is saved to history and opens the result
 * screen with the keyword and the shop id. initData reads "shop_id" and wires the suggestion
 * adapter and the keyboard search action. onResume rebuilds the history chips each time the screen
 * shows, so a keyword saved before leaving appears on return. Every launch path saves under the
 * "shopGoods"/"shopGoodsName" history keys and passes a Bundle under the extra "search".
 */
package com.haibin.spaceman.ui.shopping;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.SearchKeyAdapter;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.GoodsInfoModel;
import com.haibin.spaceman.customview.FlowLayout;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.SpUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

public class SearchShopGoodsActivity extends BaseActivity {

    /**
     * Filled by the view binder; searchEt is bound to the tv_top_title id.
     */
    FlowLayout flowLayout;
    LinearLayout mGoodsHistoryLl;
    RecyclerView mRecyclerview;
    TextView mSearchTv;
    EditText searchEt;
    ImageView imgTopBack;

    SearchKeyAdapter searchKeyAdapter;
    /**
     * Replaced with the stored history on every onResume.
     */
    List<String> mHistoryList = new ArrayList<>();
    /**
     * The adapter is built on this list instance, and the click handler indexes it by position.
     */
    List<String> mKeyList = new ArrayList<>();
    private String shop_id;
    /**
     * Stays null until a suggestion, chip or keyboard search launches a result screen; onResume
     * uses it as the flag for restoring cursor and keyboard.
     */
    private String searchStr = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_goods;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs before the null check, so the chips refresh on every return, whether or not a
        // search was made.
        setHistorySearchData();
        if (searchStr != null) {
            // Only after a search was launched: the cursor goes to the end of the text, so the
            // user can keep typing after the previous keyword.
            searchEt.setSelection(searchEt.getText().length());//将光标移至文字末尾
            // ALWAYS_VISIBLE asks the system to show the soft keyboard when this window gains
            // focus.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void initData() {

        StatusBarCompat.translucentStatusBar(mContext, true);
        shop_id = getIntent().getStringExtra("shop_id");
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        searchKeyAdapter = new SearchKeyAdapter(this, R.layout.adatper_search_key_layout, mKeyList);
        mRecyclerview.setAdapter(searchKeyAdapter);
        searchKeyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Choosing a suggestion fills the box, saves it to history and launches the
                // results, just like a typed search.
                searchStr = mKeyList.get(position);
                searchEt.setText(mKeyList.get(position));
                SpUtil.saveSearchHistory("shopGoods", "shopGoodsName", mKeyList.get(position));
                Bundle bundle = new Bundle();
                bundle.putString("search", mKeyList.get(position) + "");
                bundle.putString("shop_id", shop_id + "");
                // The Bundle travels under the extra name "search" and carries both the keyword
                // and the shop id.
                IntentUtils.getInstence().intent(SearchShopGoodsActivity.this, SearchShopGoodsResultActivity.class,
                        "search", bundle);
            }
        });

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning true consumes it, and
                // false leaves other actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimming makes whitespace-only input count as empty; for example, "  " trims
                    // to length 0 and shows the prompt toast.
                    if (searchEt.getText().toString().trim().length() > 0) {
                        searchStr = searchEt.getText().toString().trim();
                        SpUtil.saveSearchHistory("shopGoods", "shopGoodsName",
                                searchEt.getText().toString().trim());
                        Bundle bundle = new Bundle();
                        bundle.putString("search", searchEt.getText().toString().trim() + "");
                        bundle.putString("shop_id", shop_id + "");
                        IntentUtils.getInstence().intent(SearchShopGoodsActivity.this, SearchShopGoodsResultActivity.class,
                                "search", bundle);
                    } else {
                        // Empty input saves nothing and opens nothing.
                        ToastUtil.showLongStrToast(SearchShopGoodsActivity.this, "请输入搜索内容");
                    }

                    return true;
                }
                return false;
            }
        });
    }

    private void setHistorySearchData() {
        // History is read fresh each time, so entries saved by any launch path show up here.
        mHistoryList = SpUtil.getSearchHistory("shopGoods", "shopGoodsName");

        //自适应宽高（可自定义）
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        //外间距（可自定义）
        lp.setMargins(10, 5, 10, 5);
        //移除所有View
        if (flowLayout != null) {
            // Clearing first stops each onResume from adding a second copy of every chip.
            flowLayout.removeAllViews();
        }
        // Adds one single-line TextView chip per history entry, in stored order.
        for (int i = 0; i < mHistoryList.size(); i++) {
            TextView tv = new TextView(this);
            //内间距（可自定义）
            tv.setPadding(19, 5, 19, 5);
            tv.setText(mHistoryList.get(i));
            //最多 10 个字符（可自定义）
            tv.setMaxEms(10);
            //只显示一行（可自定义）
            tv.setSingleLine();
            tv.setBackgroundResource(R.drawable.shap_fff_10);
            // A final copy of the entry is captured for the click listener, which runs after the
            // loop has moved on.
            final String name = mHistoryList.get(i);
            // The same layout params object is shared by every chip, so all chips get the same
            // margins.
            tv.setLayoutParams(lp);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The chip sets the text first and then reads it back trimmed, so the saved
                    // and sent keyword is the trimmed entry.
                    searchStr = name;
                    searchEt.setText(name);
                    SpUtil.saveSearchHistory("shopGoods", "shopGoodsName",
                            searchEt.getText().toString().trim());
                    Bundle bundle = new Bundle();
                    bundle.putString("search", searchEt.getText().toString().trim() + "");
                    bundle.putString("shop_id", shop_id + "");
                    IntentUtils.getInstence().intent(SearchShopGoodsActivity.this, SearchShopGoodsResultActivity.class,
                            "search", bundle);
                }
            });

            //添加到 flowLayout 中
            flowLayout.addView(tv, lp);
        }

    }

    /**
     * Dispatches by view id: the back image closes the screen and the search button runs the same
     * check as the keyboard action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_top_back:
                finish();
                break;
            case R.id.activity_search_goods_search_tv://搜索
                // Unlike the other launch paths this one leaves searchStr unchanged, so after a
                // button search onResume restores cursor and keyboard only if an earlier search
                // had set it.
                if (searchEt.getText().toString().trim().length() > 0) {
                    SpUtil.saveSearchHistory("shopGoods", "shopGoodsName",
                            searchEt.getText().toString().trim());
                    Bundle bundle = new Bundle();
                    bundle.putString("search", searchEt.getText().toString().trim() + "");
                    bundle.putString("shop_id", shop_id + "");
                    IntentUtils.getInstence().intent(this, SearchShopGoodsResultActivity.class,
                            "search", bundle);
                } else {
                    ToastUtil.showLongStrToast(this, "请输入搜索内容");

                }

                break;
        }
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

    /**
     * Shows a progress dialog, posts the keyword as "search", and dismisses the dialog in both
     * callbacks so it cannot stay open after the request ends.
     */
    private void getSearch(String search) {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("search", search);

        new EasyRequestUtil<GoodsInfoModel>()
                .requestBodyData("https://api.example/getGoodsInfo", params, new OnSuccessCallback<GoodsInfoModel>() {
                    @Override
                    public void success(GoodsInfoModel response) {
                        dismissProgressDialog();
                        response.getCode();
                    }

                }, new OnErrorCallback() {
                    @Override
                    public void error(Exception e) {
                        dismissProgressDialog();
                        // A failure also shows the generic server toast after the dialog is
                        // closed.
                        ToastUtil.showShortServerToast(SearchShopGoodsActivity.this);
                    }
                });

    }

}
