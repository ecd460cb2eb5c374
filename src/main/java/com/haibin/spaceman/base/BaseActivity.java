package com.haibin.spaceman.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.MessageEvent;
import com.haibin.spaceman.beans.UserInfoData;
import com.haibin.spaceman.manager.AppManager;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.SpUtil;
import com.haibin.spaceman.util.StringUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the app's screens. onCreate sets the layout, binds the ButterKnife views, registers
 * with EventBus when the screen asks for it and then calls initData; the screen is tracked in
 * AppManager while it lives. Also the shared helpers: progress dialog, empty view, end of a
 * refresh, error page, user refresh and chat.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** Page size of the paged lists: a page with fewer items is the last one. */
    static final int PAGE_SIZE = 10;
    private static final long FAST_CLICK_MS = 500;
    private long lastClickTime = -1;

    protected Activity mContext;
    private Unbinder unbinder;
    private Dialog progressDialog;
    private View errorView;
    private ReloadInterface reloadInterface;

    public enum PageState {
        NORMAL, ERROR
    }

    public interface ReloadInterface {
        void reloadClickListener();
    }

    public abstract int getLayoutId();

    public abstract boolean haveEventBus();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initSaveInstance(savedInstanceState);
        if (haveEventBus()) {
            EventBus.getDefault().register(this);
        }
        initData();
    }

    /**
     * Runs after the views are bound and before initData (a MapView gets its state here).
     */
    protected void initSaveInstance(Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        AppManager.getAppManager().removeActivity(this);
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * A small spinner; back closes it, a touch outside does not. Nothing is shown for a screen
     * that is finishing.
     */
    public void showDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new Dialog(this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(new ProgressBar(this));
            progressDialog.setCanceledOnTouchOutside(false);
            Window window = progressDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void dismissProgresstDialog() {
        dismissProgressDialog();
    }

    /**
     * True when the click may go on: more than 500 ms since the last click this screen let through.
     */
    public synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime <= FAST_CLICK_MS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public void setEmptyView(String text, BaseQuickAdapter adapter) {
        showEmptyView(this, 0, text, adapter);
    }

    public void setEmptyView(int imageRes, String text, BaseQuickAdapter adapter) {
        showEmptyView(this, imageRes, text, adapter);
    }

    /**
     * Gives the adapter the layout_empty view with the text, and the image when imageRes is not 0.
     */
    static void showEmptyView(Context context, int imageRes, String text, BaseQuickAdapter adapter) {
        if (context == null || adapter == null) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.layout_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView imageView = view.findViewById(R.id.layout_empty_iv);
        if (imageRes != 0) {
            imageView.setImageResource(imageRes);
            imageView.setVisibility(View.VISIBLE);
        }
        ((TextView) view.findViewById(R.id.layout_empty_tv)).setText(text);
        adapter.setEmptyView(view);
    }

    /**
     * Ends the refresh (page 1) or the load-more (later pages). Fewer than PAGE_SIZE items means
     * the list has no more data; callers pass 11 after a failure so that load-more stays on.
     */
    public void finishRefresh(SmartRefreshLayout layout, int size, int page) {
        endRefresh(layout, size, page);
    }

    static void endRefresh(SmartRefreshLayout layout, int size, int page) {
        if (layout == null) {
            return;
        }
        if (page == 1) {
            layout.finishRefresh();
            layout.setNoMoreData(size < PAGE_SIZE);
        } else if (size < PAGE_SIZE) {
            layout.finishLoadMoreWithNoMoreData();
        } else {
            layout.finishLoadMore();
        }
    }

    public void setReloadInterface(ReloadInterface reloadInterface) {
        this.reloadInterface = reloadInterface;
    }

    /**
     * ERROR lays an error page with a reload button over the content, NORMAL shows the content
     * again.
     */
    public void changePageState(PageState state) {
        if (state == PageState.ERROR) {
            if (errorView == null) {
                errorView = createErrorView();
                ((ViewGroup) findViewById(android.R.id.content)).addView(errorView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            errorView.setVisibility(View.VISIBLE);
        } else if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    private View createErrorView() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        // Keeps touches from reaching the content underneath.
        layout.setClickable(true);
        TextView textView = new TextView(this);
        textView.setText("网络异常，请检查网络后重试");
        textView.setTextColor(Color.parseColor("#999999"));
        layout.addView(textView);
        Button button = new Button(this);
        button.setText("重新加载");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reloadInterface != null) {
                    reloadInterface.reloadClickListener();
                }
            }
        });
        layout.addView(button);
        return layout;
    }

    /**
     * 获取最新用户数据: stores the user (and a new rong_token) and posts code 1003. Errors are
     * silent.
     */
    public void getMyUserInfo() {
        new EasyRequestUtil<String>().requestBodyData("https://app.example/getUserInfo", new HashMap<String, Object>(), new OnSuccessCallback<String>() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(StringUtil.unicodeToUtf8(response));
                    if (jsonObject.getInt("code") == 200) {
                        UserInfoData userInfoData = new Gson().fromJson(jsonObject.getString("data"), UserInfoData.class);
                        if (!TextUtils.isEmpty(userInfoData.getRong_token())) {
                            SpUtil.getInstance(mContext).saveSpString("rong_token", userInfoData.getRong_token());
                        }
                        SpUtil.getInstance(mContext).setUserInfo(userInfoData);
                        MessageEvent messageEvent = new MessageEvent();
                        messageEvent.setCode(1003);
                        EventBus.getDefault().post(messageEvent);
                    }
                } catch (JSONException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
            }
        });
    }

    /**
     * Opens the private chat with targetId (same steps as MyOrderAdapter.getRongIM).
     */
    public void getRongIM(final Context mContext, final String targetId, final String title) {
        RongIM.connect(SpUtil.getInstance(mContext).getSpString("rong_token", ""), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String userId) {
                UserInfoData userInfo = SpUtil.getInstance(mContext).getUserInfo();
                RongIM.getInstance().setCurrentUserInfo(new UserInfo(userId, userInfo.getName(), Uri.parse(userInfo.getPic())));
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
                RongIM.getInstance().startConversation(mContext, type, targetId, title, null);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
