/*
 * Screen that lists nearby recycling devices. initData sets the title and requests the list for
 * the saved coordinates, and a successful reply fills mTrashData and attaches a vertical list
 * adapter. A progress dialog covers the request and is dismissed on both success and error.
 */
package com.haibin.spaceman.ui.home;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.EquipmentListAdapter;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.NearbyRecycleListData;
import com.haibin.spaceman.beans.NearbyRecycleListModel;
import com.haibin.spaceman.customview.MyTitleView;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.SpUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//回收设备列表
public class EquipmentlListActivity extends BaseActivity {

    /**
     * Assigned by EquipmentlListActivity$$ViewBinder before initData uses them.
     */
    MyTitleView actTitle;
    RecyclerView mRecyclerview;
    private EquipmentListAdapter mEquipmentListAdapter;
    private List<NearbyRecycleListData> mTrashData = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_equipmentl_list;
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

    @Override
    public void initData() {
        actTitle.setTitle("列表模式");
        getNearbyRecycleList();
    }

    private void getNearbyRecycleList() {
        // When no coordinates have been saved, fixed fallback longitude and latitude strings are
        // sent instead.
        String longitude = SpUtil.getInstance(this).getSpString("longitude", "121.53932064771652222");
        String latitude = SpUtil.getInstance(this).getSpString("latitude", "29.8870910959342595");
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("is_index", "0");
        new EasyRequestUtil<String>().requestBodyData("https://api.recycling-app.example/getNearbyRecycleList", map,
                new OnSuccessCallback<String>() {
                    @Override
                    public void success(String response) {
                        dismissProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            String data = jsonObject.getString("data");
                            if (code == 200) {
                                // The data value is read as a string, so an empty array, empty
                                // object or empty string means no devices. In that case the list
                                // is left unset and no message is shown.
                                if (!data.equals("[]")&&!data.equals("{}") && !data.equals("")) {
                                    Gson gson = new Gson();
                                    // The whole response is parsed, not the data string, and the
                                    // list is then taken from the model's own data field.
                                    NearbyRecycleListModel nearbyRecycleListModel = gson.fromJson(response, NearbyRecycleListModel.class);
                                    // Items are appended, so another successful call adds to the
                                    // existing list; the layout manager and adapter are rebuilt on
                                    // each success.
                                    mTrashData.addAll(nearbyRecycleListModel.getData());
                                    mRecyclerview.setLayoutManager(new LinearLayoutManager(EquipmentlListActivity.this));
                                    mEquipmentListAdapter = new EquipmentListAdapter(EquipmentlListActivity.this, R.layout.adatper_equipment_layout, mTrashData);
                                    mRecyclerview.setAdapter(mEquipmentListAdapter);
                                }
                            } else {
                                ToastUtil.showLongStrToast(EquipmentlListActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON, or that lacks code, msg or data,
                            // logs the error and shows the generic server toast; the dialog was
                            // already dismissed above.
                            e.printStackTrace();
                            ToastUtil.showShortServerToast(EquipmentlListActivity.this);
                        }
                    }
                }, new OnErrorCallback() {
                    @Override
                    public void error(Exception e) {
                        dismissProgressDialog();
                        ToastUtil.showShortServerToast(EquipmentlListActivity.this);
                    }
                });
    }
}
