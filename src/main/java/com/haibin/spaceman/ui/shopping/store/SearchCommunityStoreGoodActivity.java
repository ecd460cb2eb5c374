/*
 * Entry screen for searching community store goods. It shows earlier search terms as tappable
 * chips and a list of keys, and opens SearchResultCommunityStoreGoodActivity with the chosen term.
 * Each way of submitting (keyboard action, search button, history chip, key item) trims the term,
 * saves it through SpUtil under the same two keys and passes it as the "search" extra. onResume
 * rebuilds the chips from SpUtil, so a term saved before leaving shows up on return. searchStr
 * holds the last term set by the keyboard action, a chip or a key item, and decides whether
 * onResume restores the cursor and keyboard.
 */
package com.haibin.spaceman.ui.shopping.store;

import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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

public class SearchCommunityStoreGoodActivity extends BaseActivity {

    @BindView(R.id.img_top_back)
    ImageView imgTopBack;
    @BindView(R.id.tv_top_title)
    EditText searchEt;
    @BindView(R.id.activity_search_goods_history_flowlayout)
    FlowLayout flowLayout;
    @BindView(R.id.activity_search_goods_history_ll)
    LinearLayout mGoodsHistoryLl;
    @BindView(R.id.activity_search_goods_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.activity_search_goods_search_tv)
    TextView mSearchTv;
    /**
     * Replaced, not appended to, on each resume by whatever SpUtil returns for the history keys.
     */
    List<String> mHistoryList = new ArrayList<>();
    /**
     * The adapter is built on this same list instance, so item clicks read the clicked term from
     * it by position.
     */
    List<String> mKeyList = new ArrayList<>();
    SearchKeyAdapter searchKeyAdapter;
    /**
     * Stays null until a term is submitted by the keyboard, a chip or a key item; the search
     * button path leaves it unchanged.
     */
    private String searchStr = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_goods;
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume before the searchStr check, so chips reflect terms saved while the
        // results screen was open.
        setHistorySearchData();
        // Once a term was submitted, searchEt still holds it; the cursor goes to its end and the
        // soft keyboard is requested visible again.
        if (searchStr != null) {
            searchEt.setSelection(searchEt.getText().length());
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void initData() {

        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        searchKeyAdapter = new SearchKeyAdapter(this, R.layout.adatper_search_key_layout, mKeyList);
        mRecyclerview.setAdapter(searchKeyAdapter);
        // A key item submits its text directly without trimming, unlike the keyboard and button
        // paths.
        searchKeyAdapter.setOnItemClickListener((adapter, view, position) -> {
            searchStr = mKeyList.get(position);
            searchEt.setText(mKeyList.get(position));
            SpUtil.saveSearchHistory("CommunityStoreGood", "CommunityStoreGoodName", mKeyList.get(position));
            IntentUtils.getInstence().intent(SearchCommunityStoreGoodActivity.this, SearchResultCommunityStoreGoodActivity.class, "search", "" + mKeyList.get(position));
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the editor action with id 3 submits. Returning true consumes it, while
                // other actions return false and keep their default handling.
                if (actionId == 3) {
                    // Whitespace-only input trims to length 0 and gets the prompt toast instead of
                    // a search.
                    if (searchEt.getText().toString().trim().length() > 0) {
                        searchStr = searchEt.getText().toString().trim();
                        SpUtil.saveSearchHistory("CommunityStoreGood", "CommunityStoreGoodName", searchEt.getText().toString().trim());
                        IntentUtils.getInstence().intent(SearchCommunityStoreGoodActivity.this, SearchResultCommunityStoreGoodActivity.class, "search", "" + searchEt.getText().toString().trim());
                    } else {
                        ToastUtil.showLongStrToast(SearchCommunityStoreGoodActivity.this, "请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void setHistorySearchData() {
        // The same two SpUtil keys are used by every save call in this class, so all paths feed
        // this list.
        mHistoryList = SpUtil.getSearchHistory("CommunityStoreGood", "CommunityStoreGoodName");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(10, 5, 10, 5);// 4个参数按顺序分别是左上右下
        // Clearing the chips first keeps a resume from adding a second copy of every chip.
        if (flowLayout != null){
            flowLayout.removeAllViews();
        }
        for (int a = 0; a < mHistoryList.size(); a++) {
            TextView textView = new TextView(this);
            textView.setPadding(19, 5, 19, 5);
            textView.setText(mHistoryList.get(a));
            // Caps a chip at about 10 ems on one line, so long terms are cut off rather than
            // wrapping.
            textView.setMaxEms(10);
            textView.setSingleLine();
            textView.setBackgroundResource(R.drawable.shap_fff_10);
            textView.setLayoutParams(lp);
            // Captured per iteration so each chip's listener submits its own term.
            String name = mHistoryList.get(a);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchStr = name;
                    searchEt.setText(name);
                    // The text is set first and then read back trimmed, so the stored and passed
                    // term is the trimmed chip text.
                    SpUtil.saveSearchHistory("CommunityStoreGood", "CommunityStoreGoodName", searchEt.getText().toString().trim());
                    IntentUtils.getInstence().intent(SearchCommunityStoreGoodActivity.this, SearchResultCommunityStoreGoodActivity.class, "search", "" + searchEt.getText().toString().trim());
                }
            });


            // Each chip receives the same LayoutParams instance lp, giving every chip equal
            // margins.
            flowLayout.addView(textView, lp);

        }
    }

    @OnClick({R.id.img_top_back, R.id.activity_search_goods_search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_top_back:
                finish();
                break;
            // Unlike the keyboard path, this branch does not set searchStr, so onResume will not
            // reopen the keyboard after it.
            case R.id.activity_search_goods_search_tv:
                if (searchEt.getText().toString().trim().length() > 0) {
                    SpUtil.saveSearchHistory("CommunityStoreGood", "CommunityStoreGoodName", searchEt.getText().toString().trim());
                    IntentUtils.getInstence().intent(this, SearchResultCommunityStoreGoodActivity.class, "search", "" + searchEt.getText().toString().trim());
                } else {
                    ToastUtil.showLongStrToast(this, "请输入搜索内容");
                }
                break;
        }
    }

    /**
     * Shows the progress dialog and posts the term under "search". Both callbacks dismiss the
     * dialog. A code of 200 leads to no further action, other codes are ignored, and a request
     * error shows the generic server toast.
     */
    private void getSearch(String str) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("search", str);
        new EasyRequestUtil<GoodsInfoModel>().
                requestBodyData("https://api.shop.example/getGoodsInfo", map, new OnSuccessCallback<GoodsInfoModel>() {
                    @Override
                    public void success(GoodsInfoModel o) {
                        dismissProgressDialog();
                        switch (o.getCode()) {
                            case 200:
                                break;

                        }
                    }
                }, new OnErrorCallback() {
                    @Override
                    public void error(Exception e) {
                        dismissProgressDialog();
                        ToastUtil.showShortServerToast(SearchCommunityStoreGoodActivity.this);
                    }
                });
    }
}
