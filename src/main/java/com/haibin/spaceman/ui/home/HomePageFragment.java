/*
 * Drives the home tab: it shows either the logged-out or the logged-in header from values stored
 * in SpUtil, loads an activity banner from the server and hosts an AMap map together with a
 * location client. Each successful location fix or finished camera move stores longitude and
 * latitude as strings and calls getNearbyRecycleList, which fills the nearest-point card and then
 * stops location through deactivate. Scanning runs in a loop: startQrCode opens CaptureActivity,
 * onActivityResult posts MessageEvent 1001, and onMessageEvent stores qr_data and calls
 * scanQrcode, which can open RecoveryActivity. Banner clicks read mActivityList by position, and
 * map-card clicks read mNearbyRecycleListModel, so both depend on earlier responses.
 */
package com.haibin.spaceman.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.google.gson.Gson;
import com.google.zxing.activity.CaptureActivity;
import com.haibin.spaceman.MyApplication;
import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseFragment;
import com.haibin.spaceman.beans.ActivityListData;
import com.haibin.spaceman.beans.ActivityListModel;
import com.haibin.spaceman.beans.ErrorEvent;
import com.haibin.spaceman.beans.MessageEvent;
import com.haibin.spaceman.beans.NearbyRecycleListData;
import com.haibin.spaceman.beans.NearbyRecycleListModel;
import com.haibin.spaceman.beans.ScanQrcodeData;
import com.haibin.spaceman.beans.UserInfoData;
import com.haibin.spaceman.customview.MyBanner;
import com.haibin.spaceman.ui.HomeActivity;
import com.haibin.spaceman.ui.mine.ExchangeActivity;
import com.haibin.spaceman.ui.mine.HelpActivity;
import com.haibin.spaceman.ui.mine.LoginActivity;
import com.haibin.spaceman.ui.mine.WalletActivity;
import com.haibin.spaceman.ui.shopping.CouponReceiveActivity;
import com.haibin.spaceman.ui.shopping.luckdraw.LuckDrawActivity;
import com.haibin.spaceman.ui.shopping.news.SelectionOfGoodDetailsActivity;
import com.haibin.spaceman.ui.shopping.store.CommunityStoreActivity;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.ImageUrlUtil;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.SpUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.haibin.spaceman.util.loader.GlideImageLoader20;
import com.haozhang.lib.SlantedTextView;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;
import com.youth.banner.listener.OnBannerListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class HomePageFragment extends BaseFragment implements
        LocationSource,
        AMapLocationListener,
        EasyPermissions.PermissionCallbacks {


    /**
     * These view fields are package-private because HomePageFragment$$ViewBinder assigns them
     * directly. They are null after unbind.
     */
    TextView mNoLoginTv;
    LinearLayout mNoLoginLl;
    LinearLayout mheadLl;
    CircleImageView mLoginHeadIv;
    TextView mLoginNameTv;
    TextView mLoginPhoneTv;
    LinearLayout mLoginTdznIv;
    LinearLayout mLoginHsjgIv;
    TextView mLoginTaskTv;
    LinearLayout mLoginLl;
    TextView mLoginNlTv;
    TextView mLoginLcTv;
    MyBanner mTopBanner;
    TextView mDtLocationInformTv;
    TextView mDtLocationDistanceTv;
    SlantedTextView slantedTextView;
    ImageView mDtLocationStatusIv;
    RelativeLayout mDtLl;
    CardView mDtCv;
    MapView mapView;
    LinearLayout mDtLocationSmLl;


    /**
     * Obtained from mapView once, in init. onLocationChanged and addMarkerInScreenCenter use it
     * without a null check, so init must run first.
     */
    private AMap aMap;
    /**
     * Set by activate and cleared by deactivate. While it is null, a fix still moves the camera
     * but does not update the location dot.
     */
    private OnLocationChangedListener mListener;
    /**
     * This is the client that setStartLocation creates and that deactivate and onDestroy release.
     * It is null whenever location is stopped.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private AMapLocationClientOption mLocationOption;
    /**
     * The same request code 1 is used both by the EasyPermissions request and by the direct
     * location request in onViewClicked.
     */
    private int LOCATION_CONTACTS_REQUESTCODE = 0x01;
    /**
     * Replaced by the list that getActivitylist parses. The banner click listener indexes it by
     * banner position, so its order must match the image list passed to setTopBannerData.
     */
    private List<ActivityListData> mActivityList = new ArrayList<>();
    /**
     * Holds the latest scanned text. It is written by event 1001 just before scanQrcode sends it.
     */
    private String qr_data = "";
    /**
     * The screen-fixed centre marker added once the map has loaded.
     */
    private Marker locationMarker;

    public HomePageFragment() {
    }

    @Override
    protected void initSaveInstance(Bundle bundle) {
        super.initSaveInstance(bundle);
        // Starts the MapView lifecycle that onResume, onPause, onSaveInstanceState and onDestroy
        // continue to forward.
        mapView.onCreate(bundle);// 此方法必须重写
    }

    @Override
    public boolean haveEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // init runs first so that aMap exists before a location fix from requestLocationAndWrite
        // can reach onLocationChanged.
        init();
        getActivitylist();
        requestLocationAndWrite();

        // A missing ClientId, read with an empty default, counts as logged out. In that case only
        // the login prompt and zero balances are shown.
        if (TextUtils.isEmpty(SpUtil.getInstance(activity).getSpString("ClientId", ""))) {
            mNoLoginLl.setVisibility(View.VISIBLE);
            mLoginLl.setVisibility(View.GONE);
            mLoginNlTv.setText("能量币：0.00");
            mLoginLcTv.setText("太空里程：0.00");
        } else {
            mNoLoginLl.setVisibility(View.GONE);
            mLoginLl.setVisibility(View.VISIBLE);
            UserInfoData userInfo = SpUtil.getInstance(activity).getUserInfo();
            ImageUrlUtil.intoImageSeePath(activity, mLoginHeadIv, userInfo.getPic());
            mLoginNameTv.setText(userInfo.getName());
            mLoginPhoneTv.setText(userInfo.getPhone());
            mLoginNlTv.setText("能量币：" + userInfo.getEnergy());
            mLoginLcTv.setText("太空里程：" + userInfo.getIntegral());
        }
    }

    /**
     * The listener ignores items whose jump_type is null. Type "1" maps jump_url keywords to tabs
     * or screens, type "2" opens jump_url in WebViewActivity, and any other type does nothing.
     */
    private void setTopBannerData(List<String> list) {
        mTopBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (mActivityList.get(position).getJump_type() != null) {
                    if (mActivityList.get(position).getJump_type().equals("1")) {
                        switch (mActivityList.get(position).getJump_url()) {
                            case "HOME":
                                // Switches tabs through HomeActivity's static mBottomBarLayout: 0
                                // is used for HOME, 1 for FAIR and 2 for MY.
                                HomeActivity.mBottomBarLayout.setCurrentItem(0);
                                break;
                            case "FAIR":
                                // Most targets repeat this check, so a logged-out user is sent to
                                // LoginActivity through needLogintIntent instead of the target.
                                if (TextUtils.isEmpty(SpUtil.getInstance(getActivity()).getSpString("ClientId", ""))) {
                                    IntentUtils.getInstence().needLogintIntent(getActivity(), LoginActivity.class);
                                } else {
                                    HomeActivity.mBottomBarLayout.setCurrentItem(1);
                                }
                                break;
                            case "MY":
                                if (TextUtils.isEmpty(SpUtil.getInstance(getActivity()).getSpString("ClientId", ""))) {
                                    IntentUtils.getInstence().needLogintIntent(getActivity(), LoginActivity.class);
                                } else {
                                    HomeActivity.mBottomBarLayout.setCurrentItem(2);
                                }
                                break;
                            case "COMMUNITY":
                                if (TextUtils.isEmpty(SpUtil.getInstance(getActivity()).getSpString("ClientId", ""))) {
                                    IntentUtils.getInstence().needLogintIntent(getActivity(), LoginActivity.class);
                                } else {
                                    // Even when logged in, the store opens only if is_use_device
                                    // is exactly 1. Any other value shows a toast instead.
                                    if (SpUtil.getInstance(getActivity()).getUserInfo().getIs_use_device() == 1) {
                                        IntentUtils.getInstence().intent(getActivity(), CommunityStoreActivity.class);
                                    } else
                                        ToastUtil.showShortToast(getActivity(), "使用过小区回收箱才能进入小店哦");
                                }
                                break;
                            case "THINGS":
                                if (TextUtils.isEmpty(SpUtil.getInstance(getActivity()).getSpString("ClientId", ""))) {
                                    IntentUtils.getInstence().needLogintIntent(getActivity(), LoginActivity.class);
                                } else
                                    IntentUtils.getInstence().intent(getActivity(), SelectionOfGoodDetailsActivity.class, "id", "" + mActivityList.get(position).getPage_id());
                                break;
                            case "COUPON":
                            // "COUPON" and "take_ticket" fall through to the same coupon screen.
                            case "take_ticket":
                                if (TextUtils.isEmpty(SpUtil.getInstance(getActivity()).getSpString("ClientId", ""))) {
                                    IntentUtils.getInstence().needLogintIntent(getActivity(), LoginActivity.class);
                                } else
                                    IntentUtils.getInstence().intent(getActivity(), CouponReceiveActivity.class);
                                break;
                            // This is the only keyword target that opens without a login check.
                            case "luckyWednesday":
                                IntentUtils.getInstence().intent(getActivity(), LuckyWednesdayActivity.class);
                                break;
                            case "inviteFriends":
                                if (TextUtils.isEmpty(SpUtil.getInstance(getActivity()).getSpString("ClientId", ""))) {
                                    IntentUtils.getInstence().needLogintIntent(getActivity(), LoginActivity.class);
                                } else
                                    IntentUtils.getInstence().intent(getActivity(), InvitationActivity.class);
                                break;
                            case "HELP":
                                if (TextUtils.isEmpty(SpUtil.getInstance(getActivity()).getSpString("ClientId", ""))) {
                                    IntentUtils.getInstence().needLogintIntent(getActivity(), LoginActivity.class);
                                } else
                                    IntentUtils.getInstence().needLogintIntent(getActivity(), HelpActivity.class);
                                break;
                            case "LOTTERY":
                                if (TextUtils.isEmpty(SpUtil.getInstance(getActivity()).getSpString("ClientId", ""))) {
                                    IntentUtils.getInstence().needLogintIntent(getActivity(), LoginActivity.class);
                                } else
                                    IntentUtils.getInstence().intent(getActivity(), LuckDrawActivity.class);
                                break;
                        }

                    } else if (mActivityList.get(position).getJump_type().equals("2")) {
                        // When is_auth is "0", the page opens with only url and name. Any other
                        // value requires login and also passes the stored Authorization value as
                        // "token".
                        if (mActivityList.get(position).getIs_auth().equals("0")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", mActivityList.get(position).getJump_url());
                            bundle.putString("name", mActivityList.get(position).getTitle());
                            IntentUtils.getInstence().intent(getActivity(), WebViewActivity.class, "web", bundle);
                        } else {
                            if (!TextUtils.isEmpty(SpUtil.getInstance(getActivity()).getSpString("ClientId", ""))) {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", mActivityList.get(position).getJump_url());
                                bundle.putString("name", mActivityList.get(position).getTitle());
                                bundle.putString("token", SpUtil.getInstance(MyApplication.getApplication()).getSpString("Authorization", ""));
                                IntentUtils.getInstence().intent(getActivity(), WebViewActivity.class, "web", bundle);
                            } else
                                IntentUtils.getInstence().needLogintIntent(getActivity(), LoginActivity.class);
                        }
                    }
                }
            }
        });

        // start() is called last, after the style, loader, images, auto-play and the 3000 ms delay
        // are set.
        mTopBanner.setBannerStyle(1);
        mTopBanner.setIndicatorGravity(6);
        mTopBanner.setImageLoader(new GlideImageLoader20());
        mTopBanner.setImages(list);
        mTopBanner.isAutoPlay(true);
        mTopBanner.setDelayTime(3000);
        mTopBanner.start();

    }

    public void refreshDate() {

    }


    @Override
    public void onStart() {
        super.onStart();
        // Auto-play follows the fragment's visibility: it starts here and stops in onStop.
        mTopBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mTopBanner.stopAutoPlay();
    }

    //接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        //根据收到的标识处理事情
        if (event.getCode() == 1001) {
            // Runs on the main thread because of ThreadMode.MAIN. Code 1001 carries the text
            // scanned in onActivityResult, and qr_data must be set before scanQrcode reads it.
            qr_data = event.getStr();
            Log.d("TAGGG", "qr_data==" + qr_data);
            scanQrcode();
        } else if (event.getCode() == 1003) {
            // Code 1003 refreshes the header from SpUtil with the same branches as initData, so it
            // reflects a login or logout that happened elsewhere.
            if (TextUtils.isEmpty(SpUtil.getInstance(activity).getSpString("ClientId", ""))) {
                mNoLoginLl.setVisibility(View.VISIBLE);
                mLoginLl.setVisibility(View.GONE);
                mLoginNlTv.setText("能量币： 0.00");
                mLoginLcTv.setText("太空里程：0.00");
            } else {
                mNoLoginLl.setVisibility(View.GONE);
                mLoginLl.setVisibility(View.VISIBLE);
                UserInfoData userInfo = SpUtil.getInstance(activity).getUserInfo();
                ImageUrlUtil.intoImageSeePath(activity, mLoginHeadIv, userInfo.getPic());
                mLoginNameTv.setText(userInfo.getName());
                mLoginPhoneTv.setText(userInfo.getPhone());
                mLoginNlTv.setText("能量币：" + userInfo.getEnergy());
                mLoginLcTv.setText("太空里程：" + userInfo.getIntegral());
            }
        }
    }

    /**
     * Without a thread mode, EventBus runs this on the posting thread. Any non-null ErrorEvent
     * closes the progress dialog if the activity is attached.
     */
    @Subscribe
    public void getPostErro(ErrorEvent errorEvent) {
        if (errorEvent != null)
            if (activity != null) {
                activity.dismissProgressDialog();
            }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied for requests made through it.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void onViewClicked(View view) {
        // Clicks are handled only when isFastClick() returns true. Otherwise the click is dropped.
        if (isFastClick()) {
            switch (view.getId()) {
                case R.id.frag_home_no_login_tv:
                    IntentUtils.getInstence().intent(getActivity(), LoginActivity.class);
                    break;
                case R.id.frag_home_login_head_iv:
                case R.id.frag_home_login_head_ll:
                    // Switches to the Mine tab (2) through HomeActivity's static helper.
                    HomeActivity.getmBottomBarLayout(2);
                    break;
                case R.id.frag_home_login_tdzn_ll:
                    IntentUtils.getInstence().intent(getActivity(), HomeGuideActivity.class);
                    break;
                case R.id.frag_home_login_hsjg_ll:
                    IntentUtils.getInstence().intent(getActivity(), RecoveryPriceActivity.class);
                    break;
                case R.id.frag_home_login_task_tv:
                    IntentUtils.getInstence().intent(getActivity(), TaskActivity.class);
                    break;
                case R.id.frag_home_login_nl_tv:
                    IntentUtils.getInstence().needLogintIntent(getActivity(), ExchangeActivity.class);
                    break;
                case R.id.frag_home_login_lc_tv:
                    IntentUtils.getInstence().needLogintIntent(getActivity(), WalletActivity.class);
                    break;
                case R.id.frag_home_dt_ll:
                case R.id.frag_home_dt_cv:
                    // Without fine location, the click only asks for permission and returns, so
                    // the user has to tap again after granting it.
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                LOCATION_CONTACTS_REQUESTCODE);
                        return;
                    }
                    // data stays null when no nearby list has loaded or the list is empty.
                    // MapActivity then receives a null "NearbyRecycleListData".
                    NearbyRecycleListData data = null;
                    if (mNearbyRecycleListModel != null)
                        if (mNearbyRecycleListModel.getData().size() > 0)
                            data = mNearbyRecycleListModel.getData().get(0);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("NearbyRecycleListData", data);
                    IntentUtils.getInstence().needLogintIntent(getActivity(), MapActivity.class, "NearbyRecycleListData", bundle);
                    break;
                case R.id.frag_home_dt_location_sm_ll:
                    // Scanning requires login. A logged-out user goes to LoginActivity instead.
                    if (!TextUtils.isEmpty(SpUtil.getInstance(activity).getSpString("ClientId", "")))
                        startQrCode();
                    else
                        IntentUtils.getInstence().needLogintIntent(activity, LoginActivity.class);
                    break;
            }
        }
    }


    //开始扫码
    private void startQrCode() {
        // Camera permission is checked before storage, and each request asks for both, under code
        // 11003 or 11004. The method returns, so scanning starts only on a later call.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 申请相机权限
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 11003);
            return;
        }
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 11004);
            return;
        }
        // Request code 11002 is the one onActivityResult matches to pick up the scan result.
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        startActivityForResult(intent, 11002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanned text is handed on as event 1001, which onMessageEvent sends to the server.
        if (requestCode == 11002 && resultCode == Activity.RESULT_OK) {
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.setCode(1001);
            // The scanned text is read from the "result" extra of the returned intent.
            messageEvent.setStr(data.getStringExtra("result"));
            EventBus.getDefault().post(messageEvent);
        }
    }

    private void scanQrcode() {
        // The dialog is dismissed in both callbacks. A JSONException after the dismiss prints
        // a stack trace and shows the server error toast.
        activity.showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("qr_data", qr_data);
        new EasyRequestUtil<String>().requestBodyData("https://api.recycling.example/scanQrcode", map, new OnSuccessCallback<String>() {
            @Override
            public void success(String result) {
                Log.d("TAGGG", "result==" + result);
                activity.dismissProgressDialog();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // getString throws JSONException when "data" is missing. It is caught below
                    // and the server error toast is shown.
                    String data = jsonObject.getString("data");
                    // On code 200, a data value of "{}" or "" opens nothing, and so does a
                    // detached fragment. A non-200 code shows the server's msg.
                    if (code == 200) {
                        if (!data.equals("{}")) {
                            if (!data.equals("") && getActivity() != null) {
                                // Only the "data" string is parsed into ScanQrcodeData, which is
                                // passed on to RecoveryActivity as the "data" extra.
                                ScanQrcodeData scanQrcodeData = new Gson().fromJson(data, ScanQrcodeData.class);
                                Intent intent = new Intent(getActivity(), RecoveryActivity.class);
                                intent.putExtra("data", scanQrcodeData);
                                getActivity().startActivity(intent);
                            }
                        }
                    } else {
                        ToastUtil.showLongStrToast(getActivity(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShortServerToast(getActivity());
                }
            }
        }, new OnErrorCallback() {

            @Override
            public void error(Exception e) {
                activity.dismissProgressDialog();
                ToastUtil.showShortServerToast(getActivity());
            }
        });
    }

    private void getActivitylist() {
        Map<String, Object> map = new HashMap<>();
        map.put("client_type", 2);
        new EasyRequestUtil<String>().requestBodyData("https://api.recycling.example/getActivityList", map, new OnSuccessCallback<String>() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    String data = jsonObject.getString("data");
                    if (code == 200) {
                        if (!data.equals("{}")) {
                            if (!data.equals("")) {
                                // Gson parses the whole response into ActivityListModel, not the
                                // data string, and getData() supplies the list.
                                ActivityListModel activityListModel = new Gson().fromJson(result, ActivityListModel.class);
                                mActivityList = activityListModel.getData();
                                List<String> images = new ArrayList<>();
                                // Images are added in list order, so banner position i shows item
                                // i and clicking it reads mActivityList.get(i).
                                for (int i = 0; i < mActivityList.size(); i++) {
                                    images.add(mActivityList.get(i).getCover_pic());
                                }
                                setTopBannerData(images);
                            }
                        }
                    } else {
                        ToastUtil.showLongStrToast(getActivity(), msg);
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged, so the banner is left without images.
                    e.printStackTrace();
                }
            }
        }, new OnErrorCallback() {

            @Override
            public void error(Exception e) {
                ToastUtil.showShortServerToast(getActivity());
            }
        });
    }

    /**
     * Null until a nearby response passes all of its checks. onViewClicked reads its first entry
     * for the map card.
     */
    private NearbyRecycleListModel mNearbyRecycleListModel;

    private void getNearbyRecycleList() {
        // The search point is saved to SpUtil as strings before the request. longitude and
        // latitude are still "" if no fix or camera move has set them.
        SpUtil.getInstance(getActivity()).saveSpString("longitude", longitude);
        SpUtil.getInstance(getActivity()).saveSpString("latitude", latitude);
        activity.showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("is_index", "1");
        new EasyRequestUtil<String>().requestBodyData("https://api.recycling.example/getNearbyRecycleList", map, new OnSuccessCallback<String>() {
            @Override
            public void success(String result) {
                activity.dismissProgressDialog();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    String data = jsonObject.getString("data");
                    if (code == 200) {
                        // A data value of "[]", "{}" or "" leaves the card unchanged. Otherwise
                        // the card shows the name and distance of the first entry.
                        if (!data.equals("[]")) {
                            if (!data.equals("{}")) {
                                if (!data.equals("")) {
                                    mNearbyRecycleListModel = new Gson().fromJson(result, NearbyRecycleListModel.class);
                                    mDtLocationInformTv.setText(mNearbyRecycleListModel.getData().get(0).getName());
                                    mDtLocationDistanceTv.setText(mNearbyRecycleListModel.getData().get(0).getDistance());
                                    mDtLocationDistanceTv.setVisibility(View.VISIBLE);
                                    slantedTextView.setVisibility(View.VISIBLE);
                                    // Status 1 shows the grey paused label. Every other status
                                    // shows the green label.
                                    if (mNearbyRecycleListModel.getData().get(0).getStatus() == 1) {
                                        slantedTextView.setText("暂停使用").setTextColor(Color.WHITE).setSlantedBackgroundColor(getActivity().getResources().getColor(R.color.ffa0a0a0)).setMode(1);
                                    } else {
                                        slantedTextView.setText("正常使用").setTextColor(Color.WHITE).setSlantedBackgroundColor(getActivity().getResources().getColor(R.color.ff00a381)).setMode(1);
                                    }
                                }
                            }
                        }
                        // Any code-200 reply stops location, so later lookups come only from
                        // camera moves. Calling deactivate again is harmless because it checks
                        // mlocationClient for null.
                        deactivate();
                    } else {
                        ToastUtil.showLongStrToast(getActivity(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OnErrorCallback() {

            @Override
            public void error(Exception e) {
                // The error path does not call deactivate, so the continuous location client keeps
                // running and its next fix retries the lookup.
                activity.dismissProgressDialog();
                ToastUtil.showShortServerToast(getActivity());
            }
        });
    }


    private void init() {
        if (aMap == null) {
            // The map is taken and configured only once. The listeners below are set again on
            // every call.
            aMap = mapView.getMap();
            setUpMap();
        }
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                ToastUtil.showLongStrToast(getActivity(), "onCameraChangeFinish");
                // The camera target of a finished move becomes the new search point, so panning
                // the map reloads the nearby card.
                longitude = "" + cameraPosition.target.longitude;
                latitude = "" + cameraPosition.target.latitude;
                getNearbyRecycleList();
            }
        });
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            public void onMapLoaded() {
                // Waits until the map has loaded, because the marker's pixel position depends on
                // the map's projection.
                addMarkerInScreenCenter(null);
            }
        });
    }

    private String longitude = "";
    private String latitude = "";

    /**
     * 在屏幕中心添加一个Marker
     */
    private void addMarkerInScreenCenter(LatLng locationLatLng) {
        // The camera centre is converted to a screen point, and the marker is pinned to those
        // pixels. It therefore stays centred while the map moves, and Z index 1 draws it above
        // other overlays.
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        locationMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.mapa)));
        //设置Marker在屏幕上,不跟随地图移动
        locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        locationMarker.setZIndex(1);

    }


    private void setUpMap() {
        // setLocationSource(this) makes AMap call activate and deactivate.
        // setMyLocationEnabled(true) is what triggers activate.
        aMap.getUiSettings().setZoomControlsEnabled(false);//不显示缩放按钮
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        // 自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Alpha 0 for both the stroke and the fill hides the accuracy circle around the location
        // dot.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The null checks cover lifecycle calls that arrive when mapView is not bound.
        if (mapView != null) mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) mapView.onPause();
        // Location stops whenever the fragment pauses, releasing the client.
        deactivate();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (mapView != null) mapView.onSaveInstanceState(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) mapView.onDestroy();
        // mlocationClient may already be null here because deactivate clears it.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Only fixes with error code 0 are used. Each one moves the camera to zoom 16 on the
            // fix, stores the coordinates as strings and reloads the nearby card.
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                if (mListener != null) {
                    mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                }
                LatLng latline = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latline, 16F));
                latitude = "" + amapLocation.getLatitude();
                longitude = "" + amapLocation.getLongitude();
                getNearbyRecycleList();
            }
        }
    }


    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The listener is kept for onLocationChanged before location starts, so the first fix can
        // already update the dot.
        mListener = listener;
        setStartLocation();
    }


    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // The client is destroyed, not just stopped, so the next setStartLocation builds a fresh
        // one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    public void requestLocationAndWrite() {
        // All four permissions are checked together. Location starts right away only if every one
        // of them is already granted.
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_SMS};
        if (EasyPermissions.hasPermissions(activity, perms)) {
            // 已经赋予了这些权限之后的操作
            setStartLocation();
        } else {
            // Asks for the full set with a rationale. The result comes back through
            // onRequestPermissionsResult and onPermissionsGranted.
            EasyPermissions.requestPermissions(this, "请允许获取定位权限，否则部分功能不能使用", LOCATION_CONTACTS_REQUESTCODE, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Starts location for any request code, with whatever permissions were granted. A denial
        // does nothing.
        setStartLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }


    /**
     * 开始定位
     */
    private void setStartLocation() {
        // A new client is built only when none exists. Otherwise the existing one is simply
        // restarted.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getActivity());
            mLocationOption = new AMapLocationClientOption();
            // setOnceLocation(false) keeps delivering fixes until deactivate or onDestroy stops
            // the client.
            mLocationOption.setOnceLocation(false);
            // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位监听
            mlocationClient.setLocationOption(mLocationOption);
            // This fragment receives the fixes in onLocationChanged.
            mlocationClient.setLocationListener(this);
            mlocationClient.startLocation();
        } else {
            mlocationClient.startLocation();
        }
    }

}
