/*
 * Pops up a centered promotion image built from an ActivityListData. Depending on type, the cover
 * goes into one of two image views. Tapping the image routes by the data's fields: a jump type of
 * "0" does nothing, otherwise it opens WebViewActivity, or the login screen when authorization is
 * needed and no ClientId is stored. The back key and outside touches are disabled, so only the
 * ivBack icon closes the dialog.
 */
package com.haibin.spaceman.customview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.haibin.spaceman.MyApplication;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.ActivityListData;
import com.haibin.spaceman.ui.home.WebViewActivity;
import com.haibin.spaceman.ui.mine.LoginActivity;
import com.haibin.spaceman.util.ImageUrlUtil;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.SpUtil;

public class HomeDialog {
    private Activity mContext;
    private LayoutInflater mInflater;
    private Dialog dialog;
    private View contentView;
    private ImageView img;

    /**
     * activityListData must not be null, because its cover picture is loaded here and its fields
     * are read on every tap. Type 1 shows the cover in img and hides img2; any other type does the
     * reverse. initView must run before the branch because it assigns img and img2.
     */
    public HomeDialog(Activity mContext, int type,ActivityListData activityListData) {
        this.mContext = mContext;
        this.activityListData = activityListData;
        mInflater = LayoutInflater.from(this.mContext);
        contentView = mInflater.inflate(R.layout.dialog_home, null);
        // Passing false turns off both outside-touch and back-key cancelling.
        initDialog(false);
        initView();
        if (type==1){
            img.setVisibility(View.VISIBLE);

            img2.setVisibility(View.GONE);
            ImageUrlUtil.intoImage(mContext,img,activityListData.getCover_pic());

        }else {
            img.setVisibility(View.GONE);
            img2.setVisibility(View.VISIBLE);
            ImageUrlUtil.intoImage(mContext,img2,activityListData.getCover_pic());
        }
    }

    private void initView() {
        img = contentView.findViewById(R.id.img);
        img2 = contentView.findViewById(R.id.img2);
        ivBack = contentView.findViewById(R.id.iv_back);
        // A jump_type of "0" makes the image inert. Otherwise, an is_auth of "0" opens the page
        // with only url and title. A stored ClientId adds the saved Authorization value as token,
        // and with no ClientId the login screen opens instead. The dialog stays open in every
        // case.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // equals is called on the getter results, so jump_type and is_auth must be
                // non-null when the image is tapped.
                if (!activityListData.getJump_type().equals("0")){
                    if (activityListData.getIs_auth().equals("0")){
                        Bundle bundle =new Bundle();
                        bundle.putString("url",activityListData.getJump_url());
                        bundle.putString("name",activityListData.getTitle());
                        IntentUtils.getInstence().intent(mContext, WebViewActivity.class,"web",bundle);
                    }else if(!TextUtils.isEmpty(SpUtil.getInstance(mContext).getSpString("ClientId",""))){
                        Bundle bundle =new Bundle();
                        bundle.putString("url",activityListData.getJump_url());
                        bundle.putString("name",activityListData.getTitle());
                        bundle.putString("token",SpUtil.getInstance(MyApplication.getApplication()).getSpString("Authorization",""));
                        IntentUtils.getInstence().intent(mContext, WebViewActivity.class,"web",bundle);
                    }else {
                        IntentUtils.getInstence().needLogintIntent(mContext, LoginActivity.class);
                    }
                }

            }
        });
        // Same routing as img, for the image shown when type is not 1.
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!activityListData.getJump_type().equals("0")){
                    if (activityListData.getIs_auth().equals("0")){
                        Bundle bundle =new Bundle();
                        bundle.putString("url",activityListData.getJump_url());
                        bundle.putString("name",activityListData.getTitle());
                        IntentUtils.getInstence().intent(mContext, WebViewActivity.class,"web",bundle);
                    }else if(!TextUtils.isEmpty(SpUtil.getInstance(mContext).getSpString("ClientId",""))){
                        Bundle bundle =new Bundle();
                        bundle.putString("url",activityListData.getJump_url());
                        bundle.putString("name",activityListData.getTitle());
                        bundle.putString("token",SpUtil.getInstance(MyApplication.getApplication()).getSpString("Authorization",""));
                        IntentUtils.getInstence().intent(mContext, WebViewActivity.class,"web",bundle);
                    }else {
                        IntentUtils.getInstence().needLogintIntent(mContext, LoginActivity.class);
                    }
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dissDailog();
            }
        });
    }

    private ImageView ivBack;
    private ImageView img2;
    /**
     * Set in the constructor and read only inside the click listeners, so every tap sees the data
     * given at construction.
     */
    ActivityListData activityListData;
    /**
     * Centers the window and uses the menushow animation; the attributes are written back without
     * any size change.
     */
    private void initDialog(boolean b) {
        dialog = new Dialog(mContext, R.style.MyDialog);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(b);
        dialog.setCancelable(b);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.menushow);
        WindowManager.LayoutParams attrs = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attrs);
    }

    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dissDailog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
