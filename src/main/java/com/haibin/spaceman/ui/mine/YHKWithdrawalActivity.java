/*
 * Collects a withdrawal amount plus the user's name, ID card number, bank card number, bank name
 * and an optional branch name, then posts them to the bankWithdrawal endpoint. initData bounds the
 * amount field using the energy value from the stored user info and shrinks every hint to 13dp.
 * onViewClicked checks the inputs in order and calls bankWithdrawal only if all pass: first a
 * non-empty amount, then an amount of at least 10.00 (otherwise a rule dialog appears), then each
 * required text field. A 200 response shows a toast, calls getMyUserInfo and finishes; any other
 * outcome keeps the form open.
 */
package com.haibin.spaceman.ui.mine;

import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.ResponseNodata;
import com.haibin.spaceman.beans.UserInfoData;
import com.haibin.spaceman.customview.ExchangeRuleDialog;
import com.haibin.spaceman.customview.MyTitleView;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.customview.ChoicePackageDialog.InputFilterMinMax;
import com.haibin.spaceman.util.SpUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 银行卡提现
 */
public class YHKWithdrawalActivity extends BaseActivity {


    /**
     * These fields are package-visible so the ViewBinder in the same package can assign them.
     */
    MyTitleView actTitle;
    EditText mNumEt;
    TextView mNumTv;
    EditText mNameEt;
    EditText mIdCardEt;
    EditText mBankCardEt;
    EditText mOpenBankNameEt;
    EditText mBankNameEt;
    TextView mBtnTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yhkwithdrawal;
    }

    @Override
    public void initData() {
        actTitle.setTitle("银行卡提现");

        // The stored energy value is used twice: as the upper bound of the amount filter and in
        // the available-balance text.
        UserInfoData userInfoData = SpUtil.getInstance(this).getUserInfo();
        // setFilters replaces every filter already on the field, including any maxLength from the
        // layout. Only InputFilterMinMax, built with "0" and the energy string, remains.
        mNumEt.setFilters(new InputFilter[]{new InputFilterMinMax("0", userInfoData.getEnergy())});
        mNumTv.setText("可提现能量币" + userInfoData.getEnergy());
        // The branch-name hint gets the same styling, even though onViewClicked does not require
        // that field.
        setEditText("请输入本人姓名",mNameEt);
        setEditText("请输入本人身份证号码",mIdCardEt);
        setEditText("请输入本人银行卡卡号",mBankCardEt);
        setEditText("请输入本人开户银行名称",mBankNameEt);
        setEditText("请输入本人开户银行支行名称",mOpenBankNameEt);

    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

    /**
     * Sets the hint through a span so it can use its own size, 13 with dip=true, independent of
     * the text size the EditText uses for typed input.
     */
    private void setEditText(String hint, EditText et){
        SpannableString s = new SpannableString(hint);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(13,true);
        // The span covers the whole hint, from 0 to its length. SPAN_EXCLUSIVE_EXCLUSIVE means it
        // does not extend to text inserted at either edge.
        s.setSpan(absoluteSizeSpan,0,s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString hintStr = new SpannedString(s);
        et.setHint(hintStr);
    }
    public void onViewClicked() {
        // Trimming makes an amount of only spaces count as empty, which leads to the last else
        // branch.
        String num = mNumEt.getText().toString().trim();
        if (num.length()>0){
            BigDecimal numbigDecimal = new BigDecimal(num);
            BigDecimal subBigDecimal = new BigDecimal("10.00");
            // BigDecimal.compareTo ignores scale and returns -1, 0 or 1. So "10" equals "10.00"
            // and passes, while "9.99" gives -1.
            int compare = numbigDecimal.compareTo(subBigDecimal);

            // An amount below 10.00 opens the exchange-rule dialog instead of a toast and stops
            // before any other field is checked.
            if (compare==-1){
                ExchangeRuleDialog exchangeRuleDialog = new ExchangeRuleDialog(YHKWithdrawalActivity.this);
                exchangeRuleDialog.showDialog();
                return;
            }
            // Fields are checked in this order, and only the first blank one gets a toast. The
            // branch name is not checked, because it is optional.
            if (mNameEt.getText().toString().trim().length()<=0){
                ToastUtil.showLongStrToast(this,"请输入本人姓名");
                return;
            }

            if (mIdCardEt.getText().toString().trim().length()<=0){
                ToastUtil.showLongStrToast(this,"请输入本人身份证号码");
                return;
            }

            if (mBankCardEt.getText().toString().trim().length()<=0){
                ToastUtil.showLongStrToast(this,"请输入本人银行卡卡号");
                return;
            }

            if (mBankNameEt.getText().toString().trim().length()<=0){
                ToastUtil.showLongStrToast(this,"请输入本人开户银行名称");
                return;
            }
            bankWithdrawal();
        }else {
            ToastUtil.showLongStrToast(this,"请输入可提现能量币");
        }


    }



    private void bankWithdrawal() {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        // amount and real_name are sent trimmed, while the card, ID and bank-name fields are sent
        // exactly as typed.
        map.put("amount", mNumEt.getText().toString().trim());
        map.put("real_name", mNameEt.getText().toString().trim());
        map.put("id_card", mIdCardEt.getText().toString());
        map.put("bank_card", mBankCardEt.getText().toString());
        map.put("bank_name", mBankNameEt.getText().toString());
        // open_bank_name is added only when it is non-blank, so when the user leaves it empty the
        // key is absent rather than an empty string.
        if (mOpenBankNameEt.getText().toString().trim().length()>0){
            map.put("open_bank_name",mOpenBankNameEt.getText().toString());
        }
        new EasyRequestUtil<ResponseNodata>()
                .requestBodyData("https://api.example/bankWithdrawal", map, new OnSuccessCallback<ResponseNodata>() {
                    @Override
                    public void success(ResponseNodata myUserInfoModel) {
                        dismissProgressDialog();
                        // On success the code refreshes user info before finish(); on any other
                        // code the form stays open so the user can correct it and try again.
                        if (myUserInfoModel.getCode() == 200) {
                            ToastUtil.showLongStrToast(YHKWithdrawalActivity.this, "提现成功");
                            getMyUserInfo();
                            finish();
                        } else {
                            ToastUtil.showLongStrToast(YHKWithdrawalActivity.this, myUserInfoModel.getMsg());
                        }

                    }
                }, new OnErrorCallback() {
                    @Override
                    public void error(Exception e) {
                        // On a transport failure the dialog is closed and a generic toast appears;
                        // the form stays filled for a retry.
                        dismissProgressDialog();
                        ToastUtil.showShortServerToast(YHKWithdrawalActivity.this);
                    }
                });
    }

}
