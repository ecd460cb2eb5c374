/*
 * A profile screen that shows the cached avatar and nickname, saves a new nickname, and replaces
 * the avatar with a picked or newly taken photo. Tapping the head row opens a bottom dialog,
 * onClickCallBack starts the gallery or camera, takeSuccess previews the compressed image, and
 * submit uploads it. avatarUrl is the state shared between takeSuccess and submit. A successful
 * nickname save or avatar upload calls getUserInfo, which refetches the profile, stores it through
 * SpUtil and posts a MessageEvent with code 1003.
 */
package com.haibin.spaceman.ui.mine;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.MessageEvent;
import com.haibin.spaceman.beans.ResponseNoModel;
import com.haibin.spaceman.beans.ResponseNodata;
import com.haibin.spaceman.beans.UserInfoData;
import com.haibin.spaceman.customview.MyTitleView;
import com.haibin.spaceman.customview.TakePhotoDialog;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.ImageUrlUtil;
import com.haibin.spaceman.util.SpUtil;
import com.haibin.spaceman.util.StringUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class UserDataActivity extends PhotoActivity implements TakePhotoDialog.ClickCallBack, EasyPermissions.PermissionCallbacks {


    MyTitleView actTitle;
    CircleImageView mHeadIv;
    LinearLayout mHeadLlayout;
    EditText mNameEv;
    TextView mSaveTv;
    private TakePhotoDialog mSelectCarTypePopupWindow;
    /**
     * Local path of the compressed image, set in takeSuccess and read by submit; it is empty until
     * an image arrives.
     */
    private String avatarUrl = "";

    @Override
    public boolean haveEventBus() {
        return false;
    }

    @Override
    public void initData() {
        actTitle.setTitle("个人资料");
        // The form is filled from the locally stored profile, not from a server request.
        UserInfoData user = SpUtil.getInstance(this).getUserInfo();
        ImageUrlUtil.intoImageSeePath(this, mHeadIv, user.getPic());
        mNameEv.setText(user.getName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_data;
    }

    /**
     * Shows a progress dialog that both callbacks dismiss. A reply with code 200 shows a toast and
     * reloads the profile; any other code returns with no message.
     */
    private void setuserinfo(String name) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("nick_name", name);
        new EasyRequestUtil<ResponseNodata>().requestBodyData("https://app-api.example/setUserInfo", map, new OnSuccessCallback<ResponseNodata>() {
            @Override
            public void success(ResponseNodata responseNodata) {
                dismissProgressDialog();
                if (responseNodata.getCode() == 200) {
                    ToastUtil.showLongStrToast(UserDataActivity.this, "修改成功");
                    getUserInfo();
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
                ToastUtil.showShortServerToast(UserDataActivity.this);
            }
        });
    }


    /**
     * userId is always sent; name and portraitUri are sent only when they are non-null. A
     * successful reply must contain userName and userPortrait, which are pushed into the RongIM
     * user cache; a missing key raises a JSONException that is only printed. Request errors are
     * ignored.
     */
    private void refresh(String userid, String username, String userportrait) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userid);
        if (username != null) {
            map.put("name", username);
        }
        if (userportrait != null) {
            map.put("portraitUri", userportrait);
        }

        new EasyRequestUtil<String>().requestRongYunBodyData("http://api-cn.ronghub.com/user/refresh.json", map, new OnSuccessCallback<String>() {
            @Override
            public void success(String s) {
                //刷新完成，更新缓存
                try {
                    JSONObject object = new JSONObject(s);
                    int code = object.getInt("code");
                    String userName = object.getString("userName");
                    String userPortrait = object.getString("userPortrait");
                    UserInfo userInfo = new UserInfo(userid, userName, Uri.parse(userPortrait));
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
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
     * 展示底部弹窗
     */
    private void showBottom() {
        // Each call builds a new dialog and replaces the stored reference, which onClickCallBack
        // later dismisses.
        mSelectCarTypePopupWindow = new TakePhotoDialog(this, this, 0)
        ;
        mSelectCarTypePopupWindow.showDialog();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_user_data_head_llayout:
                showBottom();
                break;
            case R.id.activity_user_data_save_tv:
                // The name is trimmed before sending, so "  Tom " is sent as "Tom".
                setuserinfo(mNameEv.getText().toString().trim());
                break;
        }
    }

    /**
     * 底部弹窗列表 点击事件
     *
     * @param type 0代表拍照 1选择照片
     */
    @Override
    public void onClickCallBack(int type) {
        // Only type 1 opens the gallery; every other value, including 0, takes a photo.
        if (type == 1) {
            selectPicture();
        } else {
            takePhoto();
        }
        // The dialog is dismissed after the pick starts; the null check covers a callback that
        // arrives before showBottom stored a dialog.
        if (mSelectCarTypePopupWindow == null) {
            return;
        }
        mSelectCarTypePopupWindow.dissDailog();
    }


    @Override
    public void takeSuccess(TResult result) {
        ArrayList<TImage> images = result.getImages();
        // Only the first image is used, and its compressed path is what gets uploaded.
        String compressPath = images.get(0).getCompressPath();
        // isEmpty treats null, "", any case of "null", and strings made only of blanks as a failed
        // result.
        if (isEmpty(compressPath)) {
            ToastUtil.showShortToast(mContext, "获取相册地址失败");
            return;
        }
        avatarUrl = compressPath;
        // The preview appears before the upload result is known, so a failed upload still leaves
        // the new image on screen.
        Glide.with(mContext).load(avatarUrl).into(mHeadIv);
        submit();
    }

    /**
     * 上传头像
     */
    private void submit() {
        // Uploads the file at avatarUrl. Code 200 shows a toast and reloads the profile; any other
        // code shows the response's toString as the toast.
        new EasyRequestUtil<ResponseNoModel>().upload("https://app-api.example/uploadAvatar", avatarUrl, new OnSuccessCallback<ResponseNoModel>() {
            @Override
            public void success(ResponseNoModel userInfo) {
                if (userInfo.getCode() == 200) {
                    ToastUtil.showShortToast(UserDataActivity.this, "上传成功");
                    getUserInfo();
                } else {
                    ToastUtil.showShortToast(UserDataActivity.this, userInfo.toString());
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                ToastUtil.showShortServerToast(UserDataActivity.this);
            }
        });
    }


    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        HashMap<String, Object> map = new HashMap<>();

        // The request body is an empty map.
        new EasyRequestUtil<String>().requestBodyData("https://app-api.example/getUserInfo", map, new OnSuccessCallback<String>() {
            @Override
            public void success(String body) {
                // Unicode escapes are converted before parsing, so the msg and data strings hold
                // readable text.
                String s = StringUtil.unicodeToUtf8(body);
                try {
                    JSONObject object = new JSONObject(s);
                    int code = object.getInt("code");
                    String msg = object.getString("msg");
                    String str = object.getString("data");
                    // Only a 200 reply dismisses the progress dialog, caches the parsed data and
                    // posts the event. The JSON-error branch and the error callback dismiss it as
                    // well.
                    if (code == 200) {
                        dismissProgressDialog();
                        UserInfoData userInfo = new Gson().fromJson(str, UserInfoData.class);
                        // After this, initData reads the updated values the next time the screen
                        // opens.
                        SpUtil.getInstance(UserDataActivity.this).setUserInfo(userInfo);
                        MessageEvent messageEvent = new MessageEvent();
                        // Posted on the default bus for other subscribers to react to.
                        messageEvent.setCode(1003);
                        EventBus.getDefault().post(messageEvent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                    ToastUtil.showShortServerToast(UserDataActivity.this);
                }


            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
                ToastUtil.showShortServerToast(UserDataActivity.this);
            }
        });

    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every Enter key event, both press and release, is consumed here. It only hides the
        // keyboard and never reaches the focused view, so the name field cannot receive a newline.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {//这是点击回车键要执行的代码部分
            //隐藏键盘
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager.isActive()) {
                // Uses the window token of the view that has focus at that moment.
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Returns true for null, "", "NULL" or "null", and for text made only of blanks. For example,
     * " \t\n" is true, while " a" returns false as soon as it reaches 'a'.
     */
    public static boolean isEmpty(String input) {
        if (input == null || "".equals(input) || "null".equalsIgnoreCase(input))
            return true;
        // Only space, tab, CR and LF count as blank; any other character, including other Unicode
        // whitespace, makes the string non-empty.
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c == ' ' || c == '\t' || c == '\r' || c == '\n')
                continue;
            else
                return false;
        }
        return true;
    }


    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtil.showShortToast(mContext, "选择图片失败");
    }

    @Override
    public void takeCancel() {
        ToastUtil.showShortToast(mContext, "选择图片取消");

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // A grant opens the same picker dialog as the case where the permissions were already
        // held.
        showBottom();

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtil.showShortToast(mContext, "只有给予该权限,才能正常使用");

    }


    /**
     * Request code passed to EasyPermissions; the two callbacks above ignore it.
     */
    private int LOCATION_CONTACTS_REQUESTCODE = 1;

    public void requestCameraPermission() {
        // The dialog opens directly only when all three permissions are held. Otherwise they are
        // requested with the rationale text, and the grant and deny callbacks above are the
        // matching handlers.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // 检查是否获得了权限
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            showBottom();

        } else {

            // 没有申请过权限，现在去申请
            //第二个参数是被拒绝后再次申请该权限的解释
            //第三个参数是请求码
            //第四个参数是要申请的权限
            EasyPermissions.requestPermissions(this, "相机拍照需要", LOCATION_CONTACTS_REQUESTCODE, perms);
        }
    }
}
