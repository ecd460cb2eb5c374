/*
 * Hosts the main three-tab screen: a pager that cannot be swiped, holding the home, shopping and
 * mine fragments, driven by a bottom bar. initData wires the bar to the pager, installs the tab
 * listener and starts a version check, and when the screen is launched with an "id" extra it opens
 * a goods detail page or the login screen. The selected tab lives in the CurrentMainTab
 * preference: the tab listener writes it, onResume reads it back, and both the exit path and
 * onDestroy reset it to 0. For a logged-in user (non-empty ClientId preference), each onResume
 * refreshes user info, connects RongIM with the stored token and, on tab 0, may show a popup once
 * a day.
 */
package com.haibin.spaceman.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.google.gson.Gson;
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.MyFragmentPagerAdapter;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.ActivityListData;
import com.haibin.spaceman.beans.CheckUpdate;
import com.haibin.spaceman.beans.MessageEvent;
import com.haibin.spaceman.beans.UserInfoData;
import com.haibin.spaceman.customview.GradeDialog;
import com.haibin.spaceman.customview.HomeDialog;
import com.haibin.spaceman.customview.NoScrollViewPager;
import com.haibin.spaceman.manager.AppManager;
import com.haibin.spaceman.ui.home.HomePageFragment;
import com.haibin.spaceman.ui.mine.LoginActivity;
import com.haibin.spaceman.ui.mine.MineFragment;
import com.haibin.spaceman.ui.shopping.ShoppingNewFragment;
import com.haibin.spaceman.ui.shopping.news.SelectionOfGoodDetailsActivity;
import com.haibin.spaceman.util.DeviceUtil;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.OpenPermission;
import com.haibin.spaceman.util.SpUtil;
import com.haibin.spaceman.util.StringUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.haibin.spaceman.util.UpdateMyManager;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity {


    @BindView(R.id.act_main_viewpager)
    NoScrollViewPager mViewpager;

    /**
     * Created lazily by setFargment; until then the tab listener skips refreshing it.
     */
    private HomePageFragment homePageFragment;
    /**
     * Page at position 1 of the pager.
     */
    private ShoppingNewFragment mInformationBigNameChainFragment;
    /**
     * Page at position 2 of the pager.
     */
    private MineFragment mineFragment;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Static so getmBottomBarLayout can switch tabs without an instance; it holds a value only
     * after initData has assigned it.
     */
    public static BottomBarLayout mBottomBarLayout;
    public static Activity mainActivity;

    /**
     * Selects a tab on the shared bottom bar; throws a NullPointerException if initData has not
     * run yet.
     */
    public static void getmBottomBarLayout(int currentItem) {
        mBottomBarLayout.setCurrentItem(currentItem);
    }

    public HomeActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

    @Override
    public void initData() {
        // Publishes this instance through the static field before any other setup runs.
        mainActivity = this;
        //检测通知权限是否开启
        OpenPermission.checkNotificationStatus(mContext);
        // The bar must be found before setIndicator and initListener run, since both read this
        // static field.
        mBottomBarLayout = findViewById(R.id.act_main_bblayout);
        // The pager gets its adapter before the bar is linked to it in setIndicator.
        setViewPager();
        setIndicator();
        initListener();
        getCheckUpdate();
        // StartActivity puts a deep link's selectionTitle query value under this key; when it is
        // absent nothing extra opens.
        String selectionTitle = getIntent().getStringExtra("id");
        if (selectionTitle != null) {
            // With no stored ClientId the user counts as logged out, so the login screen opens and
            // carries the id along.
            if (TextUtils.isEmpty(SpUtil.getInstance(HomeActivity.this).getSpString("ClientId", ""))) {
                IntentUtils.getInstence().needLogintIntent(mContext, LoginActivity.class, "id", selectionTitle);
            } else {
                IntentUtils.getInstence().intent(this, SelectionOfGoodDetailsActivity.class, "id", selectionTitle);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the last saved tab; 0 (home) when nothing is stored.
        mBottomBarLayout.setCurrentItem(SpUtil.getInstance(mContext).getIntValue("CurrentMainTab", 0));
        if (!TextUtils.isEmpty(SpUtil.getInstance(mContext).getSpString("ClientId", ""))) {
            if (SpUtil.getInstance(mContext).getIntValue("CurrentMainTab", 0) == 0) {
                // The day string uses the yyyy-MM-dd pattern and is compared with the "time"
                // preference, which getPopup writes only when a popup is actually shown; on a day
                // when is_show is false the request repeats on every resume.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                String time = formatter.format(curDate);
                if (!(SpUtil.getInstance(mContext).getSpString("time", "").equals(time))) {
                    getPopup();
                }
            }
            // Runs on every resume of a logged-in user, so the stored user info and RongIM token
            // stay current.
            getUserInfo();
            RongIM.connect(SpUtil.getInstance(mContext).getSpString("rong_token", ""), new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                }

                @Override
                public void onSuccess(String s) {
                    UserInfoData userInfo = SpUtil.getInstance(mContext).getUserInfo();
                    // The id passed to onSuccess becomes the RongIM user id, while the name and
                    // avatar come from the user info stored by getUserInfo.
                    UserInfo mUserInfo = new UserInfo(s, userInfo.getName(), Uri.parse(userInfo.getPic()));
                    RongIM.getInstance().setCurrentUserInfo(mUserInfo);
                    RongIM.getInstance().setMessageAttachedUserInfo(true);

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }

            });

        }

    }

    private void getPopup() {
        Map<String, Object> paramsMap = new HashMap<>();
        // client_type is sent as the string "2", built by concatenation.
        paramsMap.put("client_type", 2 + "");
        paramsMap.put("scene", "home");

        EasyRequestUtil easyRequestUtil = new EasyRequestUtil();
        easyRequestUtil.requestBodyData("https://app.example/getPopup", paramsMap, new OnSuccessCallback<String>() {
            @Override
            public void success(String response) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    String data = jsonObject.getString("data");
                    if (code == 200) {
                        // A data value of "{}" or the empty string means no popup is configured,
                        // so nothing is parsed or shown.
                        if (!(data.equals("{}")) && !(data.equals(""))) {
                            Gson gson = new Gson();
                            ActivityListData activityListData = gson.fromJson(data, ActivityListData.class);
                            // Today's date is stored only here, right before the dialog opens, and
                            // that stored date is what stops onResume from asking again the same
                            // day.
                            if (activityListData.isIs_show() == true) {
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                                String time = formatter.format(curDate);
                                SpUtil.getInstance(mContext).saveSpString("time", time);
                                new HomeDialog(mContext,1, activityListData).showDialog();

                            }
                        }

                    } else {
                        // Any code other than 200 shows the server's msg text as a long toast.
                        ToastUtil.showLongStrToast(mContext, msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
                // Transport failures show a generic server-error toast instead of the server
                // message.
                ToastUtil.showShortServerToast(mContext);
            }
        });

    }

    /**
     * Returns the app's versionName from the package manager, or null if the package lookup throws
     * NameNotFoundException.
     */
    public String packageName(Context context) {
        PackageManager manager = context.getPackageManager();
        String name = null;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Asks for the latest version and starts a non-forced update download only when the server's
     * version is newer than the installed versionName.
     */
    public void getCheckUpdate() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", "1");
        EasyRequestUtil easyRequestUtil = new EasyRequestUtil();
        easyRequestUtil.requestBodyData("https://update.example/checkUpdate", paramsMap, new OnSuccessCallback<CheckUpdate>() {
            @Override
            public void success(CheckUpdate response) {
                if (response.getCode() == 200) {
                    //检测版本更新
                    String packageName = packageName(HomeActivity.this);//获取当前版本号
                    // Dots are removed for the file name only, so "1.2.3" gives "U_Tkx123.apk";
                    // the comparison below uses the dotted form.
                    String versionName = response.getData().getVersion().replace(".", "");//获取接口返回的版本号
                    if (compareVersion(response.getData().getVersion(), packageName) > 0) {
                        checkUpdate(HomeActivity.this, versionName, response.getData().getDownload_url(), false);
                    }
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {

            }
        });

    }

    /**
     * Compares dotted versions segment by segment and returns a positive number when a is newer,
     * negative when older, 0 when equal.
     */
    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            // The regex drops leading zeros and anything after the leading digits, so "02beta"
            // becomes "2" and "0" becomes ""; a missing segment is also "", which makes "1.0"
            // equal to "1".
            String sa = i < pa.length ? pa[i].trim().replaceAll("^0*(\\d*).*$", "$1") : "";
            String sb = i < pb.length ? pb[i].trim().replaceAll("^0*(\\d*).*$", "$1") : "";
            // A longer digit string means a bigger number once zeros are gone, so "1.10" vs "1.9"
            // compares "10" with "9" and returns 1.
            if (sa.length() != sb.length()) {
                return sa.length() - sb.length();
            }
            // Only digit strings of equal length reach here, where text order equals numeric
            // order.
            int c = sa.compareTo(sb);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    //更新app
    public void checkUpdate(Context context, String versionName, String download_url, boolean isForce) {
        //下载目录：应用外部文件目录下的 download
        String dir = context.getExternalFilesDir(null).toString() + "/download/";
        //版本更新名称   U_Tkx版本号.apk
        String newVersionFile = "U_Tkx" + versionName + ".apk";
        // The installed build's file name uses DeviceUtil's version code, while the new one uses
        // the dot-free server version.
        String oldVersionFile = "U_Tkx" + DeviceUtil.getVersionCode(context) + ".apk";
        UpdateMyManager manager = UpdateMyManager.getInstance();
        manager.setContext(context)
                .setDownloadPath(dir)
                .setNewFileName(newVersionFile)
                .setOldFileName(oldVersionFile)
                .setUrl(download_url)
                .setIsforce(isForce)
                .start();
    }


    public void getUserInfo() {
        HashMap<String, Object> params = new HashMap<>();
        EasyRequestUtil easyRequestUtil = new EasyRequestUtil();
        easyRequestUtil.requestBodyData("https://app.example/getUserInfo", params, new OnSuccessCallback<String>() {
            @Override
            public void success(String response) {
                // The body is converted with unicodeToUtf8 before JSON parsing.
                String s = StringUtil.unicodeToUtf8(response);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    String data = jsonObject.getString("data");
                    if (code == 200) {
                        dismissProgressDialog();
                        Gson gson = new Gson();
                        UserInfoData userInfoData = gson.fromJson(data, UserInfoData.class);
                        // An empty rong_token leaves the previously stored token in place, so the
                        // next RongIM.connect still has one to use.
                        if(!userInfoData.getRong_token().equals("")){
                            SpUtil.getInstance(mContext).saveSpString("rong_token",userInfoData.getRong_token());
                        }
                        // This stored user info supplies the name and picture that onResume's
                        // RongIM callback reads.
                        SpUtil.getInstance(HomeActivity.this).setUserInfo(userInfoData);
                        MessageEvent messageEvent = new MessageEvent();
                        // Code 1003 on the default EventBus tells subscribers the stored user info
                        // was just replaced.
                        messageEvent.setCode(1003);
                        EventBus.getDefault().post(messageEvent);

                        // An is_upgrade value of 1 shows a dialog with the user's new level.
                        if (userInfoData.getIs_upgrade() == 1) {
                            int level = userInfoData.getLevel().getLevel();
                            new GradeDialog(HomeActivity.this, level).showDialog();
                        }

                    }

                } catch (JSONException e) {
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
     * Tab 0 is always saved as the current tab; tabs 1 and 2 are saved only for a logged-in user,
     * and otherwise the login screen opens. Example: a logged-out user taps tab 2, login opens,
     * CurrentMainTab stays 0, and on return onResume selects tab 0 again.
     */
    public void initListener() {
        mBottomBarLayout.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
                switch (currentPosition) {
                    case 0:
                        SpUtil.getInstance(mContext).putIntValue("CurrentMainTab", currentPosition);
                        if (homePageFragment != null) {
                            homePageFragment.refreshDate();
                        }

                        break;
                    case 1:
                        if (mInformationBigNameChainFragment != null) {
                            mInformationBigNameChainFragment.refreshDate();
                        }

                        if (TextUtils.isEmpty(SpUtil.getInstance(mContext).getSpString("ClientId", ""))) {
                            IntentUtils.getInstence().needLogintIntent(mContext, LoginActivity.class);
                        } else {
                            SpUtil.getInstance(mContext).putIntValue("CurrentMainTab", currentPosition);

                        }
                        break;
                    case 2:
                        if (mineFragment != null) {
                            mineFragment.refreshDate();
                        }
                        if (TextUtils.isEmpty(SpUtil.getInstance(mContext).getSpString("ClientId", ""))) {
                            IntentUtils.getInstence().needLogintIntent(mContext, LoginActivity.class);
                        } else {
                            SpUtil.getInstance(mContext).putIntValue("CurrentMainTab", currentPosition);
                        }

                        break;

                }
            }
        });

    }


    private void setViewPager() {
        // Swiping is turned off, so pages change only through the bottom bar.
        mViewpager.setNoScroll(true);
        mViewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), setFargment()));
        // A limit of 4 covers all three pages, so none of the fragments is torn down when the user
        // switches tabs.
        mViewpager.setOffscreenPageLimit(4);

    }

    /**
     * Only fragments that are still null are created and added. On the first call the list holds
     * home, shopping and mine in that order, which matches positions 0, 1 and 2 in the tab
     * listener.
     */
    private List<Fragment> setFargment() {
        fragmentList.clear();
        if(homePageFragment == null){
            homePageFragment = new HomePageFragment();
            fragmentList.add(homePageFragment);
        }
        if(mInformationBigNameChainFragment == null){

            mInformationBigNameChainFragment = new ShoppingNewFragment();
            fragmentList.add(mInformationBigNameChainFragment);
        }
        if(mineFragment == null){
            mineFragment = new MineFragment();
            fragmentList.add(mineFragment);
        }

        return fragmentList;
    }

    private void setIndicator() {
        mBottomBarLayout.setViewPager(mViewpager);
    }


    /**
     * Number of back presses inside the current 1.5-second window; 0 or 1.
     */
    int clickBackCount = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only back-key down events are handled; every other event, including the back key's up
        // event, goes to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (clickBackCount) {
                case 0:
                    clickBackCount++;
                    Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                    // The java.util.Timer resets the counter 1500 ms later, so a second press must
                    // come within that window to exit.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            clickBackCount = 0;
                        }
                    }, 1500);
                    break;
                case 1:
                    // Saves home as the current tab before exiting, so the next launch opens on
                    // home.
                    SpUtil.getInstance(mContext).putIntValue("CurrentMainTab", 0);
                    AppManager.getAppManager().AppExit(HomeActivity.this);
                    break;
                default:
                    break;
            }
            // Returning true consumes the back press, so this screen never finishes through
            // default back handling.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The saved tab is reset here as well, so a destroyed screen does not restore a stale tab
        // next time.
        SpUtil.getInstance(mContext).putIntValue("CurrentMainTab", 0);

    }

}
