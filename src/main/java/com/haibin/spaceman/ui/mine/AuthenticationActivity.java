/*
 * Shows the user's real-name verification state and submits a name and ID card number for
 * verification. initData reads the cached user info and, when the user is already verified, shows
 * the stored name and number in mLl. A tap on the submit button runs onViewClicked, which checks
 * both inputs and copies the trimmed values into name and id_card. realnameauthentication then
 * posts them and reports the result in an AuthenticationDialog.
 */
package com.haibin.spaceman.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.ResponseNodata;
import com.haibin.spaceman.beans.UserInfoData;
import com.haibin.spaceman.customview.AuthenticationDialog;
import com.haibin.spaceman.customview.MyTitleView;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.SpUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * @PackageName: com.haibin.spaceman.ui.mine
 * @Describe: 实名认证页面
 */
public class AuthenticationActivity extends BaseActivity {

    MyTitleView actTitle;
    TextView amBtnTv;
    EditText amNameEt;
    EditText amNumEt;
    LinearLayout mLl;
    TextView mNameTv;
    TextView mNumTv;

    /**
     * Trimmed inputs that onViewClicked captures just before submitting; realnameauthentication
     * reads these fields, so they must be set first.
     */
    private String name;
    private String id_card;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    public void initData() {
        actTitle.setTitle("实名认证");

        UserInfoData dataBean= SpUtil.getInstance(AuthenticationActivity.this)
                .getUserInfo();
        // Any non-zero is_auth counts as verified and shows the stored name and ID number; zero
        // hides that block.
        if (dataBean.getIs_auth()!=0){
            mLl.setVisibility(View.VISIBLE);
            mNameTv.setText("姓名： "+dataBean.getVerify_name());
            mNumTv.setText("身份证号："+dataBean.getId_card());
        }else {
            mLl.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

    public void onViewClicked() {
        // Whitespace-only input trims to length 0 and is rejected like empty input, so "  " shows
        // the name prompt and nothing is sent.
        if (amNameEt.getText().toString().trim().length()<=0){
            ToastUtil.showLongStrToast(AuthenticationActivity.this,"请输入您本人的真实姓名");
            return;
        }
        if (amNumEt.getText().toString().trim().length()<=0){
            ToastUtil.showLongStrToast(AuthenticationActivity.this,"请输入您本人的真实身份证号码");
            return;
        }
        // Both fields are read again after the checks pass, and the trimmed values are the ones
        // stored.
        name=amNameEt.getText().toString().trim();
        id_card=amNumEt.getText().toString().trim();
        realnameauthentication();
    }

    //提交实名认证
    private void realnameauthentication(){
        // A progress dialog opens before the request, and both callbacks dismiss it, so success
        // and failure both close it.
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id_card", id_card);
        map.put("name", name);
        //请求hhtp
        EasyRequestUtil<ResponseNodata> easyRequestUtil = new EasyRequestUtil<>();
        String s = "https://api.app.example/realNameAuthentication";
        easyRequestUtil.requestBodyData(s, map,
                new OnSuccessCallback<ResponseNodata>() {
                    @Override
                    public void success(ResponseNodata responseNodata) {
                        dismissProgressDialog();

                        // Code 200 shows the success variant of the dialog and then calls
                        // getMyUserInfo. Any other code shows the failure variant, and the
                        // server's message is not used.
                        if (responseNodata.getCode()==200){
                            new AuthenticationDialog(AuthenticationActivity.this,true).showDialog();
                            getMyUserInfo();
                        }else {
                            new AuthenticationDialog(AuthenticationActivity.this,false).showDialog();
                        }
                    }
                }, new OnErrorCallback() {
                    @Override
                    public void error(Exception e) {
                        // On a request failure the user sees ToastUtil's short server toast. The
                        // entered text stays in both fields, so the user can tap submit again.
                        dismissProgressDialog();
                        ToastUtil.showShortServerToast(AuthenticationActivity.this);
                    }
                });
    }
}
