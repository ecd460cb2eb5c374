/*
 * Settlement screen that reads a SettlementData from the launching intent, shows the total, and
 * lists the delivered items either as a single row or in a two-column grid. When the settlement
 * flags a red envelope, a second image is shown; tapping it sends an encrypted, signed claim for
 * the total and shows the reply in a BillDialog. On open it shows a progress dialog and fires two
 * requests. One asks for a settlement-scene popup, and the other refreshes the stored user info
 * and posts event 1003 on the default EventBus.
 */
package com.haibin.spaceman.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.BillAdapter;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.ActivityListData;
import com.haibin.spaceman.beans.MessageEvent;
import com.haibin.spaceman.beans.ResponseNoModel;
import com.haibin.spaceman.beans.SettlementData;
import com.haibin.spaceman.beans.TrashData;
import com.haibin.spaceman.beans.UserInfoData;
import com.haibin.spaceman.customview.BillDialog;
import com.haibin.spaceman.customview.HomeDialog;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.RSAAndroid;
import com.haibin.spaceman.util.RSAUtil;
import com.haibin.spaceman.util.SpUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

//结算单
public class BillActivity extends BaseActivity {
    /**
     * Package-private so BillActivity$$ViewBinder can assign them; they are null until binding
     * runs and again after unbind.
     */
    RecyclerView mRecyclerview;
    TextView activityBillBtn;
    TextView activityBillNumTv;
    LinearLayout activityBillLl;
    LinearLayout oneLl;
    TextView mNameTv;
    TextView mNumTv;
    ImageView mIv;
    ImageView mIv2;

    private BillAdapter mBillAdapter;
    private List<TrashData> mTrashData = new ArrayList<>();

    /**
     * Set in initData and read again by receivetasksaward, which builds both the claim amount and
     * the signature from its total.
     */
    SettlementData settlementData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

    @Override
    public void initData() {
        // The launching intent must carry a bundle under "settlementData" holding the
        // SettlementData under the same key; mTrashData then refers to its delivery list.
        Bundle extras = getIntent().getBundleExtra("settlementData");
        settlementData = (SettlementData) extras.getSerializable("settlementData");
        mTrashData = settlementData.getDelivery();
        // Only the string "1" shows the claim image and the settle artwork; any other value hides
        // the claim image and shows the plain bill artwork. getShow_red must not return null,
        // since equals is called on it.
        if (settlementData.getShow_red().equals("1")) {
            mIv2.setVisibility(View.VISIBLE);
            mIv.setImageResource(R.mipmap.settle_1);
        } else {
            mIv2.setVisibility(View.GONE);
            mIv.setImageResource(R.mipmap.bill_1);
        }
        mIv2.setOnClickListener(v -> {
            receivetasksaward();
        });
        // An empty delivery list hides the whole list block, but the size check below still takes
        // the grid branch and gives the grid an empty adapter.
        if (mTrashData.size() <= 0) {
            activityBillLl.setVisibility(View.GONE);
        }
        activityBillNumTv.setText(settlementData.getTotal());
        // Exactly one item uses the fixed single row instead of the grid. For example, one item
        // with money 3.5 and trash_id "2" shows 3.5 next to 金属, while three items fill a
        // two-column grid of two rows.
        if (mTrashData.size() == 1) {
            oneLl.setVisibility(View.VISIBLE);
            mRecyclerview.setVisibility(View.GONE);
            mNumTv.setText(mTrashData.get(0).getMoney() + "");
            // Ids "1" to "7" map to fixed labels, with "3" and "7" both shown as 纸类; any other id
            // leaves the name text as the layout set it.
            switch (mTrashData.get(0).getTrash_id()) {
                case "1":
                    mNameTv.setText("饮料瓶");
                    break;
                case "2":
                    mNameTv.setText("金属");
                    break;
                case "3":
                    mNameTv.setText("纸类");
                    break;
                case "4":
                    mNameTv.setText("布料");
                    break;
                case "5":
                    mNameTv.setText("塑料");
                    break;
                case "6":
                    mNameTv.setText("玻璃");
                    break;
                case "7":
                    mNameTv.setText("纸类");
                    break;
            }
        } else {
            oneLl.setVisibility(View.GONE);
            mRecyclerview.setVisibility(View.VISIBLE);
            mRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
            mBillAdapter = new BillAdapter(this, R.layout.adatper_bill_layout, mTrashData);
            mRecyclerview.setAdapter(mBillAdapter);
        }
        // The progress dialog shown here is dismissed by whichever callback runs first, either
        // getPopup's success path or any getUserInfo path.
        showDialog();
        getUserInfo();
        getPopup();
    }

