/*
 * Screen that counts down 60 seconds in mWaitTimeTv and closes itself when the time runs out.
 * initData starts the timer, and onDestroy cancels it so that no tick touches the view after the
 * activity is gone.
 */
package com.haibin.spaceman.ui.home;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseActivity;

public class WaitActivity extends BaseActivity {

    TextView mWaitTimeTv;

    //倒計時60秒
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

            // Shows whole seconds left, rounded down; e.g. 59400 ms remaining shows 59.
            mWaitTimeTv.setText(String.valueOf(millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            finish();
        }
    };


    @Override
    public boolean haveEventBus() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wait;
    }

    @Override
    public void initData() {
        timer.start();
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
