/*
 * Shows a full-width, bottom-anchored level-up dialog whose three images are picked from the level
 * passed in, and plays bomb animations while it is open. showDialog starts two countdowns: a
 * 90-second one that fires one bomb view per second and releases all of them when it ends, and a
 * 5-second one that closes the dialog. Every way of closing goes through dissDailog: that
 * countdown, the close icon, or a tap on the rl layout. dissDailog releases the bomb views, stops
 * the 90-second countdown and dismisses the window.
 */
package com.haibin.spaceman.customview;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.haibin.spaceman.R;
import com.haibin.spaceman.util.SDUIUtil;

import java.util.Random;

public class GradeDialog {
    private Activity mContext;
    private LayoutInflater mInflater;
    private Dialog dialog;
    private View contentView;
    private ImageView closeIv, leveThIv, leveIv, iv;
    private RelativeLayout rl;
    /**
     * Cleared on the first tick so that only that tick takes the fixed branch. It is never set
     * back to true, so a second showDialog on the same instance goes straight to the random
     * branch.
     */
    private boolean flag = true;
    private TextView btnTv;
    BombView mBombView ,mBombView2,mBombView3,mBombView4,mBombView5;
    /**
     * Ticks once a second for 90 seconds, so about 90 bomb starts unless dissDailog cancels it
     * first. It reads bomb fields that findViewById fills in the constructor, before showDialog
     * can start it.
     */
    private CountDownTimer timer =   new CountDownTimer(1000*90, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
                // First tick always fires the second bomb, later ticks pick one at random
                if (flag) {
                        flag = false;
                            mBombView2.startBomb();
                 } else {
                            // t is always in 1..8. A 1 fires the first bomb, a 2 the third, and a
                            // 3 or 5 the fourth. Values 4, 6, 7 and 8 fall through to the second,
                            // so the second bomb is picked half the time.
                            int t= new Random().nextInt(8)%8 +1;
                            if (t==1){
                                    mBombView.startBomb();
                            }else if (t==2){
                                    mBombView3.startBomb();
                            }else  if (t==3){
                                    mBombView4.startBomb();
                        }else  if (t==5){
                                    mBombView4.startBomb();
                       } else {
                                    mBombView2.startBomb();
                        }
                    }
            }

        @Override
        public void onFinish() {
            // Releases the bomb views when the 90 seconds run out, even if the dialog is still
            // showing. Each view is null-checked first.
            if (mBombView != null) {
                mBombView.release();
            }
            if (mBombView2 != null) {
                mBombView2.release();
            }
            if (mBombView3 != null) {
                mBombView3.release();
            }
            if (mBombView4 != null) {
                mBombView4.release();
            }
            if (mBombView5 != null) {
                mBombView5.release();
            }
        }
    };
    /**
     * Auto-close countdown. Five seconds after showDialog it calls dissDailog, which also cancels
     * the 90-second timer. The bombs therefore stop after about five ticks unless the user closed
     * the dialog earlier.
     */
    private CountDownTimer  timer2 = new CountDownTimer(1000*5, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            dissDailog();
        }
    };

    /**
     * findViewById must run before the switch, because the switch sets images on the views it
     * looks up. A level from 2 to 8 uses the image set numbered one below it; for example, level 5
     * shows glevel_4, th_4 and win_4. Any other level keeps the layout's default images.
     */
    public GradeDialog(Activity mContext,int level) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(this.mContext);
        // Inflated with no parent because the view becomes the dialog's content in initDialog.
        contentView = mInflater.inflate(R.layout.dialog_grade_layout, null);
        findViewById();
        initView();
        initDialog();
        switch (level){
            case 2:
                leveIv.setImageResource(R.mipmap.glevel_1);
                leveThIv.setImageResource(R.mipmap.th_1);
                iv.setImageResource(R.mipmap.win_1);
                break;
            case 3:
                leveIv.setImageResource(R.mipmap.glevel_2);
                leveThIv.setImageResource(R.mipmap.th_2);
                iv.setImageResource(R.mipmap.win_2);
                break;
            case 4:
                leveIv.setImageResource(R.mipmap.glevel_3);
                leveThIv.setImageResource(R.mipmap.th_3);
                iv.setImageResource(R.mipmap.win_3);
                break;
            case 5:
                leveIv.setImageResource(R.mipmap.glevel_4);
                leveThIv.setImageResource(R.mipmap.th_4);
                iv.setImageResource(R.mipmap.win_4);

                break;
            case 6:
                leveIv.setImageResource(R.mipmap.glevel_5);
                leveThIv.setImageResource(R.mipmap.th_5);
                iv.setImageResource(R.mipmap.win_5);

                break;
            case 7:
                leveIv.setImageResource(R.mipmap.glevel_6);
                leveThIv.setImageResource(R.mipmap.th_6);
                iv.setImageResource(R.mipmap.win_6);

                break;
            case 8:
                leveIv.setImageResource(R.mipmap.glevel_7);
                leveThIv.setImageResource(R.mipmap.th_7);
                iv.setImageResource(R.mipmap.win_7);

                break;
        }



    }

    private void findViewById() {
        mBombView = contentView.findViewById(R.id.bombview);
        mBombView2 = contentView.findViewById(R.id.bombview2);
        mBombView3 =contentView.findViewById(R.id.bombview3);
        mBombView4 =contentView.findViewById(R.id.bombview4);
        leveThIv = contentView.findViewById(R.id.dialog_grade_layout_leve_th_iv);
        leveIv = contentView.findViewById(R.id.dialog_grade_layout_leve_iv);
        iv = contentView.findViewById(R.id.dialog_grade_layout_iv);
        rl = contentView.findViewById(R.id.dialog_grade_layout_rl);
        closeIv = contentView.findViewById(R.id.dialog_grade_layout_close_iv);
        // Both the close icon and the rl layout dismiss the dialog. A tap on rl closes it even
        // though outside touches are turned off in initDialog.
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dissDailog();
            }
        });
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dissDailog();
            }
        });
    }


    private void initView() {

    }


    private void initDialog() {
        dialog = new Dialog(mContext, R.style.MyDialog);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.menushow);
        // The width is set to the screen width, so the window spans the screen, and the gravity
        // pins it to the bottom edge.
        WindowManager.LayoutParams attrs = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        attrs.width = SDUIUtil.getScreenWidth(mContext);
        window.setAttributes(attrs);
    }

    /**
     * Both countdowns start only when the window is shown. The constructor always creates dialog,
     * so the guard is false only if that failed.
     */
    public void showDialog() {
        if (dialog != null) {
            dialog.show();
            timer.start();
            timer2.start();
        }
    }

    /**
     * Each step is guarded, so a second call does not dismiss again; this happens when the
     * 5-second timer fires after the user already closed the dialog.
     */
    public void dissDailog() {
        if (mBombView != null) {
            mBombView.release();
        }
        if (mBombView2 != null) {
            mBombView2.release();
        }
        if (mBombView3 != null) {
            mBombView3.release();
        }
        if (mBombView4 != null) {
            mBombView4.release();
        }
        if (mBombView5 != null) {
            mBombView5.release();
        }
        if (timer!=null){
            timer.cancel();
        }
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