    /**
     * Asks the server whether a popup belongs on the settlement scene for client type "2". A 200
     * reply whose data is neither "{}" nor empty is parsed into ActivityListData, and a type-2
     * HomeDialog appears only when its is_show flag is set. A non-200 code shows the server
     * message, and a reply missing code, msg or data makes org.json throw and is only logged.
     */
    private void getPopup() {
        Map<String, Object> map = new HashMap<>();
        map.put("client_type", "2");
        map.put("scene", "settlement");
        new EasyRequestUtil<String>().requestBodyData("https://api.recycling-app.example/getPopup", map,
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
                                if (!data.equals("{}") && !data.equals("")) {
                                    Gson gson = new Gson();
                                    ActivityListData activityData = gson.fromJson(data, ActivityListData.class);
                                    if (activityData.isIs_show()) {
                                        new HomeDialog(BillActivity.this, 2, activityData).showDialog();
                                    }
                                }
                            } else {
                                ToastUtil.showLongStrToast(BillActivity.this, msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new OnErrorCallback() {
                    @Override
                    public void error(Exception e) {
                        ToastUtil.showShortServerToast(BillActivity.this);
                    }
                });
    }

    /**
     * Bound to the bottom button by the view binder; it just closes the screen.
     */
    public void onViewClicked() {
        finish();
    }

    /**
     * Sends an empty body. On code 200 it parses data into UserInfoData, saves it through SpUtil,
     * and then posts a MessageEvent with code 1003 so subscribers elsewhere can react to the
     * stored profile. Every success, parse-failure and error path dismisses the progress dialog.
     */
    private void getUserInfo() {
        HashMap<String, Object> map = new HashMap<>();
        new EasyRequestUtil<String>().requestBodyData("https://api.recycling-app.example/getUserInfo", map,
                new OnSuccessCallback<String>() {
                    @Override
                    public void success(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            String data = jsonObject.getString("data");
                            if (code == 200) {
                                dismissProgressDialog();
                                Gson gson = new Gson();
                                UserInfoData userData = gson.fromJson(data, UserInfoData.class);
                                SpUtil.getInstance(BillActivity.this).setUserInfo(userData);
                                MessageEvent messageEvent = new MessageEvent();
                                messageEvent.setCode(1003);
                                EventBus.getDefault().post(messageEvent);
                            } else {
                                dismissProgressDialog();
                                ToastUtil.showLongStrToast(BillActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            dismissProgressDialog();
                            e.printStackTrace();
                        }
                    }
                }, new OnErrorCallback() {
                    @Override
                    public void error(Exception e) {
                        dismissProgressDialog();
                        ToastUtil.showShortServerToast(BillActivity.this);
                    }
                });
    }


    /**
     * Claims the red envelope for the settlement total. The total is wrapped as "!sp" + total +
     * "mans!" (a total of "12.5" gives "!sp12.5mans!") and MD5-hashed, and the hash is
     * RSA-encrypted as the signing key passed to requestBodyData2. The total itself is
     * RSA-encrypted into the money field.
     */
    private void receivetasksaward() {
        showDialog();

        String appkey = "!sp" + settlementData.getTotal() + "mans!";
        String appkeyMd5 = RSAUtil.strMD5(appkey);
        String money = RSAAndroid.rsaEncode(this, settlementData.getTotal());//加密

        String signKey = RSAAndroid.rsaEncode(this, appkeyMd5);//加密

        Map<String, Object> map = new HashMap<>();
        map.put("money", money);

        new EasyRequestUtil<ResponseNoModel>().requestBodyData2("https://api.recycling-app.example/giftRedEnvelopes", map, signKey,
                new OnSuccessCallback<ResponseNoModel>() {
                    @Override
                    public void success(ResponseNoModel response) {
                        dismissProgressDialog();
                        // On 200 the reply data is shown in a BillDialog and user info is fetched
                        // again, so the saved profile and the 1003 event are refreshed after the
                        // claim; other codes show the server message.
                        if (response.getCode() == 200) {
                            BillDialog billDialog = new BillDialog(BillActivity.this, response.getData());
                            billDialog.showDialog();
                            getUserInfo();
                        } else {
                            ToastUtil.showLongStrToast(BillActivity.this, response.getMsg());
                        }
                    }
                }, new OnErrorCallback() {
                    @Override
                    public void error(Exception e) {
                        dismissProgressDialog();
                        ToastUtil.showShortServerToast(BillActivity.this);
                    }
                });
    }
}
