/*
 * Shows the user's stored mileage, a list of draw prizes fetched from the server, and shortcuts to
 * the wallet, the user's prizes and a rules dialog. initData reads the user from SpUtil, wires the
 * list adapter to the shared data list, and sends the prize and rule requests. The rule request
 * fills webViewData, which the rules dialog reads later. A subscribed event handler re-reads the
 * stored mileage when an event with a matching code arrives.
 */
package com.haibin.spaceman.ui.shopping.luckdraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.LuckDrawAdapter;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.IntegralLotteryPrizeData;
import com.haibin.spaceman.beans.IntegralLotteryPrizeModel;
import com.haibin.spaceman.beans.MessageEvent;
import com.haibin.spaceman.beans.ResponseNoModel;
import com.haibin.spaceman.beans.UserInfoData;
import com.haibin.spaceman.customview.LuckDrawMyRule;
import com.haibin.spaceman.ui.mine.WalletActivity;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.SpUtil;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 里程抽奖
 */
public class LuckDrawActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView actTitle;
    @BindView(R.id.activity_luck_draw_my_mileage_tv)
    TextView mMyMileageTv;
    @BindView(R.id.activity_luck_draw_my_mileage_ll)
    LinearLayout MMyMileageLl;
    @BindView(R.id.activity_luck_draw_listRecycler)
    RecyclerView MListRecycler;
    @BindView(R.id.activity_luck_draw_my_prize_tv)
    TextView MMyPrizeTv;
    @BindView(R.id.activity_luck_draw_my_rule_tv)
    TextView MMyRuleTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<IntegralLotteryPrizeData> data = new ArrayList<>();
    private LuckDrawAdapter mLuckDrawAdapter;
    /**
     * Starts empty and is replaced by the rule response. Opening the rules before that response
     * arrives passes an empty string to the dialog.
     */
    private String webViewData = "";

    @Override
    public boolean haveEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_luck_draw;
    }

    @Override
    public void initData() {
        // Assumes SpUtil already holds a user record, and the mileage text comes from its integral
        // value.
        UserInfoData userInfo = SpUtil.getInstance(this).getUserInfo();
        mMyMileageTv.setText("我的里程：" + userInfo.getIntegral());
        MListRecycler.setLayoutManager(new LinearLayoutManager(this));
        mLuckDrawAdapter = new LuckDrawAdapter(this, R.layout.adapter_luck_draw_layout, data);
        MListRecycler.setAdapter(mLuckDrawAdapter);
        // Registers a placeholder image and text on the adapter for the case of no prizes.
        setEmptyView(R.mipmap.wujp,"暂无抽奖",mLuckDrawAdapter);
        mLuckDrawAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes data, the same list the adapter shows, and the prize's id is
                // passed under the key "id".
                IntentUtils.getInstence().intent(LuckDrawActivity.this, LuckDrawDetailActivity.class, "id", data.get(position).getId());
            }
        });
        // The two requests run without any ordering between them, and each callback writes only
        // its own field.
        getIntegralLotteryPrizeList();
        getIntegralLotteryRule();
        //智能刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only this code is handled. The mileage is re-read from SpUtil rather than from the
        // event, so the sender must store the new user info before posting.
        if (event.getCode() == 1003) {
            UserInfoData userInfo = SpUtil.getInstance(this).getUserInfo();
            mMyMileageTv.setText("我的里程：" + userInfo.getIntegral());
            mLuckDrawAdapter.notifyDataSetChanged();
        }
    }


    /**
     * These ids match the four views whose listeners the view binder attaches, and the switch
     * picks a branch by the tapped view's id.
     */
    @OnClick({R.id.activity_luck_draw_my_mileage_ll, R.id.activity_luck_draw_my_prize_tv,
            R.id.activity_luck_draw_my_rule_tv,R.id.back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.activity_luck_draw_my_mileage_ll:
                // The wallet opens through needLogintIntent, while MyPrizeActivity below uses the
                // plain intent call.
                IntentUtils.getInstence().needLogintIntent(this, WalletActivity.class);
                break;
            case R.id.activity_luck_draw_my_prize_tv:
                IntentUtils.getInstence().intent(this, MyPrizeActivity.class);
                break;
            case R.id.activity_luck_draw_my_rule_tv:
                // A new dialog is built on every tap from the current webViewData, so it shows the
                // latest rule text received.
                LuckDrawMyRule luckDrawMyRule = new LuckDrawMyRule(this,webViewData);
                luckDrawMyRule.showDialog();

                break;
        }
    }

    /**
     * 抽奖活动列表
     */
    private void getIntegralLotteryPrizeList() {
        // Page and size are sent as strings. Only this first page is requested, so only the first
        // 100 entries the server returns can appear.
        Map<String, Object> models = new HashMap<>();
        models.put("page","1");
        models.put("page_size","100");
        EasyRequestUtil<IntegralLotteryPrizeModel> easyRequestUtil = new EasyRequestUtil<>();
        easyRequestUtil.requestBodyData("https://shop.mallhub.example/getIntegralLotteryPrizeList", models, new OnSuccessCallback<IntegralLotteryPrizeModel>() {
            @Override
            public void success(IntegralLotteryPrizeModel models) {
                if (models.getCode() == 200) {
                    // Adds into the same list instance the adapter was built with, so
                    // notifyDataSetChanged is enough to show the new rows.
                    data.addAll(models.getData());
                    mLuckDrawAdapter.notifyDataSetChanged();
                } else {
                    // Non-200 codes show the server's msg, while transport failures show the
                    // generic server toast instead.
                    ToastUtil.showLongStrToast(LuckDrawActivity.this, models.getMsg());
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                ToastUtil.showShortServerToast(LuckDrawActivity.this);

            }
        });
    }

    /**
     * 抽奖规则
     */
    private void getIntegralLotteryRule() {
        HashMap<String, Object> models = new HashMap<>();
        EasyRequestUtil<ResponseNoModel> easyRequestUtil = new EasyRequestUtil<>();
        easyRequestUtil.requestBodyData("https://shop.mallhub.example/getIntegralLotteryRule", models, new OnSuccessCallback<ResponseNoModel>() {
            @Override
            public void success(ResponseNoModel models) {
                if (models.getCode() == 200) {
                    // Stored for the rules dialog only; nothing is displayed until the user taps
                    // the rule text.
                    webViewData = models.getData();
                } else {
                    ToastUtil.showLongStrToast(LuckDrawActivity.this, models.getMsg());
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                ToastUtil.showShortServerToast(LuckDrawActivity.this);

            }
        });
    }


}
