/*
 * Runs a recycling session on a scanned machine. Tapping a listed bin whose status is "0" sends an
 * open command, and a 9-second timer then polls the door status each second. When the door reports
 * 200, an open leads to a confirm dialog whose answer sends a close with or without settlement,
 * and a close either updates that bin's row or starts settlement. Settlement re-requests until the
 * server answers 200, then the bill is parsed and BillActivity opened. A 60-second countdown on
 * the close button finishes the screen unless something restarts it.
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

/**
 * 智能回收
 */

public class RecoveryActivity extends BaseActivity {
    /**
     * Assigned by RecoveryActivity$$ViewBinder; sendCode also serves as the countdown label, and
     * clicking it starts settlement.
     */
    RecyclerView mRecyclerview;
    TextView sendCode;
    /**
     * Machine identifier from the scanned data, sent with every machine, polling and settlement
     * request.
     */
    private String imei;
    /**
     * Replaced in initData by the scan's trash list, which is then given to the adapter;
     * setNotifyDataChange edits entries of this list and then calls notifyDataSetChanged.
     */
    private List<TrashData> mTrashData = new ArrayList<>();
    private RecoveryAdapter mRecoveryAdapter;
    private ScanQrcodeData mScanQrcodeData;

    /**
     * Arguments of the last command the server accepted in getMachine, kept so that each tick of
     * timer2 can resend them to the door status request.
     */
    private int actionPollingDoorStatus;
    private int trash_idPollingDoorStatus;
    private int is_settlePollingDoorStatus;

    /**
     * Session countdown of 60 s ticking each second; the label shows whole seconds left, so 42500
     * ms gives 42500 / 1000 = 42. On expiry the activity finishes. It is cancelled while the
     * confirm dialog is open and restarted after each completed close.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            sendCode.setText("关门结束投递" + "(" + l / 1000 + ")" + "s");
        }

        @Override
        public void onFinish() {
            finish();
        }
    };

    /**
     * Ticks counted by timer2 since the current command was accepted; getMachine and a 200 reply
     * reset it, and a 10000/10001 reply raises the wrong dialog only once it has reached 8.
     */
    private int timerNum = 1;
    /**
     * True while the door status of the last accepted command has not yet been reported as 200.
     */
    private boolean isPolling = false;
    /**
     * Door polling window of 9 s at 1 s intervals; each tick bumps timerNum and sends one door
     * status request with the stored arguments. Replies come back asynchronously, so several
     * requests can be outstanding at once, which is what isPolling guards. On expiry only a toast
     * is shown.
     */
    private CountDownTimer timer2 = new CountDownTimer(9 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            timerNum++;
            getPollingDoorStatus(actionPollingDoorStatus, trash_idPollingDoorStatus, is_settlePollingDoorStatus);

        }

