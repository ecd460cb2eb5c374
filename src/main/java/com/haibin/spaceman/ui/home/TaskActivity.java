/*
 * Daily task screen showing the stored user's picture and name and two three-column grids of tasks
 * from the server, with an empty-state label under each grid. Tapping a task whose status is 1
 * calls receivetasksaward. It sends the task id encrypted, together with a separate encrypted
 * signature. On code 200 it reloads the user data and the task list. tasksId is the state shared
 * between the claim and the reload: the reload uses it to flag the task that was just claimed.
 */
package com.haibin.spaceman.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.Task1Adapter;
import com.haibin.spaceman.adapter.Task2Adapter;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.DailyTasksListData;
import com.haibin.spaceman.beans.ResponseNodata;
import com.haibin.spaceman.beans.UserInfoData;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.ImageUrlUtil;
import com.haibin.spaceman.util.RSAAndroid;
import com.haibin.spaceman.util.RSAUtil;
import com.haibin.spaceman.util.SpUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import qiu.niorgai.StatusBarCompat;

public class TaskActivity extends BaseActivity {

    /**
     * Assigned by the view binder, so these are null before binding and after unbind.
     */
    CircleImageView mHeadIv;
    TextView mNameTv;
    TextView mNumTv;
    ImageView mIcon;
    RecyclerView mRecyclerview1;

    LinearLayout mLl1;
    RecyclerView mRecyclerview2;
    LinearLayout mLl2;
    ImageView mBackIv;
    TextView mnodata1Tv;
    TextView mnodata2Tv;

    private Task1Adapter mTask1Adapter;
    private Task2Adapter mTask2Adapter;

    /**
     * six feeds mTask2Adapter in mRecyclerview2, and other feeds mTask1Adapter in mRecyclerview1;
     * both are refilled in place on every list load.
     */
    private List<DailyTasksListData.SixBean> six = new ArrayList<>();
    private List<DailyTasksListData.OtherBean> other = new ArrayList<>();

    /**
     * Id of the last claimed task; it stays empty until the first claim, so no item matches it
     * before then.
     */
    private String tasksId = "";

