/*
 * Shows a splash screen for 1.5 seconds and then opens HomeActivity. initData makes the status bar
 * translucent and starts a one-shot CountDownTimer. When the timer finishes, it forwards a deep
 * link's selectionTitle query parameter as the "id" extra.
 */
package com.haibin.spaceman.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.widget.ImageView;

import butterknife.BindView;

import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.util.IntentUtils;

import qiu.niorgai.StatusBarCompat;

public class StartActivity extends BaseActivity {


    @BindView(R.id.activity_start_iv)
    ImageView mStartIv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

    @Override
    public void initData() {
        StatusBarCompat.translucentStatusBar(mContext, true);
        this.timer.start();
    }

    /**
     * With the interval equal to the total time, the timer runs once and its work happens in
     * onFinish.
     */
    private CountDownTimer timer = new CountDownTimer(1500, 1500) {//1500MS   1.5秒
        @Override
        public void onTick(long millisUntilFinished) {
        }


        @Override
        public void onFinish() {
            String selectionTitle = "";
            Intent intent = getIntent();
            String action = intent.getScheme();
            Uri uri = intent.getData();
            // A launch without data opens the home screen with no "id" extra.
            if (uri != null) {
                String host = uri.getHost();//获取指定的Host
                String path = uri.getPath();//获取你跳转的页面路径
                String query = uri.getQuery();//获取参数
                // The value becomes the "id" extra that HomeActivity uses to open a goods detail
                // page.
                selectionTitle = uri.getQueryParameter("selectionTitle");//获取参数
                IntentUtils.getInstence().intent(StartActivity.this,HomeActivity.class,"id",selectionTitle);
            }else{
                IntentUtils.getInstence().intent(StartActivity.this,HomeActivity.class);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from opening the home screen after this splash has been
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }

}
