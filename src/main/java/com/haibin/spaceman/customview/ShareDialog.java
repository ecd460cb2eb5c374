/*
 * Shares one page link through the Umeng share SDK from a full-width bottom dialog. The
 * constructor builds the page URL from selectionTitle, sets up the views, listeners and dialog,
 * and fills platforms. A tap on either share button picks WEIXIN or WEIXIN_CIRCLE and wraps the
 * URL, shareTitle, logo thumbnail and a fixed description in a UMWeb. It then starts the share and
 * closes the dialog, and umShareListener toasts the outcome.
 */
package com.haibin.spaceman.customview;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.haibin.spaceman.R;
import com.haibin.spaceman.util.SDUIUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.util.ArrayList;

public class ShareDialog implements View.OnClickListener{
    private Dialog dialog;
    private Activity mContext;
    private LayoutInflater mInflater;
    private View contentView;
    private TextView weicharBtn;
    private TextView friendsBtn;//moments
    private TextView tvShareCancel;
    private String shareTitle="";
    private String shareUrl="";
    private UMImage image;
    private String shareText="";
    private String url = "";
    /**
     * Overwritten by either share button before it is used; cancel returns before it is read.
     */
    private SHARE_MEDIA share_media= SHARE_MEDIA.ALIPAY;


    /**
     * selectionTitle becomes the URL query value, and shareTitle becomes the title of the shared
     * page.
     */
    public ShareDialog(Activity context, String selectionTitle, String shareTitle) {
        this.mContext = context;
        this.shareTitle = shareTitle;
        mInflater = LayoutInflater.from(context);
        contentView = mInflater.inflate(R.layout.dialog_share,null);
        // selectionTitle is appended URL-encoded.
        url = "http://shop.example/artical/index.html?selectionTitle="+Uri.encode(selectionTitle);

        // Views must be found before initView attaches listeners to them; initView also builds the
        // dialog.
        findViewById();
        initView();
        initPlatforms();
        image = new UMImage(context, R.mipmap.logo);
    }

    private void findViewById(){
        weicharBtn = contentView.findViewById(R.id.btn_shareWeixin);
        friendsBtn = contentView.findViewById(R.id.btn_shareFriends);
        tvShareCancel = contentView.findViewById(R.id.tv_shareCancel);
    }

    private void initView(){
        weicharBtn.setOnClickListener(this);
        friendsBtn.setOnClickListener(this);
        tvShareCancel.setOnClickListener(this);


        initDialog();
    }


    private void initDialog(){
        dialog = new Dialog(mContext, R.style.MyDialog);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.menushow);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置显示位置
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        //设置dialog宽度
        lp.width = SDUIUtil.getScreenWidth(mContext);
        window.setAttributes(lp);
    }

    public void showDialog(){
        if (dialog!=null){
            dialog.show();
        }
    }

    public void dissDailog(){
        if (dialog!=null&&dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the three views that were given this listener reach here.
        switch (view.getId()) {
            case R.id.tv_shareCancel://取消分享
                dissDailog();
                // Return, not break, so cancelling skips building and starting a share.
                return;
            case R.id.btn_shareWeixin://微信好友分享
                share_media = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.btn_shareFriends://微信朋友圈分享
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(shareTitle);//标题
        web.setThumb(new UMImage(mContext, R.mipmap.logo));  //缩略图
        // The description text is fixed, not taken from the constructor arguments.
        web.setDescription("云朵甄选好物");//描述

        // The outcome of the share arrives through umShareListener.
        new ShareAction(mContext)
                .setPlatform(share_media)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
        // The dialog closes right after the share starts, without waiting for the callback.
        dissDailog();
    }

    public ArrayList<SnsPlatform> platforms = new ArrayList<SnsPlatform>();
    /**
     * Maps each share outcome to a short toast; the start of a share shows nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showShortToast(mContext,"分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showShortToast(mContext,"分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showShortToast(mContext,"分享取消");
        }
    };
    /**
     * Rebuilds platforms from every SHARE_MEDIA value except GENERIC, compared by their string
     * form. Clearing the list first keeps repeated calls from adding duplicates.
     */
    private void initPlatforms() {
        platforms.clear();
        for (SHARE_MEDIA e : SHARE_MEDIA.values()) {
            if (!e.toString().equals(SHARE_MEDIA.GENERIC.toString())) {
                platforms.add(e.toSnsPlatform());
            }
        }
    }

}
