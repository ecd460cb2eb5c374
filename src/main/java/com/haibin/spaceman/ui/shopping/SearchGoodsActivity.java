/*
 * Goods search entry screen. A search can start from a row in the key list, a history chip in the
 * FlowLayout, the keyboard's search action, or the search button. Each path saves the term through
 * SpUtil under "goods"/"goodsName" and opens SearchGoodsResultActivity with the term as the extra
 * "search". onResume rebuilds the chips from the saved history every time, so terms saved before
 * leaving show up on return. searchStr records that a search started here and decides whether
 * onResume moves the cursor and keeps the keyboard visible.
 */
package com.haibin.spaceman.ui.shopping;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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

public class SearchGoodsActivity extends BaseActivity {
    ImageView imgTopBack;
    EditText searchEt;
    FlowLayout flowLayout;
    LinearLayout mGoodsHistoryLl;
    RecyclerView mRecyclerview;
    TextView mSearchTv;

    /**
     * Bound to mKeyList, so the rows shown and the positions clicked index into that list.
     */
    SearchKeyAdapter searchKeyAdapter;
    List<String> mHistoryList = new ArrayList<>();
    List<String> mKeyList = new ArrayList<>();
    /**
     * Null until a search starts from a row, a chip or the keyboard action; the search button in
     * onViewClicked does not set it.
     */
    private String searchStr = null;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, before the cursor step, so the chips reflect history saved by
        // earlier searches.
        setHistorySearchData();
        if (searchStr != null) {
            // searchEt may no longer hold searchStr, so the cursor goes to the end of the current
            // text.
            searchEt.setSelection(searchEt.getText().length());
            // Keeps the soft keyboard shown when returning from a search result.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void initData() {
        StatusBarCompat.translucentStatusBar(mContext, true);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        searchKeyAdapter = new SearchKeyAdapter(SearchGoodsActivity.this, R.layout.adatper_search_key_layout, mKeyList);
        mRecyclerview.setAdapter(searchKeyAdapter);
        searchKeyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row text is copied into the field and saved to history before the result
                // screen opens.
                searchStr = mKeyList.get(position);
                searchEt.setText(mKeyList.get(position));
                SpUtil.saveSearchHistory("goods", "goodsName", mKeyList.get(position));
                IntentUtils.getInstence().intent(SearchGoodsActivity.this, SearchGoodsResultActivity.class, "search", "" + mKeyList.get(position));
            }
        });

        //设置软键盘的搜索按钮可点击
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Returning true consumes it, and false lets
                // other actions keep their default behavior.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Whitespace-only input counts as empty and shows a long toast instead of
                    // searching; the term saved and sent is the trimmed text.
                    if (searchEt.getText().toString().trim().length() > 0) {
                        searchStr = searchEt.getText().toString().trim();
                        SpUtil.saveSearchHistory("goods", "goodsName", searchEt.getText().toString().trim());
                        IntentUtils.getInstence().intent(SearchGoodsActivity.this, SearchGoodsResultActivity.class, "search", "" + searchEt.getText().toString().trim());
                    } else {
                        ToastUtil.showLongStrToast(SearchGoodsActivity.this, "请输入搜索内容");
                    }
                    return true;
                }
                return false;

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_goods;
    }

    private void setHistorySearchData() {
        // Reloads mHistoryList from SpUtil rather than appending, so the chip list mirrors the
        // stored history.
        mHistoryList = SpUtil.getSearchHistory("goods", "goodsName");
        // One LayoutParams instance is shared by all chips, giving each the same wrap-content size
        // and 10/5 pixel margins.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 5, 10, 5);

        if (flowLayout != null) {
            // Old chips are removed first so that repeated resumes do not stack duplicates.
            flowLayout.removeAllViews();
        }

        for (int i = 0; i < mHistoryList.size(); i++) {
            TextView textView = new TextView(this);
            textView.setPadding(19, 5, 19, 5);
            textView.setText(mHistoryList.get(i));
            textView.setMaxEms(10);
            textView.setSingleLine();
            textView.setBackgroundResource(R.drawable.shap_fff_10);
            textView.setLayoutParams(layoutParams);
            // Captured on each iteration so that each chip's listener searches its own term.
            final String name = mHistoryList.get(i);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchStr = name;
                    searchEt.setText(name);
                    // The term is read back from searchEt after it is set, so the trimmed chip
                    // text is what gets saved and sent.
                    SpUtil.saveSearchHistory("goods", "goodsName", searchEt.getText().toString().trim());
                    IntentUtils.getInstence().intent(SearchGoodsActivity.this, SearchGoodsResultActivity.class, "search", "" + searchEt.getText().toString().trim());
                }
            });

            flowLayout.addView(textView, layoutParams);
        }
    }

    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.activity_search_goods_search_tv:
                // Uses the same empty check and the same save-then-open order as the keyboard
                // action.
                if (searchEt.getText().toString().trim().length() > 0) {
                    SpUtil.saveSearchHistory("goods", "goodsName", searchEt.getText().toString().trim());
                    IntentUtils.getInstence().intent(SearchGoodsActivity.this, SearchGoodsResultActivity.class, "search", "" + searchEt.getText().toString().trim());
                } else {
                    ToastUtil.showLongStrToast(SearchGoodsActivity.this, "请输入搜索内容");
                }
                break;
            case R.id.img_top_back:
                finish();
                break;
        }
    }

    /**
     * Shows a dialog, then posts {"search": search} through EasyRequestUtil. Both callbacks
     * dismiss the progress dialog, and on error a short server toast is shown.
     */
    private void getSearch(final String search) {
        showDialog();
        final Map<String, Object> map = new HashMap<>();
        map.put("search", search);
        new EasyRequestUtil<GoodsInfoModel>()
                .requestBodyData("https://mall-api.example/getGoodsInfo", map, new OnSuccessCallback<GoodsInfoModel>() {
                    @Override
                    public void success(GoodsInfoModel result) {
                        dismissProgressDialog();
                        result.getCode();
                    }
                }, new OnErrorCallback() {
                    @Override
                    public void error(Exception e) {
                        dismissProgressDialog();
                        ToastUtil.showShortServerToast(SearchGoodsActivity.this);
                    }
                });
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

}
