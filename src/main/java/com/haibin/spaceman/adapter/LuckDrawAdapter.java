/*
 * Lists lottery prizes and runs a draw when a row's button is tapped. convert shows the prize and
 * styles the button from item.isIsflag(mActivity); a tap calls integralLottery, which posts the
 * prize id and uses the response code to open the win or lose dialog through setLuckDialog. The
 * dialogs chain into one another: LuckDrawDialog can open the receive screen, draw again or fall
 * back to TipsDialog. TipsDialog's cancel returns to LuckDrawDialog, and its submit, after a win,
 * calls receiveIntegralLotteryPrize. mActivity is a BaseActivity because getMyUserInfo is called
 * on it after each draw.
 */
package com.haibin.spaceman.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.IntegralLotteryModel;
import com.haibin.spaceman.beans.IntegralLotteryPrizeData;
import com.haibin.spaceman.beans.ResponseNodata;
import com.haibin.spaceman.customview.LuckDrawDialog;
import com.haibin.spaceman.customview.TipsDialog;
import com.haibin.spaceman.ui.shopping.luckdraw.ReceiveLuckDrawActivity;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.ImageUrlUtil;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.ToastUtil;
import com.haibin.spaceman.util.loader.GlideImageLoader2;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LuckDrawAdapter extends BaseQuickAdapter<IntegralLotteryPrizeData,BaseViewHolder> {
    private List<IntegralLotteryPrizeData> data;
    private BaseActivity mActivity;
    public LuckDrawAdapter(BaseActivity activity, int layoutResId, List<IntegralLotteryPrizeData> data) {
        super(layoutResId, data);
        mActivity=activity;
        this.data=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralLotteryPrizeData item) {
        ImageView banner=helper.getView(R.id.adapter_luck_draw_layout_banner);
        TextView title=helper.getView(R.id.adapter_luck_draw_layout_title_tv);
        TextView num=helper.getView(R.id.adapter_luck_draw_layout_num_tv);
        TextView mileage=helper.getView(R.id.adapter_luck_draw_layout_mileage_tv);
        TextView btn=helper.getView(R.id.adapter_luck_draw_layout_btn_tv);
        // The image, title, participant count (人参加, people joined) and mileage cost come straight
        // from the item on every bind.
        ImageUrlUtil.intoImage(mActivity,banner,item.getPicture());
        title.setText(item.getName());
        num.setText(item.getJoin_num()+"人参加");
        mileage.setText(""+item.getIntegral());
        // When the check passes, the button shows 立即抽奖 (draw now) on a red background; otherwise
        // it shows 里程不足 (not enough mileage) in grey.
        if (item.isIsflag(mActivity)){
            btn.setText("立即抽奖");
            btn.setBackgroundResource(R.drawable.shap_ffa3a3_ff3434_15);
        }else {
            btn.setText("里程不足");
            btn.setBackgroundResource(R.drawable.shap_b9b9b9_15);
        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check runs again at tap time, so a tap does nothing when isIsflag is false,
                // even on a row bound earlier as eligible.
                if (item.isIsflag(mActivity)){
                    integralLottery(item.getId());
                }
            }
        });
    }



    /**
     * 中奖和没中奖弹出框
     * @param isWin 是否中奖
     * @param mLuckDrawId   抽奖id
     * @param receiveIntegral 中奖记录id
     */
    private void setLuckDialog(boolean isWin,int mLuckDrawId,int receiveIntegral){

        LuckDrawDialog dialog = new LuckDrawDialog(mActivity,isWin);
        dialog.showDialog();
        dialog.setMonConfirmDialogListener(new LuckDrawDialog.onConfirmDialogListener() {
            @Override
            public void submit(boolean isConfirm) {
                // Confirm opens ReceiveLuckDrawActivity with the prize id and record id as extras.
                // The other submit choice draws again for the same prize, which starts a new
                // request and a new dialog.
                if (isConfirm){
                    IntentUtils.getInstence().intent(mActivity, ReceiveLuckDrawActivity.class,"id",mLuckDrawId,"receiveIntegral",receiveIntegral);
                }else{
                    integralLottery(mLuckDrawId);
                }
            }

            @Override
            public void cancel(boolean isCancel) {
                // Only cancel(true) leads on to the tips dialog; cancel(false) does nothing here.
                if (isCancel){
                    setTipsDialog(isWin,mLuckDrawId,receiveIntegral);
                }
            }
        });
    }

    /**
     * 弹出框
     * @param isWin 是否中奖
     * @param mLuckDrawId   抽奖id
     * @param receiveIntegral 中奖记录id
     */
    private void setTipsDialog(boolean isWin,int mLuckDrawId,int receiveIntegral){

        // Submit confirms receipt of record receiveIntegral, only after a win. After a loss this
        // id is 0, as passed by the code 100 branch.
        TipsDialog dialog = new TipsDialog(mActivity);
        dialog.showDialog();
        dialog.setTipsCommomDialogListener(new TipsDialog.TipsCommomDialogListener() {
            @Override
            public void submit() {
                if (isWin){
                    receiveIntegralLotteryPrize(receiveIntegral);
                }
            }

            @Override
            public void cancel() {
                // Cancelling the tips dialog reopens the draw dialog with the same arguments, so
                // the user can move back and forth between the two.
                setLuckDialog(isWin,mLuckDrawId,receiveIntegral);
            }
        });

    }


    /**
     * Posts the prize id under the key id. The callback parses code, msg and data with org.json,
     * where getString on an object value returns its JSON text, so an empty object reads as {}.
     */
    private void integralLottery(int mLuckDrawId){

        Map<String, Object> map=new HashMap<>();
        map.put("id",mLuckDrawId);
        EasyRequestUtil easyRequestUtil=new EasyRequestUtil<>();
        easyRequestUtil.requestBodyData("https://mall.example/integralLottery", map, new OnSuccessCallback<String>() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject=new JSONObject(data);
                    int code=jsonObject.getInt("code");
                    String msg=jsonObject.getString("msg");
                    String dataString=jsonObject.getString("data");
                    // User info is refreshed and the list rebound before the code is checked, so
                    // every response that parses, failures included, makes each row call isIsflag
                    // again.
                    mActivity.getMyUserInfo();
                    notifyDataSetChanged();
                    if (code==200){
                        //成功
                        if (!dataString.equals("{}")&&!dataString.equals("")){
                            // The full response is parsed again with Gson; the id inside data is
                            // the win record id later used to confirm receipt.
                            IntegralLotteryModel model=new Gson().fromJson(data,IntegralLotteryModel.class);
                            int receiveIntegral=model.getData().getId();
                            setLuckDialog(true,mLuckDrawId,receiveIntegral);
                        }
                    }else if (code==100){
                        // Code 100 is treated as no win and passes 0 as the record id; any other
                        // code only shows msg.
                        setLuckDialog(false, mLuckDrawId,0);
                    }else {
                        ToastUtil.showLongStrToast(mActivity,msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                // Request failures show a generic server toast and leave the list as it was.
                ToastUtil.showShortServerToast(mActivity);
            }
        });

    }




    /**
     * 初始化轮播广告详情界面
     */
    private void setTopBannerData(Banner topBanner,List<String> bannerBeanList) {

        //设置图片点击和加载图片
        topBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        topBanner.setBannerStyle(1);
        topBanner.setIndicatorGravity(6);
        topBanner.setImageLoader(new GlideImageLoader2());
        topBanner.setImages(bannerBeanList);
        topBanner.isAutoPlay(false);
        topBanner.setDelayTime(3000);
        topBanner.start();
    }

    /**
     * 收货
     */
    private void receiveIntegralLotteryPrize(int id) {

        // The body carries the record id and status "1"; the success callback only reads the
        // response code and does not update the UI.
        Map<String, Object> map=new HashMap<>();
        map.put("id",id);
        map.put("status","1");
        EasyRequestUtil easyRequestUtil=new EasyRequestUtil<>();
        easyRequestUtil.requestBodyData("https://mall.example/receiveIntegralLotteryPrize", map, new OnSuccessCallback<ResponseNodata>() {
            @Override
            public void success(ResponseNodata data) {
                data.getCode();
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                ToastUtil.showShortServerToast(mActivity);
            }
        });


    }
}
