/*
 * Fragment that fetches recycling categories for the type given in newInstance and shows them in
 * two lists that are linked together. Categories appear in a vertical list. The sub-items of the
 * selected category appear in a three-column grid. onCreate reads flag from the arguments.
 * initData creates both adapters over the fragment's own lists and then starts the request. The
 * success callback and the item click both change those lists in place and notify the adapters.
 */
package com.haibin.spaceman.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.Recover1Adapter;
import com.haibin.spaceman.adapter.Recover2Adapter;
import com.haibin.spaceman.base.BaseFragment;
import com.haibin.spaceman.beans.RecycingClassifyData;
import com.haibin.spaceman.beans.RecycingClassifyDataModel;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RecoveryPriceFragment extends BaseFragment {

    /**
     * Assigned by the view binder from the layout ids, so these are null before binding and after
     * unbind; they are not private so the binder can write them.
     */
    RecyclerView mRecyclerview1;
    RecyclerView mRecyclerview2;
    TextView mNameTv;
    TextView mConTv;
    LinearLayout mLl;
    ImageView mIv;

    /**
     * Category type sent as the "type" request parameter; stays 0 if no arguments Bundle was set.
     */
    private int flag;
    /**
     * Passed to mRecover1Adapter at construction and afterwards only changed in place, each change
     * followed by notifyDataSetChanged.
     */
    private List<RecycingClassifyData> mRecycingClassifyData = new ArrayList<>();
    /**
     * Sub-items of the currently selected category, passed to mRecover2Adapter and refilled in
     * place on every selection.
     */
    private List<RecycingClassifyData.SubBean> mSubBean = new ArrayList<>();
    private Recover1Adapter mRecover1Adapter;
    private Recover2Adapter mRecover2Adapter;


    /**
     * Stores flag in the arguments Bundle rather than a field so onCreate can read it back,
     * including when Android recreates the fragment from its arguments.
     */
    public static RecoveryPriceFragment newInstance(int flag) {
        RecoveryPriceFragment fragment = new RecoveryPriceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            flag = arguments.getInt("flag");
        }
    }

    @Override
    public void initData() {
        mRecyclerview1.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecover1Adapter = new Recover1Adapter(getActivity(), R.layout.adatper_recovery2_layout, mRecycingClassifyData);
        mRecyclerview1.setAdapter(mRecover1Adapter);
        mRecover1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Clear then addAll instead of assigning a new list, so the list object given to
                // mRecover2Adapter is the one that changes.
                mSubBean.clear();
                mSubBean.addAll(mRecycingClassifyData.get(position).getSub());

                // Every flag is reset before the clicked one is set, so exactly one category is
                // marked; e.g. clicking position 2 while 0 is selected unmarks 0 and marks 2.
                for (int i = 0; i < mRecycingClassifyData.size(); i++) {
                    mRecycingClassifyData.get(i).setSelese(false);
                }
                mRecycingClassifyData.get(position).setSelese(true);

                mRecover1Adapter.notifyDataSetChanged();
                mRecover2Adapter.notifyDataSetChanged();
            }
        });

        // Sub-items are laid out three per row.
        mRecyclerview2.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecover2Adapter = new Recover2Adapter(getActivity(), R.layout.adatper_recovery3_layout, mSubBean);
        mRecyclerview2.setAdapter(mRecover2Adapter);

        // Must run after both adapters exist, because the success callback notifies both.
        getRecycingClassify();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recovery_layout;
    }


    private void getRecycingClassify() {
        activity.showDialog();
        Map<String, Object> parameter = new HashMap<>();
        // e.g. newInstance(2) makes this request carry type 2.
        parameter.put("type", flag);
        new EasyRequestUtil<String>().requestBodyData("https://api.service.example/getRecycingClassify", parameter, new OnSuccessCallback<String>() {
            @Override
            public void success(String response) {
                // Dismissed before parsing so the dialog closes on every success path, including
                // the JSON failure below.
                activity.dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    String data = jsonObject.getString("data");
                    if (code == 200) {
                        // Data of [] or {} or an empty string leaves both lists and the adapters
                        // untouched.
                        if (!data.equals("[]") && !data.equals("{}") && !data.equals("")) {

                            // The whole response body, not the data string, is parsed into the
                            // model; getData supplies the categories, which are appended to the
                            // list.
                            RecycingClassifyDataModel model = new Gson().fromJson(response, RecycingClassifyDataModel.class);
                            mRecycingClassifyData.addAll(model.getData());
                            // Preselects the first category and fills the grid with its sub-items,
                            // giving the same state as a click on position 0.
                            if (mRecycingClassifyData.size() > 0) {
                                mRecycingClassifyData.get(0).setSelese(true);
                                mSubBean.addAll(mRecycingClassifyData.get(0).getSub());
                            }
                            mRecover1Adapter.notifyDataSetChanged();
                            mRecover2Adapter.notifyDataSetChanged();

                        }
                    } else {
                        // Any non-200 code shows the server's msg text to the user.
                        ToastUtil.showLongStrToast(activity, msg);
                    }
                } catch (JSONException e) {
                    // Reached when the body is not JSON or lacks code, msg or data; the user gets
                    // the generic server toast.
                    e.printStackTrace();
                    ToastUtil.showShortServerToast(activity);
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                // Network or request failure: the dialog is closed and the generic server toast is
                // shown, and both lists stay as they were.
                activity.dismissProgressDialog();
                ToastUtil.showShortServerToast(activity);
            }
        });
    }


}
