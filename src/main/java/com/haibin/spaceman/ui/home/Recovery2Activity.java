/*
 * Runs one recycling session for a scanned device. It lists the device's trash compartments, sends
 * an action-1 request when the user taps a compartment with status "0", then polls door status
 * until the server reports success or the retry limits are reached. A one-minute CountDownTimer
 * shows the remaining seconds on the close button and finishes the activity at zero; it is
 * cancelled while a confirm dialog is open and restarted after each successful action-0 poll.
 * Tapping the button, or confirming the dialog, runs settlement, which also polls until it
 * succeeds and then passes the parsed bill to BillActivity. The counters actionNum, actionNum2,
 * wrongNun and settlementNum are shared by these chained request callbacks.
 */
package com.haibin.spaceman.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.spaceman.MyApplication;
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.RecoveryAdapter;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.MessageEvent;
import com.haibin.spaceman.beans.ResponseNodata;
import com.haibin.spaceman.beans.ScanQrcodeData;
import com.haibin.spaceman.beans.SettlementData;
import com.haibin.spaceman.beans.TrashData;
import com.haibin.spaceman.customview.ConfirmDialog;
import com.haibin.spaceman.customview.ImeiWrongDialog;
import com.haibin.spaceman.customview.WrongDialog;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.SpUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Recovery2Activity extends BaseActivity {


    /**
     * Assigned by Recovery2Activity$$ViewBinder; shows one row for each entry of mTrashData.
     */
    RecyclerView mRecyclerview;


    /**
     * Label of the close button; the timer rewrites it every second with the seconds left, and
     * clicks on it go to onViewClicked.
     */
    TextView sendCode;

    private String imei;
    private ScanQrcodeData mScanQrcodeData;
    /**
     * Replaced in initData by the scanned data's list; the adapter is built on that same list
     * object, so setNotifyDataChange edits rows in place and then notifies.
     */
    private List<TrashData> mTrashData = new ArrayList<>();
    private RecoveryAdapter mRecoveryAdapter;

    /**
     * Counts 60000 ms in 1000 ms steps, so at millisUntilFinished 42000 the label ends in "(42)s".
     * onFinish closes the screen unless a successful poll or dialog path has restarted or
     * cancelled the timer first.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            sendCode.setText("关门结束投递(" + millisUntilFinished / 1000 + ")s");
        }

        @Override
        public void onFinish() {
            finish();
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_recovery;
    }

    @Override
    public void initData() {
        // Started before the intent data is read, so the one-minute limit runs from the moment the
        // screen opens.
        timer.start();
        mScanQrcodeData = (ScanQrcodeData) getIntent().getSerializableExtra("data");

        imei = mScanQrcodeData.getImei();

        if (mScanQrcodeData != null) {
            mTrashData = mScanQrcodeData.getTrash();
        }
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecoveryAdapter = new RecoveryAdapter(this, R.layout.adatper_recovery_layout, mTrashData);
        mRecyclerview.setAdapter(mRecoveryAdapter);
        mRecoveryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only when isFastClick returns true and the tapped compartment's status is "0" is
                // an action-1 request sent for that compartment id; taps on rows with other
                // statuses are ignored.
                if (isFastClick()) {
                    if (mTrashData.get(position).getStatus().equals("0")) {
                        getMachine(1, mTrashData.get(position).getId(), 0);
                    }
                }
            }
        });
    }

    /**
     * Shows a ConfirmDialog for one compartment. Both buttons send an action-0 request for it:
     * submit asks for settlement afterwards (is_settle 1), cancel does not (is_settle 0).
     */
    private void setDialog(int trashId) {
        ConfirmDialog mConfirmDialog = new ConfirmDialog(this, trashId);
        mConfirmDialog.setMonConfirmDialogListener(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void submit(int trashId) {
                getMachine(0, trashId, 1);
            }

            @Override
            public void cancel(int trashId) {
                getMachine(0, trashId, 0);

            }
        });
        mConfirmDialog.showDialog();
    }

    @Override
    public boolean haveEventBus() {
        return true;
    }

    /**
     * Bound click target; goes straight to settlement without any machine action first.
     */
    public void onViewClicked() {
        settlement();


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and the pending onFinish once the screen is being
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }


    //trahs_id 垃圾格子id  is_settle 0不结算 1结算
    private void getMachine(int action, int trahs_id, int is_settle) {
        // The progress dialog stays up across poll retries and is dismissed by the poll's outcome
        // or by a failure of this request.
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("user_type", 1);
        // The token is read from shared preferences under the key "Authorization", with an empty
        // string if it is absent.
        map.put("token", SpUtil.getInstance(MyApplication.getApplication()).getSpString("Authorization", ""));

        map.put("type", 1);
        map.put("imei", imei);
        map.put("action", action);
        map.put("trash_id", trahs_id);

        EasyRequestUtil easyRequestUtil = new EasyRequestUtil();
        easyRequestUtil.requestBodyData("https://recycle-api.example/machine", map, new OnSuccessCallback<ResponseNodata>() {
            @Override
            public void success(ResponseNodata result) {
                // On 200 the door-status poll starts. With action 1, is_settle is always 0. With
                // action 0, the caller's is_settle is passed on unchanged, because the 1 and 0
                // branches forward the same value.
                if (result.getCode() == 200) {
                    if (action == 1) {
                        getPollingDoorStatus(action, trahs_id, 0);
                    } else {
                        if (is_settle == 1) {
                            getPollingDoorStatus(action, trahs_id, 1);
                        } else {
                            getPollingDoorStatus(action, trahs_id, 0);
                        }
                    }
                } else {
                    dismissProgressDialog();
                    ToastUtil.showLongStrToast(Recovery2Activity.this, result.getMsg());
                }

            }

        }, new OnErrorCallback() {
            @Override
            public void error(Exception exception) {
                dismissProgressDialog();
                ToastUtil.showShortServerToast(Recovery2Activity.this);
            }
        });
    }

    //is_settle 0不结算 1结算
    private void getPollingDoorStatus(int action, int trahs_id, int is_settle) {
        // Sends one door-status request. On codes 10000 or 10001 the success callback calls this
        // method again, so polling runs one request at a time with no wait other than the network
        // round trip.
        Map<String, Object> map = new HashMap<>();
        map.put("imei", imei);
        map.put("is_settle", "0");
        map.put("action", action);
        map.put("trash_id", trahs_id);

        EasyRequestUtil easyRequestUtil = new EasyRequestUtil();
        easyRequestUtil.requestBodyData("https://recycle-api.example/pollingDoorStatus", map, new OnSuccessCallback<String>() {
            @Override
            public void success(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 200) {
                        // Success resets actionNum and wrongNun so that the next compartment
                        // starts with a fresh retry budget.
                        actionNum = 0;
                        wrongNun = 0;
                        dismissProgressDialog();
                        // After action 1 the user must answer setDialog, so the timer is cancelled
                        // and the label set back to 60. After action 0 the timer restarts from 60
                        // s, and then either the row is updated or settlement starts.
                        if (action == 1) {
                            setDialog(trahs_id);
                            sendCode.setText("关门结束投递(60)s");
                            timer.cancel();
                        } else {
                            if (is_settle == 0) {
                                sendCode.setText("关门结束投递(60)s");
                                timer.start();
                                setNotifyDataChange(jsonObject);
                            } else {
                                sendCode.setText("关门结束投递(60)s");
                                timer.start();
                                settlement();
                            }
                        }

                    } else if (code == 10000) {
                        // Worked case: 89 consecutive 10000 replies keep polling. The 90th resets
                        // both counts and adds a strike to wrongNun. Strikes 1 and 2 go to
                        // setWrongDialog. The 3rd opens ImeiWrongDialog when is_settle is 0,
                        // otherwise it opens WaitActivity and closes this screen.
                        actionNum = actionNum + 1;
                        if (actionNum >= 90) {
                            actionNum2 = 0;
                            actionNum = 0;
                            wrongNun = wrongNun + 1;
                            if (wrongNun >= 3) {
                                wrongNun = 0;
                                if (is_settle == 0) {
                                    setImeiWrongDialog();
                                } else {
                                    Intent intent = new Intent(Recovery2Activity.this, WaitActivity.class);
                                    startActivity(intent);
                                    finish();
                                }

                            } else {
                                setWrongDialog(action, trahs_id, is_settle);
                            }
                        } else {
                            getPollingDoorStatus(action, trahs_id, is_settle);
                        }

                    } else if (code == 10001) {
                        // Code 10001 clears actionNum and counts in actionNum2, with the same
                        // 90-reply and three-strike limits. Here, however, the third strike opens
                        // ImeiWrongDialog whatever is_settle is.
                        actionNum = 0;
                        actionNum2 = actionNum2 + 1;
                        if (actionNum2 >= 90) {
                            actionNum2 = 0;
                            wrongNun = wrongNun + 1;
                            if (wrongNun >= 3) {
                                wrongNun = 0;
                                setImeiWrongDialog();
                            } else {
                                setWrongDialog(action, trahs_id, is_settle);
                            }
                        } else {
                            getPollingDoorStatus(action, trahs_id, is_settle);
                        }
                    } else {
                        dismissProgressDialog();
                        ToastUtil.showLongStrToast(Recovery2Activity.this, msg);
                    }

                } catch (JSONException e) {
                    // A reply without an int code or a msg string, or one that is not a JSON
                    // object, ends up here and the parser's message is shown.
                    e.printStackTrace();
                    dismissProgressDialog();
                    ToastUtil.showLongStrToast(Recovery2Activity.this, e.getMessage());
                }

            }

        }, new OnErrorCallback() {
            @Override
            public void error(Exception exception) {
                dismissProgressDialog();
                ToastUtil.showShortServerToast(Recovery2Activity.this);
            }
        });

    }

    /**
     * Finds the rows whose id, as text, equals the reply's trash_id and copies money and weight
     * into them. With no match nothing changes, but the adapter is still notified. A missing data
     * object or key throws JSONException, which the caller shows as a toast.
     */
    private void setNotifyDataChange(JSONObject jsonObject) throws JSONException {
        JSONObject dataJsonObject = jsonObject.getJSONObject("data");
        String trash_id = dataJsonObject.getString("trash_id");
        String money = dataJsonObject.getString("money");
        String weight = dataJsonObject.getString("weight");
        for (int i = 0; i < mTrashData.size(); i++) {
            if (("" + mTrashData.get(i).getId()).equals(trash_id)) {
                mTrashData.get(i).setMoney(money);
                mTrashData.get(i).setWeight(weight);
            }
        }
        mRecoveryAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a WrongDialog whose submit shows progress again and resumes polling with the same
     * arguments. actionNum and actionNum2 are already zero at that point, while wrongNun keeps its
     * strike count; cancel does nothing.
     */
    private void setWrongDialog(int action, int trash_id, int is_settle) {
        WrongDialog mWrongDialog = new WrongDialog(Recovery2Activity.this);
        mWrongDialog.setMonConfirmDialogListener(new WrongDialog.onConfirmDialogListener() {
            @Override
            public void submit() {
                showDialog();
                getPollingDoorStatus(action, trash_id, is_settle);
            }

            @Override
            public void cancel() {

            }
        });
        // Progress is dismissed because polling has stopped at this point.
        dismissProgressDialog();
    }

    /**
     * Submit closes the screen; cancel leaves it open with polling stopped.
     */
    private void setImeiWrongDialog() {
        ImeiWrongDialog mImeiWrongDialog = new ImeiWrongDialog(this);
        mImeiWrongDialog.setMonConfirmDialogListener(new ImeiWrongDialog.onConfirmDialogListener() {
            @Override
            public void submit() {
                finish();
            }

            @Override
            public void cancel() {

            }
        });
        dismissProgressDialog();

    }

    /**
     * A MessageEvent with code 1002 closes this screen and other codes are ignored; delivery on
     * the main thread keeps finish on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent EventMessage) {
        switch (EventMessage.getCode()) {
            case 1002: {
                finish();
                break;
            }
        }
    }


    /**
     * Poll counters shared by every getPollingDoorStatus call: actionNum counts consecutive 10000
     * replies, actionNum2 counts 10001 replies, and wrongNun counts how many times either count
     * reached 90.
     */
    private int actionNum = 0;
    private int actionNum2 = 0;
    private int wrongNun = 0;

    /**
     * Counts 10000 replies to settlement; it is reset on 200 and after reaching 90.
     */
    private int settlementNum = 0;

    //结算
    private void settlement() {
        // The callback calls settlement again while the reply is 10000 or 10001, and each call
        // shows the progress dialog again. 10000 replies are limited to 90, after which
        // WaitActivity opens and this screen closes.
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("imei", imei);

        EasyRequestUtil easyRequestUtil = new EasyRequestUtil();
        easyRequestUtil.requestBodyData("https://recycle-api.example/settlement", map, new OnSuccessCallback<String>() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        settlementNum = 0;
                        dismissProgressDialog();
                        setSettlementData(data);
                    } else if (code == 10000) {
                        settlementNum = settlementNum + 1;
                        if (settlementNum >= 90) {
                            dismissProgressDialog();
                            settlementNum = 0;
                            Intent intent = new Intent(Recovery2Activity.this, WaitActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            settlement();
                        }


                    } else if (code == 10001) {
                        settlement();
                    } else {
                        dismissProgressDialog();
                        ToastUtil.showLongStrToast(Recovery2Activity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                    ToastUtil.showLongStrToast(Recovery2Activity.this, e.getMessage());
                }

            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception exception) {
                dismissProgressDialog();
                ToastUtil.showShortServerToast(Recovery2Activity.this);
            }
        });
    }

    /**
     * Accepts delivery either as an array, of which only the first element is read, or as an
     * object. In both shapes each key maps to an object holding money, trash_id and weight, and
     * only the object shape also reads real_weight. Example: delivery {"a":{…},"b":{…}} gives two
     * TrashData entries, in the order keys returns them.
     */
    private void setSettlementData(JSONObject result) throws JSONException {
        SettlementData mSettlementData = new SettlementData();
        List<TrashData> trashDataList = new ArrayList<>();
        // The delivery value is parsed again from its string form only to learn whether it is an
        // array or an object.
        Object object = new JSONTokener(result.getString("delivery")).nextValue();
        if (object instanceof JSONArray) {
            JSONArray mjsonArray = result.getJSONArray("delivery");
            if (mjsonArray.length() > 0) {
                JSONObject mJSONObject = (JSONObject) mjsonArray.get(0);
                Iterator iterator = mJSONObject.keys();
                List<String> list = new ArrayList<>();
                while (iterator.hasNext()) {
                    list.add(iterator.next().toString());
                }
                for (int i = 0; i < list.size(); i++) {
                    JSONObject mJSONObject2 = mJSONObject.getJSONObject(list.get(i));
                    if (mJSONObject2 != null) {
                        TrashData mTrashData = new TrashData();
                        mTrashData.setMoney(mJSONObject2.getString("money"));
                        mTrashData.setTrash_id(mJSONObject2.getString("trash_id"));
                        mTrashData.setWeight(mJSONObject2.getString("weight"));
                        trashDataList.add(mTrashData);
                    }
                }
            }
        } else if (object instanceof JSONObject) {
            JSONObject mJSONObject = result.getJSONObject("delivery");
            Iterator iterator = mJSONObject.keys();
            List<String> list = new ArrayList<>();
            while (iterator.hasNext()) {
                list.add(iterator.next().toString());
            }
            for (int i = 0; i < list.size(); i++) {
                JSONObject mJSONObject2 = mJSONObject.getJSONObject(list.get(i));
                if (mJSONObject2 != null) {
                    TrashData mTrashData = new TrashData();
                    mTrashData.setMoney("" + mJSONObject2.getString("money"));
                    mTrashData.setTrash_id("" + mJSONObject2.getString("trash_id"));
                    mTrashData.setWeight("" + mJSONObject2.getString("weight"));
                    mTrashData.setReal_weight("" + mJSONObject2.getString("real_weight"));
                    trashDataList.add(mTrashData);
                }
            }
        }
        // total and show_red must be present; otherwise JSONException reaches settlement's catch
        // and the screen stays open.
        mSettlementData.setTotal(result.getString("total"));
        mSettlementData.setShow_red(result.getString("show_red"));
        mSettlementData.setDelivery(trashDataList);
        Bundle bundle = new Bundle();
        bundle.putSerializable("settlementData", mSettlementData);
        // The bill is passed under the key "settlementData", and this screen finishes, so going
        // back from BillActivity does not return here.
        IntentUtils.getInstence().intent(this, BillActivity.class, "settlementData", bundle);
        finish();
    }


}
