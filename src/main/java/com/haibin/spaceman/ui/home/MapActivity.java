/*
 * Shows one recycling point's name, status, distance, location, description and accepted trash
 * types beneath an AMap map, and refreshes nearby points whenever the camera stops moving. The
 * point comes from the intent bundle if one was passed; otherwise the first successful location
 * fix triggers a fetch. AMap calls activate to start a one-shot high-accuracy location client, and
 * onLocationChanged centres the camera on the fix. Each request stores its query coordinates in
 * SharedPreferences, fills the panel from the first result and places a marker for every result.
 * The GPS button hands the shown point to an external navigation app or a web map, using the
 * stored coordinates as the route start.
 */
package com.haibin.spaceman.ui.home;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.MapAdapter;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.NearbyRecycleListData;
import com.haibin.spaceman.beans.NearbyRecycleListModel;
import com.haibin.spaceman.beans.TrashData;
import com.haibin.spaceman.customview.MyTitleView;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.OpenLocalMapUtil;
import com.haibin.spaceman.util.PhoneUtil;
import com.haibin.spaceman.util.SpUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity serves as the map's location source, so AMap calls activate and deactivate, and as
 * the client's listener, so fixes arrive in onLocationChanged.
 */
public class MapActivity extends BaseActivity implements LocationSource,
        AMapLocationListener {
    MyTitleView mTitleTv;
    TextView mNameTv;//名称
    TextView mStateTv;//使用状态，0和2正常使用，其余暂停使用
    TextView mDistanceTv;//距离
    TextView mLocationTv;//位置信息
    TextView mTimeTv;//介绍
    MapView mapView;//高德地图
    RecyclerView mRecyclerview;
    TextView mGpsTv;
    TextView mListTv;
    TextView mNoDataTv;
    private AMap aMap;
    private AMapLocationClient mlocationClient;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClientOption mLocationOption;
    private Marker locationMarker;
    /**
     * Holds the markers from the last response, so the next response can remove them before it
     * adds its own.
     */
    private List<Marker> mResultMarkers = new ArrayList<>();

    /**
     * This list is shared with mMapAdapter. setData clears and refills it in place, so the adapter
     * must keep this same instance.
     */
    private List<TrashData> mTrashData = new ArrayList<>();
    private MapAdapter mMapAdapter;
    /**
     * Holds the point shown in the panel. It stays null until it is passed in or fetched.
     */
    NearbyRecycleListData mNearbyRecycleListData;

    /**
     * Kept as strings because they are sent as request parameters and also saved to preferences.
     */
    private String longitude;//经度
    private String latitude;//纬度
    /**
     * True only when no point came with the intent. In that case the first successful fix starts a
     * fetch.
     */
    private boolean isGetData = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    public void initData() {
        mTitleTv.setTitle("地图");
        // A bundle under this key is expected. The serialized point inside it may be null, and a
        // null point switches to fetching by location.
        mNearbyRecycleListData = (NearbyRecycleListData) getIntent().getBundleExtra("NearbyRecycleListData").getSerializable("NearbyRecycleListData");
        // Lays out the accepted trash types three per row.
        mRecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        mMapAdapter = new MapAdapter(this, R.layout.adatper_map_layout, mTrashData);
        mRecyclerview.setAdapter(mMapAdapter);


        if (mNearbyRecycleListData != null) {
            setData();
        } else {
            isGetData = true;
        }

        init();
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

    @Override
    protected void initSaveInstance(Bundle savedInstanceState) {
        super.initSaveInstance(savedInstanceState);
        // The MapView must receive onCreate with the saved state. The overrides below forward
        // resume, pause, save and destroy.
        mapView.onCreate(savedInstanceState);
    }

    private void setData() {
        if (mNearbyRecycleListData == null) {
            return;
        }
        mNoDataTv.setVisibility(View.GONE);
        mNameTv.setText(mNearbyRecycleListData.getName());
        mDistanceTv.setText("距我 " + mNearbyRecycleListData.getDistance());
        // Status 0 or 2 shows as in use with the green style. Any other value, for example 1,
        // shows as paused in grey.
        if (mNearbyRecycleListData.getStatus() == 0 || mNearbyRecycleListData.getStatus() == 2) {
            mStateTv.setText("正常使用");
            mStateTv.setTextColor(getResources().getColor(R.color.c_ff35cbad));
            mStateTv.setBackgroundResource(R.drawable.shap_35cbad_ffffff_20);
        } else {
            mStateTv.setText("暂停使用");
            mStateTv.setTextColor(getResources().getColor(R.color.ff7e7d7d));
            mStateTv.setBackgroundResource(R.drawable.shap_7e7d7d_ffffff_20);
        }
        mLocationTv.setText(mNearbyRecycleListData.getLocation_inform());
        mTimeTv.setText(mNearbyRecycleListData.getDescribe());
        // Clearing and refilling keeps the list instance the adapter holds, so
        // notifyDataSetChanged sees the new items.
        mTrashData.clear();
        mTrashData.addAll(mNearbyRecycleListData.getTrash());
        mMapAdapter.notifyDataSetChanged();
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_map_gps_tv:
                // There is nothing to navigate to until a point has been loaded.
                if (mNearbyRecycleListData == null) {
                    return;
                }
                toNaviMap(mNearbyRecycleListData.getLatitude(), mNearbyRecycleListData.getLongitude(), mNearbyRecycleListData.getLocation_inform());
                break;
            case R.id.activity_map_list_tv:
                IntentUtils.getInstence().intent(this, EquipmentlListActivity.class);
                break;
        }
    }

    private void getNearbyRecycleList() {
        // Saves the query centre for toNaviMap to use as the route start. After a camera move this
        // is the camera target, not necessarily the device position.
        SpUtil.getInstance(MapActivity.this).saveSpString("longitude", longitude);
        SpUtil.getInstance(MapActivity.this).saveSpString("latitude", latitude);
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("is_index", "0");
        new EasyRequestUtil<String>().requestBodyData("https://recycle.example/getNearbyRecycleList", params, new OnSuccessCallback<String>() {
            @Override
            public void success(String result) {
                dismissProgressDialog();
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    // errorMsg holds the numeric code and orderId holds the message text. That
                    // text is shown as a toast when the code is not 200.
                    int errorMsg = jsonObject.getInt("code");
                    String orderId = jsonObject.getString("msg");
                    String data = jsonObject.getString("data");

                    if (errorMsg == 200) {
                        // Empty data, whether "[]", "{}" or "", returns early and leaves the panel
                        // and the old markers unchanged.
                        if (data.equals("[]") || data.equals("{}") || data.equals("")) {
                            return;
                        }
                        // The whole response is parsed a second time, now into the typed model.
                        NearbyRecycleListModel nearbyRecycleListModel = new Gson().fromJson(result, NearbyRecycleListModel.class);
                        if (nearbyRecycleListModel.getData().size() > 0) {
                            // The first entry fills the panel. The loop below gives every entry
                            // its own marker.
                            mNearbyRecycleListData = nearbyRecycleListModel.getData().get(0);
                            setData();
                            // Old markers are removed first so that markers do not pile up across
                            // camera moves.
                            for (Marker oldMarker : mResultMarkers) {
                                oldMarker.remove();
                            }
                            mResultMarkers.clear();
                            for (int i = 0; i < nearbyRecycleListModel.getData().size(); i++) {
                                // Coordinates arrive as strings and are parsed into the LatLng for
                                // each marker.
                                Double latitude = Double.parseDouble(nearbyRecycleListModel.getData().get(i).getLatitude());
                                Double longitude = Double.parseDouble(nearbyRecycleListModel.getData().get(i).getLongitude());
                                LatLng marker = new LatLng(latitude, longitude);

                                mResultMarkers.add(aMap.addMarker(new MarkerOptions()
                                        .position(marker)
                                        .icon(BitmapDescriptorFactory
                                                .fromBitmap(BitmapFactory
                                                        .decodeResource(
                                                                getResources(),
                                                                R.mipmap.b)))
                                        .draggable(true)));
                            }
                        }
                    } else {
                        ToastUtil.showLongStrToast(MapActivity.this, orderId);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                // On a network error the dialog closes and a generic toast appears. The panel and
                // the markers keep their current content.
                dismissProgressDialog();
                ToastUtil.showShortServerToast(MapActivity.this);
            }
        });
    }

    /**
     * Tries two installed navigation apps in turn, checked by package name, and falls back to a
     * web map. The second app is given the stored preference coordinates as the start, and the web
     * map also receives them.
     */
    private void toNaviMap(String lat, String lng, String name) {
        if (PhoneUtil.isAvilible(this, "com.baidu.BaiduMap")) {
            try {
                // Intent.getIntent parses an intent: URI that carries its own scheme and package.
                // A malformed string throws URISyntaxException, which is caught here.
                Intent intent2 = Intent
                        .getIntent("intent://map/direction?"
                                + "destination=latlng:" + lat + "," + lng
                                + "|name:" + name
                                + "&mode=driving&" + "&src=appname"
                                + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");


                startActivity(intent2); // 启动调用
            } catch (URISyntaxException e) {
            }
        } else if (PhoneUtil.isAvilible(this, "com.autonavi.minimap")) {
            try {
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.VIEW");
                intent2.addCategory("android.intent.category.DEFAULT");

                // Start latitude and longitude come from preferences, where the last nearby
                // request saved them. Each defaults to "" if nothing has been saved yet.
                intent2.setData(Uri.parse("amapuri://route/plan/?sid=BGVIS1&slat="
                        + SpUtil.getInstance(MapActivity.this)
                        .getSpString("latitude", "")
                        + "&slon="
                        + SpUtil.getInstance(MapActivity.this)
                        .getSpString("longitude", "") + "&sname="
                        + "我的位置" + "&did=BGVIS2&dlat="
                        + lat + "&dlon=" + lng + "&dname=" + name + "&dev=0&t=0"));
                startActivity(intent2);
            } catch (Exception e) {
                // Any exception from the route-plan launch, such as no activity accepting that
                // URI, leads to a second try with the navi URI.
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.VIEW");
                intent2.addCategory("android.intent.category.DEFAULT");
                intent2.setData(Uri.parse("androidamap://navi?sourceApplication="
                        + "appname"
                        + "&poiname="
                        + "fangheng"
                        + "&lat="
                        + lat + "&lon=" + lng + "&dev=" + 1
                        + "&style=2"));
                startActivity(intent2);
            }
        } else {
            openWebMap(SpUtil.getInstance(MapActivity.this)
                            .getSpString("latitude", ""),
                    SpUtil.getInstance(MapActivity.this)
                            .getSpString("longitude", ""), "我的位置", lat, lng, name);
        }
    }

    private void openWebMap(String Latitude, String Longitude,
                            String Name, String end_Latitude, String end_Longitude, String bulk_name) {

        // The city comes from preferences and falls back to the given default. OpenLocalMapUtil
        // assembles the complete URI.
        Uri uri = Uri.parse(OpenLocalMapUtil.getWebBaiduMapUri(Latitude, Longitude,
                Name, end_Latitude, end_Longitude, bulk_name, SpUtil
                        .getInstance(MapActivity.this).getSpString("addresscity",
                        "宁波"), "xmind"));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * 初始化
     */
    private void init() {
        // getMap and setUpMap run only while aMap is unset, so the map setup happens once.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Appending "" yields the decimal text, for example 30.5 becomes "30.5", which is
                // then sent and stored.
                longitude = cameraPosition.target.longitude + "";//经度
                latitude = cameraPosition.target.latitude + "";//纬度
                // Every finished camera move issues a new nearby request centred on the camera
                // target.
                getNearbyRecycleList();
            }
        });

        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // Runs once the map has loaded, because the centre marker needs the map's
                // projection to turn the camera target into screen pixels.
                addMarkerInScreenCenter(null);
            }
        });
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Registering this activity makes AMap call activate when it wants location, and
        // deactivate when it stops.
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // A fully transparent stroke and fill hide the accuracy circle around the location dot.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        // deactivate stops and destroys the client and nulls it. activate builds a new one the
        // next time AMap requests location.
        deactivate();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        // The client may already be null here because onPause's deactivate cleared it.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored once deactivate has nulled mListener.
        if (mListener != null && amapLocation != null) {
            // Only error code 0 counts as success. Any other code produces a toast that shows the
            // code and its info text.
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点

                LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // Centres the camera on the fix at zoom level 16.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));


                // Runs only when no point came with the intent. Otherwise the passed point stays
                // in the panel until a camera-finish request replaces it.
                if (isGetData) {
                    latitude = amapLocation.getLatitude() + "";//纬度
                    longitude = amapLocation.getLongitude() + "";//经度
                    getNearbyRecycleList();
                }

            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                ToastUtil.showLongStrToast(MapActivity.this, errText);
            }
        }
    }


    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // A client is created only when none exists. setOnceLocation(true) asks for a single fix
        // rather than continuous updates.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            // 设置定位回调监听
            mlocationClient.setLocationListener(this);
            mLocationOption = new AMapLocationClientOption();
            // 设置为高精度定位模式
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();//启动定位
        }
    }


    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Nulling the listener makes onLocationChanged ignore any fix that arrives late.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }


    /**
     * 在屏幕中心添加固定的定位标记
     */
    private void addMarkerInScreenCenter(LatLng locationLatLng) {
        // Converts the current camera target into a screen point, so the marker can be pinned at
        // that pixel.
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        locationMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)//锚点设为图标中心
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.mapa)));
        //设置Marker在屏幕上,不跟随地图移动
        locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        // A z-index of 1 draws it above markers that have a lower z-index.
        locationMarker.setZIndex(1);
    }
}
