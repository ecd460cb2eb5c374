/*
 * Shows the user's level, level images and experience progress, fetched from one endpoint.
 * initData sets the title and calls getMyLevel. Its success callback loads both images, writes the
 * level text, and then fills the progress bar and experience labels, treating level 8 as the top
 * level.
 */
package com.haibin.spaceman.ui.mine;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.MyLevelModel;
import com.haibin.spaceman.customview.MyTitleView;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.ImageUrlUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import java.util.HashMap;

public class JourneyActivity extends BaseActivity {


    MyTitleView actTitle;
    ImageView mLvIv;
    ProgressBar mProgressbar;
    TextView mLvTv;
    TextView mCjyTv;
    TextView mJyTv;
    ImageView mIv;
    @Override
    public int getLayoutId() {
        return R.layout.activity_journey;
    }

    @Override
    public void initData() {
        actTitle.setTitle("太空旅程");
        getMyLevel();
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }
    private void getMyLevel() {
        showDialog();
        EasyRequestUtil easyRequestUtil = new EasyRequestUtil();
        HashMap<String, Object> map = new HashMap<>();
        easyRequestUtil.requestBodyData("https://mobile-api.example/getMyLevel", map, new OnSuccessCallback<MyLevelModel>() {
            @Override
            public void success(MyLevelModel myLevelModel) {
                dismissProgressDialog();
                if (myLevelModel.getCode() == 200) {
                    ImageUrlUtil.intoImage(JourneyActivity.this, mLvIv, myLevelModel.getData().getLevel_pic());
                    ImageUrlUtil.intoImage(JourneyActivity.this,mIv,myLevelModel.getData().getLevel_b_pic());
                    // This text is written for every level and replaced just below when the level
                    // is 8.
                    mLvTv.setText("LV." + myLevelModel.getData().getLevel() + "");
                    // Level 8 shows LV.MAX, sets the progress to 100 without setting a max, and
                    // leaves the required-experience label empty.
                    if (myLevelModel.getData().getLevel() == 8) {
                        mLvTv.setText("LV.MAX");
                        mProgressbar.setProgress(100);
                        mCjyTv.setText("当前经验：" + myLevelModel.getData().getExperience() + "");
                        mJyTv.setText("");
                    } else {
                        // The bar spans current plus remaining experience, so its fill is the
                        // share already earned. For example, experience 300 with next_experience
                        // 200 gives a max of 500 and a progress of 300, so the bar is 60% full.
                        int max = myLevelModel.getData().getExperience() + myLevelModel.getData().getNext_experience();
                        mProgressbar.setMax(max);
                        mProgressbar.setProgress(myLevelModel.getData().getExperience());
                        mCjyTv.setText("当前经验：" + myLevelModel.getData().getExperience() + "");
                        mJyTv.setText("升级所需经验：" + myLevelModel.getData().getNext_experience() + "");
                    }
                } else {
                    // A non-200 code shows the server's message and updates no view.
                    ToastUtil.showLongStrToast(JourneyActivity.this, myLevelModel.getMsg());
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                // A failed request only dismisses the dialog and shows a generic server toast,
                // leaving the views as they were.
                dismissProgressDialog();
                ToastUtil.showShortServerToast(JourneyActivity.this);
            }
        });

    }


}
