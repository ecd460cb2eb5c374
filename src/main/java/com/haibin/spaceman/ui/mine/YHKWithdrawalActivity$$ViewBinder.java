/*
 * Binds the bank-card withdrawal form into YHKWithdrawalActivity's fields through ButterKnife's
 * Finder. The form has a title, an amount input and its available-balance text, five text inputs
 * for personal and bank details, and a submit button. Only the button gets a debounced click
 * listener, and it calls the no-argument onViewClicked. That view is also kept in a field so
 * unbind can detach the listener after nulling the activity's fields. unbind can run once; a
 * repeat throws.
 */
package com.haibin.spaceman.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;
import com.haibin.spaceman.customview.MyTitleView;

public class YHKWithdrawalActivity$$ViewBinder<T extends YHKWithdrawalActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends YHKWithdrawalActivity> implements Unbinder {
    protected T target;

    /**
     * Kept because unbind nulls target.mBtnTv before it removes the listener and needs this
     * separate reference to do so.
     */
    private View view2131296639;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.actTitle = finder.findRequiredViewAsType(source, R.id.act_title, "field 'actTitle'", MyTitleView.class);
      target.mNumEt = finder.findRequiredViewAsType(source, R.id.activity_yhkwithdrawal_et, "field 'mNumEt'", EditText.class);
      target.mNumTv = finder.findRequiredViewAsType(source, R.id.activity_yhkwithdrawal_num_tv, "field 'mNumTv'", TextView.class);
      target.mNameEt = finder.findRequiredViewAsType(source, R.id.activity_yhkwithdrawal_name_et, "field 'mNameEt'", EditText.class);
      target.mIdCardEt = finder.findRequiredViewAsType(source, R.id.activity_yhkwithdrawal_id_card_et, "field 'mIdCardEt'", EditText.class);
      target.mBankCardEt = finder.findRequiredViewAsType(source, R.id.activity_yhkwithdrawal_bank_card_et, "field 'mBankCardEt'", EditText.class);
      target.mOpenBankNameEt = finder.findRequiredViewAsType(source, R.id.activity_yhkwithdrawal_open_bank_name_et, "field 'mOpenBankNameEt'", EditText.class);
      target.mBankNameEt = finder.findRequiredViewAsType(source, R.id.activity_yhkwithdrawal_bank_name_et, "field 'mBankNameEt'", EditText.class);
      // The button is both a field and the click source, so it is looked up once and then cast.
      view = finder.findRequiredView(source, R.id.activity_yhkwithdrawal_btn_tv, "field 'mBtnTv' and method 'onViewClicked'");
      target.mBtnTv = finder.castView(view, R.id.activity_yhkwithdrawal_btn_tv, "field 'mBtnTv'");
      view2131296639 = view;
      // Debouncing ignores a second tap that arrives before the first has been dispatched. This
      // matters here because a handled click can send a withdrawal request.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The no-argument variant is used because this screen has a single clickable view and
          // needs no id to tell views apart.
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, since the target is already null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.actTitle = null;
      target.mNumEt = null;
      target.mNumTv = null;
      target.mNameEt = null;
      target.mIdCardEt = null;
      target.mBankCardEt = null;
      target.mOpenBankNameEt = null;
      target.mBankNameEt = null;
      target.mBtnTv = null;

      // The listener is removed through the saved reference, after the target's copy of the button
      // has been nulled above.
      view2131296639.setOnClickListener(null);
      view2131296639 = null;

      // Clearing the target marks this unbinder as used up.
      this.target = null;
    }
  }
}
