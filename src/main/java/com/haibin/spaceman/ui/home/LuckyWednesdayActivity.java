package com.haibin.spaceman.ui.home;

import android.view.View;

import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseActivity;

/**
 * The "幸运星期三" promotion screen: a title and a back button that closes it. Takes no extras.
 */
public class LuckyWednesdayActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_lucky_wednesday;
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

    @Override
    public void initData() {
        findViewById(R.id.activity_lucky_wednesday_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