    @Override
    public boolean haveEventBus() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task;
    }

    @Override
    public void initData() {
        // 沉浸式狀態欄
        StatusBarCompat.translucentStatusBar(mContext, true);
        UserInfoData userInfoData = SpUtil.getInstance(this).getUserInfo();
        ImageUrlUtil.intoImageSeePath(this, mHeadIv, userInfoData.getPic());
        mNameTv.setText(userInfoData.getName());

        mRecyclerview1.setLayoutManager(new GridLayoutManager(this, 3));
        mTask1Adapter = new Task1Adapter(this, R.layout.adatper_task_layout, other);
        mRecyclerview1.setAdapter(mTask1Adapter);
        mTask1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only items with status 1 start a claim; taps on any other status do nothing.
                if (other.get(position).getStatus() == 1) {
                    // The id is turned into a string, e.g. 15 becomes "15", which is the same form
                    // the reload compares against tasksId.
                    receivetasksaward(other.get(position).getId() + "");
                }
            }
        });

        mRecyclerview2.setLayoutManager(new GridLayoutManager(this, 3));
        mTask2Adapter = new Task2Adapter(this, R.layout.adatper_task_layout, six);
        mRecyclerview2.setAdapter(mTask2Adapter);
        mTask2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (six.get(position).getStatus() == 1) {
                    receivetasksaward(six.get(position).getId() + "");
                }
            }
        });

        // false on first load: no claim has happened, so no item is flagged.
        getDailytaskslist(false);


    }


    /**
     * Bound to the back icon by the view binder; it closes the screen.
     */
    public void onViewClicked() {
        finish();
    }

    private void receivetasksaward(String tasks_id) {
        // Stored before the request is sent so that getDailytaskslist(true) can match the claimed
        // item once the request succeeds.
        tasksId = tasks_id;
        showDialog();
        // The signature hashes tasks_id wrapped between two fixed strings with RSAUtil.strMD5. The
        // id and the signature are then each passed through RSAAndroid.rsaEncode: the encoded id
        // goes in the body and the encoded signature goes as a separate argument.
        String sign = RSAUtil.strMD5("SIGN_SALT_PREFIX" + tasks_id + "SIGN_SALT_SUFFIX");
        String tasks_id2 = RSAAndroid.rsaEncode(TaskActivity.this, tasks_id);
        String sign2 = RSAAndroid.rsaEncode(TaskActivity.this, sign);
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("tasks_id", tasks_id2);

        new EasyRequestUtil<ResponseNodata>().requestBodyData2("https://api.service.example/receiveTasksAward",
                stringObjectMap, sign2, new OnSuccessCallback<ResponseNodata>() {
                    @Override
                    public void success(ResponseNodata response) {
                        // The dialog is not dismissed on this path; the list reload that follows
                        // dismisses it in each of its outcomes.
                        if (response.getCode() == 200) {
                            getMyUserInfo();// 獲取最新用戶數據
                            getDailytaskslist(true);
                        } else {
                            dismissProgressDialog();
                            ToastUtil.showLongStrToast(TaskActivity.this, "领取失败");
                        }

                    }
                }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
                ToastUtil.showShortServerToast(TaskActivity.this);
            }
        });
    }

    /**
     * When isNeedScroll is true, which happens only after a successful claim, every item's flag is
     * cleared and the flag is set on items whose id equals tasksId.
     */
    private void getDailytaskslist(boolean isNeedScroll) {
        showDialog();
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();

        new EasyRequestUtil<String>().requestBodyData("https://api.service.example/getDailyTasksList", stringObjectHashMap, new OnSuccessCallback<String>() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    String data = jsonObject.getString("data");
                    if (code == 200) {
                        dismissProgressDialog();
                        // Only the data string is parsed here, and getTotal feeds the daily count
                        // text.
                        DailyTasksListData dailyTasksListData = new Gson().fromJson(data, DailyTasksListData.class);
                        mNumTv.setText("今日已领取任务" + dailyTasksListData.getTotal() + "个");
                        // Cleared and refilled rather than reassigned, so the lists given to both
                        // adapters are the ones that change.
                        six.clear();
                        other.clear();
                        six.addAll(dailyTasksListData.getSix());
                        other.addAll(dailyTasksListData.getOther());
                        if (isNeedScroll) {
                            // e.g. with tasksId "15", only items with id 15 end up flagged, in six
                            // and in other alike, and any flag from an earlier claim is reset
                            // first.
                            for (int i = 0; i < six.size(); i++) {
                                six.get(i).setFlag(false);
                            }
                            for (int i = 0; i < six.size(); i++) {
                                if (tasksId.equals(six.get(i).getId() + "")) {
                                    six.get(i).setFlag(true);
                                }
                            }

                            for (int i = 0; i < other.size(); i++) {
                                other.get(i).setFlag(false);
                            }
                            for (int i = 0; i < other.size(); i++) {
                                if (tasksId.equals(other.get(i).getId() + "")) {
                                    other.get(i).setFlag(true);
                                }
                            }
                        }
                        mTask1Adapter.notifyDataSetChanged();
                        mTask2Adapter.notifyDataSetChanged();

                        // Each empty-state label follows the list of its own grid: mnodata2Tv
                        // shows when six is empty, and mnodata1Tv shows when other is empty.
                        if (six.size() > 0) {
                            mnodata2Tv.setVisibility(View.GONE);
                        } else {
                            mnodata2Tv.setVisibility(View.VISIBLE);
                        }

                        if (other.size() > 0) {
                            mnodata1Tv.setVisibility(View.GONE);
                        } else {
                            mnodata1Tv.setVisibility(View.VISIBLE);
                        }

                    } else {
                        dismissProgressDialog();
                        ToastUtil.showLongStrToast(TaskActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                    ToastUtil.showShortServerToast(TaskActivity.this);
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
                ToastUtil.showShortServerToast(TaskActivity.this);
            }
        });
    }


}
