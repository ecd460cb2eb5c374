/*
 * Lets the user type or pick a community store search term and opens the results screen with it
 * under the extra named search. A term can come from the keyboard's search key, the search button,
 * a row of the key list or a history chip; each of these paths saves it to search history under
 * the CommunityStore group before opening results. History is read and written through SpUtil, and
 * onResume rebuilds the chips from it each time the screen comes back, so a term saved just before
 * leaving shows up on return.
 */
package com.haibin.spaceman.ui.shopping.store;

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

public class SearchCommunityStoreActivity extends BaseActivity {

    ImageView imgTopBack;
    EditText searchEt;
    FlowLayout flowLayout;
    LinearLayout mGoodsHistoryLl;
    RecyclerView mRecyclerview;
    TextView mSearchTv;
    List<String> mHistoryList = new ArrayList<>();
    List<String> mKeyList = new ArrayList<>();
    SearchKeyAdapter searchKeyAdapter;
    /**
     * Set by every search path except the search button; once set, onResume puts the cursor at the
     * end of the text and forces the soft keyboard open.
     */
    private String searchStr = null ;
    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume, not once in initData, so the chips match the history after the
        // results screen has been opened.
        setHistorySearchData();
        if (searchStr != null ){
            searchEt.setSelection(searchEt.getText().length());
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_goods;
    }


    @Override
    public void initData() {
        StatusBarCompat.translucentStatusBar(mContext, true);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        searchKeyAdapter = new SearchKeyAdapter(this,R.layout.adatper_search_key_layout,mKeyList);
        mRecyclerview.setAdapter(searchKeyAdapter);
        searchKeyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                 // The tapped key is recorded, shown in the box, saved to history and sent to the
                 // results screen, as a typed search would be.
                 searchStr = mKeyList.get(position);
                searchEt.setText(mKeyList.get(position));
                SpUtil.saveSearchHistory("CommunityStore", "CommunityStoreName", mKeyList.get(position));
                IntentUtils.getInstence().intent(SearchCommunityStoreActivity.this,SearchResultCommunityStoreActivity.class,"search",mKeyList.get(position)+"");
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; the text is trimmed, so input of
                // only spaces counts as empty and shows a toast. Returning true in both cases
                // consumes the search key, while false leaves other actions to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (searchEt.getText().toString().trim().length() > 0) {
                        searchStr = searchEt.getText().toString().trim();
                        SpUtil.saveSearchHistory("CommunityStore", "CommunityStoreName", searchEt.getText().toString().trim());
                        IntentUtils.getInstence().intent(SearchCommunityStoreActivity.this,SearchResultCommunityStoreActivity.class
                                ,"search",searchEt.getText().toString().trim()+""
                        );
                    } else {
                        ToastUtil.showLongStrToast(SearchCommunityStoreActivity.this, "请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 获取历史搜索记录，并进行处理
     */
    private void setHistorySearchData() {
        // Replaces the list with what SpUtil returns for this group and key; the loop below needs
        // it to be non-null.
        mHistoryList = SpUtil.getSearchHistory("CommunityStore", "CommunityStoreName");
        // One LayoutParams with 10 px left and right and 5 px top and bottom margins is shared by
        // every chip.
        final LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutparams.setMargins(10, 5, 10, 5); // 设置外边距
        if (flowLayout!=null){
            // Old chips are removed first, so repeated resumes do not stack duplicate copies.
            flowLayout.removeAllViews();
        }
        for (int i = 0; i < mHistoryList.size(); i++) {
            final TextView textview = new TextView(this);
            textview.setPadding(19,5,19,5);
            textview.setText(mHistoryList.get(i));
            textview.setMaxEms(10);
            textview.setSingleLine();
            textview.setBackgroundResource(R.drawable.shap_fff_10);
            textview.setLayoutParams(layoutparams);
            // A separate final copy per iteration gives each chip's click its own term.
            final String name = mHistoryList.get(i);
            textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     searchStr = name;
                    searchEt.setText(name);
                    // Tapping a chip runs a new search with its term, saving it again before
                    // opening results.
                    SpUtil.saveSearchHistory("CommunityStore", "CommunityStoreName", searchEt.getText().toString().trim());
                    IntentUtils.getInstence().intent(SearchCommunityStoreActivity.this,SearchResultCommunityStoreActivity.class
                            ,"search",searchEt.getText().toString().trim()+""
                            );
                }
            });
            flowLayout.addView(textview, layoutparams);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_top_back:
                finish();
                break;
            case R.id.activity_search_goods_search_tv:
                // Same empty check and history save as the keyboard search, but searchStr is left
                // unchanged on this path.
                if (searchEt.getText().toString().trim().length() > 0) {
                    SpUtil.saveSearchHistory("CommunityStore", "CommunityStoreName", searchEt.getText().toString().trim());
                    IntentUtils.getInstence().intent(this,SearchResultCommunityStoreActivity.class
                            ,"search",searchEt.getText().toString().trim()+""
                    );
                } else {
                    ToastUtil.showLongStrToast(this, "请输入搜索内容");
                }

                break;
        }
    }

    /**
     * Posts the term under the key search; the progress dialog shown first is closed on both
     * success and error.
     */
    private void getSearch(String search){
        showDialog();
        Map<String,Object> map = new HashMap<>();
        map.put("search",search);
        new EasyRequestUtil<GoodsInfoModel>().requestBodyData("https://shop.example/getGoodsInfo", map, new OnSuccessCallback<GoodsInfoModel>() {
            @Override
            public void success(GoodsInfoModel goodsInfoModel) {
                dismissProgressDialog();
                if (goodsInfoModel.getCode() == 200){

                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
                ToastUtil.showShortServerToast(SearchCommunityStoreActivity.this);
            }
        });
    }


}