        @Override
        public void onFinish() {
            ToastUtil.showLongStrToast(RecoveryActivity.this, "计时结束");
        }
    };

    /**
     * Wrong dialogs shown in the current run of 10000/10001 replies; once it reaches 3, the next
     * such reply switches to the machine error dialog.
     */
    private int wrongNun = 0;

    /**
     * Consecutive 10000/10001 replies to settlement; reaching 90 stops retrying and opens
     * WaitActivity.
     */
    private int settlementNum = 0;

    @Override
    public void initData() {

        timer.start();

        mScanQrcodeData = (ScanQrcodeData) getIntent().getSerializableExtra("data");
        imei = mScanQrcodeData.getImei();
        if (mScanQrcodeData != null) {
            mTrashData = mScanQrcodeData.getTrash();
        }
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));

        mRecoveryAdapter = new RecoveryAdapter(this, R.layout.adatper_recovery_layout, mTrashData);
        mRecyclerview.setAdapter(mRecoveryAdapter);
        // The click is ignored when isFastClick returns false. Only a bin with status "0" sends an
        // open (action 1), with is_settle 0 because an open never settles.
        mRecoveryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!isFastClick()) {
                    return;
                }
                if (mTrashData.get(position).getStatus().equals("0")) {
                    getMachine(1, mTrashData.get(position).getId(), 0);
                }
            }
        });
    }

    /**
     * Shown after the door confirms an open; submit sends a close that settles (is_settle 1),
     * cancel sends a close without settlement (is_settle 0), both for the same bin.
     */
    private void setDialog(int trash_id) {
        ConfirmDialog dialog = new ConfirmDialog(RecoveryActivity.this, trash_id);
        dialog.setMonConfirmDialogListener(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void submit(int id) {
                getMachine(0, id, 1);
            }

            @Override
            public void cancel(int id) {
                getMachine(0, id, 0);
            }
        });
        dialog.showDialog();
    }

    @Override
    protected void onDestroy() {
        // Cancelling both timers keeps the countdown's finish() and further polling requests from
        // running after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        if (timer2 != null) {
            timer2.cancel();
        }
        super.onDestroy();
    }

    /**
     * Sends a machine command; on code 200 it hands over to door polling by storing the arguments,
     * clearing timerNum, setting isPolling and starting timer2. The progress dialog opened here
     * stays up until polling or an error dismisses it. is_settle is not sent and only decides what
     * follows the door's 200.
     */
    private void getMachine(int action, int trash_id, int is_settle) {
        showDialog();

        Map<String, Object> map = new HashMap<>();
        map.put("user_type", 1);
        // The token is read from shared preferences under "Authorization", or is empty if absent.
        map.put("token", SpUtil.getInstance(MyApplication.getApplication()).getSpString("Authorization", ""));
        map.put("type", 1);
        map.put("imei", imei);
        map.put("action", action);
        map.put("trash_id", trash_id);

        EasyRequestUtil<ResponseNodata> util = new EasyRequestUtil<ResponseNodata>();
        util.requestBodyData("https://api.recycle.example/machine", map, new OnSuccessCallback<ResponseNodata>() {
            @Override
            public void success(ResponseNodata data) {
                if (data.getCode() == 200) {
                    actionPollingDoorStatus = action;
                    trash_idPollingDoorStatus = trash_id;
                    is_settlePollingDoorStatus = is_settle;
                    timerNum = 0;
                    isPolling = true;
                    timer2.start();
                } else {
                    dismissProgresstDialog();
                    ToastUtil.showLongStrToast(RecoveryActivity.this, data.getMsg());
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgresstDialog();
                ToastUtil.showShortServerToast(RecoveryActivity.this);
            }
        });
    }


    /**
     * 每秒轮询一次柜门状态接口
     */
    private void getPollingDoorStatus(int action, int trash_id, int is_settle) {
        // Polls the door once for the given command; is_settle is always sent as the string "0",
        // and the argument only chooses the branch taken on a 200 reply.
        Map<String, Object> map = new HashMap<>();
        map.put("imei", imei);
        map.put("is_settle", "0");
        map.put("action", action);
        map.put("trash_id", trash_id);

        EasyRequestUtil<String> util = new EasyRequestUtil<String>();
        util.requestBodyData("https://api.recycle.example/pollingDoorStatus", map, new OnSuccessCallback<String>() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 200) {
                        // Requests already sent by earlier ticks can still return 200 after the
                        // first one was handled; isPolling lets only the first 200 per command run
                        // the follow-up, so the dialog or settlement is not repeated.
                        if (!isPolling) {
                            return;
                        }
                        isPolling = false;
                        timerNum = 0;
                        wrongNun = 0;
                        dismissProgresstDialog();
                        timer2.cancel();
                        // After an open, the main countdown stops so the session cannot expire
                        // while the confirm dialog waits, and the label is reset to show 60.
                        if (action == 1) {
                            setDialog(trash_id);
                            sendCode.setText("关门结束投递" + "(" + 60 + ")" + "s");
                            timer.cancel();
                        } else if (is_settle == 0) {
                            //更新RecyclerView数据
                            sendCode.setText("关门结束投递" + "(" + 60 + ")" + "s");
                            // Restarting the countdown begins again from the full 60 s.
                            timer.start();
                            setNotifyDataChange(jsonObject);
                        } else {
                            //结算
                            sendCode.setText("关门结束投递" + "(" + 60 + ")" + "s");
                            timer.start();
                            settlement();
                        }
                    } else if (code == 10000 || code == 10001) {
                        if (wrongNun < 3) {
                            if (timerNum >= 8) {
                                wrongNun++;
                                dismissProgresstDialog();
                                setWrongDialog(action, trash_id, is_settle);
                                timer2.cancel();
                            }
                        } else {
                            wrongNun = 0;
                            timerNum = 0;
                            dismissProgresstDialog();
                            setImeiWrongDialog();
                            timer2.cancel();
                        }
                    } else if (code == 10003) {
                        // 10003 shows the server message and ends the session.
                        dismissProgresstDialog();
                        ToastUtil.showLongStrToast(RecoveryActivity.this, msg);
                        finish();
                    } else {
                        // Any other code shows the message but leaves timer2 running, so later
                        // ticks keep polling.
                        dismissProgresstDialog();
                        ToastUtil.showLongStrToast(RecoveryActivity.this, msg);
                    }
                } catch (JSONException e) {
                    // A reply that fails to parse is only logged; the progress dialog and timer2
                    // are left as they are.
                    e.printStackTrace();
                }

            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgresstDialog();
                ToastUtil.showShortServerToast(RecoveryActivity.this);
            }
        });
    }

    /**
     * 更新RecyclerView数据
     */
    private void setNotifyDataChange(JSONObject jsonObject) throws JSONException {
        // Copies money and weight to every row whose numeric id, turned into a string, equals
        // trash_id; with no match nothing changes, but the list is still redrawn.
        JSONObject data = jsonObject.getJSONObject("data");
        String trash_id = data.getString("trash_id");
        String money = data.getString("money");
        String weight = data.getString("weight");
        for (int i = 0; i < mTrashData.size(); i++) {
            if ((mTrashData.get(i).getId() + "").equals(trash_id)) {
                mTrashData.get(i).setMoney(money);
                mTrashData.get(i).setWeight(weight);
            }
        }
        mRecoveryAdapter.notifyDataSetChanged();
    }

    /**
     * Offers a retry: submit sends one more door status request with the same arguments without
     * restarting timer2; cancel does nothing, so polling stays stopped.
     */
    private void setWrongDialog(int action, int trash_id, int is_settle) {
        new WrongDialog(RecoveryActivity.this).setMonConfirmDialogListener(new WrongDialog.onConfirmDialogListener() {
            @Override
            public void submit() {
                getPollingDoorStatus(action, trash_id, is_settle);
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Submit leaves the activity; cancel keeps it open with polling stopped.
     */
    private void setImeiWrongDialog() {
        new ImeiWrongDialog(RecoveryActivity.this).setMonConfirmDialogListener(new ImeiWrongDialog.onConfirmDialogListener() {
            @Override
            public void submit() {
                finish();
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only code 1002 closes this screen; other event codes are ignored.
        if (messageEvent.getCode() == 1002) {
            finish();
        }
    }


    /**
     * 结算
     */
    private void settlement() {
        // On each 10000/10001 reply the request is repeated at once, with no delay, until a 200
        // arrives, 90 replies have been counted or another code ends the loop; showDialog runs
        // again on each attempt.
        showDialog();

        Map<String, Object> map = new HashMap<>();
        map.put("imei", imei);

        EasyRequestUtil<String> util = new EasyRequestUtil<String>();
        util.requestBodyData("https://api.recycle.example/settlement", map, new OnSuccessCallback<String>() {
            @Override
            public void success(String json) {

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // The retry count is cleared before the bill data are parsed and the bill
                        // screen opened.
                        settlementNum = 0;
                        dismissProgresstDialog();

                        //跳转账单界面
                        setSettlementData(data);
                    } else if (code == 10000 || code == 10001) {
                        settlementNum++;
                        // Example: the 90th consecutive 10000/10001 reply makes settlementNum 90,
                        // which resets it and moves to WaitActivity instead of asking again.
                        if (settlementNum >= 90) {
                            dismissProgresstDialog();
                            settlementNum = 0;
                            Intent intent = new Intent(RecoveryActivity.this, WaitActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            settlement();
                        }
                    } else if (code == 10003) {
                        dismissProgresstDialog();
                        ToastUtil.showLongStrToast(RecoveryActivity.this, msg);
                        finish();
                    } else {
                        dismissProgresstDialog();
                        ToastUtil.showLongStrToast(RecoveryActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse errors, including those thrown by setSettlementData, are logged and
                    // their message shown as a toast.
                    ToastUtil.showLongStrToast(RecoveryActivity.this, e.getMessage());

                }

            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgresstDialog();
                ToastUtil.showShortServerToast(RecoveryActivity.this);
            }
        });
    }


    /**
     * delivery may arrive as an array or an object, so its raw string is parsed with JSONTokener
     * to choose the branch; any other kind of value leaves the list empty. total and show_red are
     * required, and a missing one throws JSONException to settlement.
     */
    private void setSettlementData(JSONObject data) throws JSONException {
        SettlementData settlementData = new SettlementData();

        List<TrashData> deliveryList = new ArrayList<>();
        Object delivery1 = new JSONTokener(data.getString("delivery")).nextValue();
        if (delivery1 instanceof JSONArray) {
            //是json数组
            JSONArray delivery = data.getJSONArray("delivery");
            // Only the first element is read; it is treated as an object whose values each
            // describe one delivery, and real_weight is not read in this form.
            if (delivery.length() > 0) {
                JSONObject jsonObject = (JSONObject) delivery.get(0);
                //取出 jsonData中的key
                Iterator iterator = jsonObject.keys();
                List<String> keys = new ArrayList<>();
                while (iterator.hasNext()) {
                    //获取key放到集合中
                    keys.add(iterator.next().toString());
                }

                for (int i = 0; i < keys.size(); i++) {
                    JSONObject deliveryData = jsonObject.getJSONObject(keys.get(i));
                    if (deliveryData != null) {
                        TrashData myDeliveryData = new TrashData();
                        myDeliveryData.setMoney(deliveryData.getString("money"));
                        myDeliveryData.setTrash_id(deliveryData.getString("trash_id"));
                        myDeliveryData.setWeight(deliveryData.getString("weight"));
                        deliveryList.add(myDeliveryData);
                    }
                }
            }
        } else if (delivery1 instanceof JSONObject) {
            //是json对象
            JSONObject delivery = data.getJSONObject("delivery");
            //取出 jsonData中的key
            Iterator iterator = delivery.keys();
            // Each value of the delivery object becomes one TrashData, here including real_weight.
            List<String> keys = new ArrayList<>();
            while (iterator.hasNext()) {
                //获取key放到集合中
                keys.add(iterator.next().toString());
            }
            for (int i = 0; i < keys.size(); i++) {
                JSONObject deliveryData = delivery.getJSONObject(keys.get(i));
                if (deliveryData != null) {
                    TrashData myDeliveryData = new TrashData();
                    myDeliveryData.setMoney(deliveryData.getString("money") + "");
                    myDeliveryData.setTrash_id(deliveryData.getString("trash_id") + "");
                    myDeliveryData.setWeight(deliveryData.getString("weight") + "");
                    myDeliveryData.setReal_weight(deliveryData.getString("real_weight") + "");
                    deliveryList.add(myDeliveryData);
                }
            }
        }

        settlementData.setTotal(data.getString("total"));
        settlementData.setShow_red(data.getString("show_red"));
        settlementData.setDelivery(deliveryList);

        // The data go to BillActivity under the key "settlementData", and finish() keeps back
        // navigation from returning here.
        Bundle bundle = new Bundle();
        bundle.putSerializable("settlementData", settlementData);
        IntentUtils.getInstence().intent(this, BillActivity.class, "settlementData", bundle);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recovery;
    }

    @Override
    public boolean haveEventBus() {
        return true;
    }


    /**
     * Runs on a click of the close button and goes straight to settlement without a door command.
     */
    public void onViewClicked() {
        settlement();
    }
}
