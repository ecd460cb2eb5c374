/*
 * Binds one kind of daily-task row: an icon and badge chosen by status, the reward, the name, and
 * progress shown as "progress" and "/total". A flagged item with any status other than 0 or 1
 * fades its icon in and shows a "+award" label for 1.5 seconds. The CountDownTimer that hides that
 * label is stored as a tag on the label, so the next bind of the recycled row can cancel it.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.DailyTasksListData;
import com.haibin.spaceman.util.ImageUrlUtil;

import java.util.List;

public class Task1Adapter extends BaseQuickAdapter<DailyTasksListData.OtherBean, BaseViewHolder> {
    private Activity mActivity;
    private List<DailyTasksListData.OtherBean> data;

    public Task1Adapter(Activity activity, int layout, List<DailyTasksListData.OtherBean> dataList) {
        super(layout, dataList);
        this.mActivity = activity;
        this.data = dataList;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, DailyTasksListData.OtherBean data) {
        ImageView imageView = viewHolder.getView(R.id.adatper_task_layout_iv);
        TextView lcTv = viewHolder.getView(R.id.adatper_task_layout_lc_tv);
        TextView lc2Tv = viewHolder.getView(R.id.adatper_task_layout_lc2_tv);
        ImageView stateIv = viewHolder.getView(R.id.adatper_task_layout_state_iv);
        TextView conTv = viewHolder.getView(R.id.adatper_task_layout_con_tv);
        TextView numTv = viewHolder.getView(R.id.adatper_task_layout_num_tv);
        TextView allNumTv = viewHolder.getView(R.id.adatper_task_layout_all_num_tv);
        RelativeLayout rl = viewHolder.getView(R.id.adatper_task_layout_rl);

        // Every bind first resets the badge, the floating label and the rl view, because recycled
        // rows would otherwise carry over the previous item's visible state.
        stateIv.setVisibility(View.GONE);
        lc2Tv.setVisibility(View.INVISIBLE);
        // The label's own view id doubles as the tag key. Cancelling a leftover timer stops its
        // onFinish from hiding the label of the item now bound to this row.
        Object oldTimer = lc2Tv.getTag(R.id.adatper_task_layout_lc2_tv);
        if (oldTimer instanceof CountDownTimer) {
            ((CountDownTimer) oldTimer).cancel();
        }
        lc2Tv.setTag(R.id.adatper_task_layout_lc2_tv, null);
        rl.setVisibility(View.GONE);
        // Status 0 shows the gray icon, and status 1 shows the gray icon plus the badge. Any other
        // value shows the full icon and may play the highlight.
        if (data.getStatus() == 0) {
            ImageUrlUtil.intoImage(mActivity, imageView, data.getGray_icon());
        } else if (data.getStatus() == 1) {
            stateIv.setVisibility(View.VISIBLE);
            ImageUrlUtil.intoImage(mActivity, imageView, data.getGray_icon());
        } else {
            ImageUrlUtil.intoImage(mActivity, imageView, data.getIcon());
            // Each bind while the flag is true replays the fade and the label.
            if (data.isFlag()) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                alphaAnimation.setDuration(1000);
                imageView.startAnimation(alphaAnimation);
                lc2Tv.setVisibility(View.VISIBLE);
                lc2Tv.setText("+" + data.getAward());
                // Interval and duration are equal, so onTick does nothing and only onFinish
                // matters; it hides the label 1500 ms after start.
                CountDownTimer timer = new CountDownTimer(1500, 1500) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        lc2Tv.setVisibility(View.INVISIBLE);
                    }
                };
                lc2Tv.setTag(R.id.adatper_task_layout_lc2_tv, timer);
                timer.start();
            }
        }
        lcTv.setText(data.getAward());
        conTv.setText(data.getName());
        // For example, progress 3 and total 5 show as "3" and "/5".
        numTv.setText(data.getProgress() + "");
        allNumTv.setText("/" + data.getTotal());
    }
}
