/*
 * Binds MineFragment's view fields to views found by resource id in a source, and routes clicks on
 * sixteen of those views to the fragment's single onViewClicked handler. bind() creates an
 * InnerUnbinder whose constructor does every lookup and attaches every listener in one pass. The
 * unbinder keeps its own reference to each clickable view so that unbind() can later detach the
 * listeners and null every field it set on the fragment. The fragment fields must be reachable
 * from this package, and the layout must contain every listed id, because each lookup uses the
 * required variant.
 */
package com.haibin.spaceman.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Entry point the binding library calls with a Finder and a source; all view lookups are delegated
 * to that Finder against whatever source object is passed in.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Binding is complete once this constructor returns, so the caller must keep the returned
    // Unbinder and call unbind() when the views go away.
    return new MineFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound fragment plus each view that received a click listener, which is exactly the
   * state unbind() needs to reverse the binding.
   */
  protected static class InnerUnbinder<T extends MineFragment> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind(); a null value marks the bindings
     * as already released.
     */
    protected T target;

    /**
     * Each ...ClickView field keeps the exact view that got a listener, apart from the fragment's
     * own field, so unbind() can still remove the listener after the fragment field has been
     * nulled.
     */
    private View nlLlClickView;

    private View lcLlClickView;

    private View btn1LlClickView;

    private View btn2LlClickView;

    private View btn3LlClickView;

    private View btn4LlClickView;

    private View btn5LlClickView;

    private View btn6LlClickView;

    private View btn7LlClickView;

    private View btn8LlClickView;

    private View headLlClickView;

    private View allOrderTvClickView;

    private View waitPayTvClickView;

    private View waitSendTvClickView;

    private View waitReceivingTvClickView;

    private View finishedTvClickView;

    /**
     * Looks up views in a fixed order; the first missing id or wrongly typed view throws from the
     * Finder, leaving the fragment partly bound and no unbinder returned to the caller.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Reused temporary for each clickable view, so the same instance can be cast into the
      // fragment field, stored for unbind() and given a listener.
      View view;
      // Display-only fields use findRequiredViewAsType, which does lookup and cast in one call;
      // the quoted description only feeds the error message if the lookup fails.
      target.mHeadIv = finder.findRequiredViewAsType(source, R.id.fragment_my_head_iv, "field 'mHeadIv'", CircleImageView.class);
      target.mLvIv = finder.findRequiredViewAsType(source, R.id.fragment_my_lv_iv, "field 'mLvIv'", ImageView.class);
      target.mLvNameIv = finder.findRequiredViewAsType(source, R.id.fragment_my_lv_name_iv, "field 'mLvNameIv'", ImageView.class);
      target.mNlTv = finder.findRequiredViewAsType(source, R.id.fragment_my_nl_tv, "field 'mNlTv'", TextView.class);
      // Clickable views take the two-step path of findRequiredView then castView, so the uncast
      // view can also be kept in nlLlClickView for unbind().
      view = finder.findRequiredView(source, R.id.fragment_my_nl_ll, "field 'mNlLl' and method 'onViewClicked'");
      target.mNlLl = (LinearLayout) finder.castView(view, R.id.fragment_my_nl_ll, "field 'mNlLl'");
      nlLlClickView = view;
      // DebouncingOnClickListener filters out repeated taps that arrive before it has released the
      // previous click, so a fast double tap opens one screen, not two.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // All sixteen listeners call this same method with the clicked view;
          // MineFragment.onViewClicked tells them apart by view id.
          target.onViewClicked(p0);
        }
      });
      target.mLcTv = finder.findRequiredViewAsType(source, R.id.fragment_my_lc_tv, "field 'mLcTv'", TextView.class);
      view = finder.findRequiredView(source, R.id.fragment_my_lc_ll, "field 'mLcLl' and method 'onViewClicked'");
      target.mLcLl = (LinearLayout) finder.castView(view, R.id.fragment_my_lc_ll, "field 'mLcLl'");
      lcLlClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.fragment_my_btn1_ll, "field 'mBtn1Ll' and method 'onViewClicked'");
      target.mBtn1Ll = (LinearLayout) finder.castView(view, R.id.fragment_my_btn1_ll, "field 'mBtn1Ll'");
      btn1LlClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.fragment_my_btn2_ll, "field 'mBtn2Ll' and method 'onViewClicked'");
      target.mBtn2Ll = (LinearLayout) finder.castView(view, R.id.fragment_my_btn2_ll, "field 'mBtn2Ll'");
      btn2LlClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.fragment_my_btn3_ll, "field 'mBtn3Ll' and method 'onViewClicked'");
      target.mBtn3Ll = (LinearLayout) finder.castView(view, R.id.fragment_my_btn3_ll, "field 'mBtn3Ll'");
      btn3LlClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.fragment_my_btn4_ll, "field 'mBtn4Ll' and method 'onViewClicked'");
      target.mBtn4Ll = (LinearLayout) finder.castView(view, R.id.fragment_my_btn4_ll, "field 'mBtn4Ll'");
      btn4LlClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.fragment_my_btn5_ll, "field 'mBtn5Ll' and method 'onViewClicked'");
      target.mBtn5Ll = (LinearLayout) finder.castView(view, R.id.fragment_my_btn5_ll, "field 'mBtn5Ll'");
      btn5LlClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.fragment_my_btn6_ll, "field 'mBtn6Ll' and method 'onViewClicked'");
      target.mBtn6Ll = (LinearLayout) finder.castView(view, R.id.fragment_my_btn6_ll, "field 'mBtn6Ll'");
      btn6LlClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // mNoLl is only shown or hidden by the fragment's refreshDate, so it is bound without a
      // listener.
      target.mNoLl = finder.findRequiredViewAsType(source, R.id.fragment_my_no_ll, "field 'mNoLl'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.fragment_my_btn7_ll, "field 'mBtn7Ll' and method 'onViewClicked'");
      target.mBtn7Ll = (LinearLayout) finder.castView(view, R.id.fragment_my_btn7_ll, "field 'mBtn7Ll'");
      btn7LlClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.fragment_my_btn8_ll, "field 'mBtn8Ll' and method 'onViewClicked'");
      target.mBtn8Ll = (LinearLayout) finder.castView(view, R.id.fragment_my_btn8_ll, "field 'mBtn8Ll'");
      btn8LlClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // mBtn8Tv is the unread-message badge that the fragment's RongIM observer shows, hides and
      // fills.
      target.mBtn8Tv = finder.findRequiredViewAsType(source, R.id.fragment_my_btn8_tv, "field 'mBtn8Tv'", TextView.class);
      view = finder.findRequiredView(source, R.id.fragment_my_head_ll, "field 'mheadLl' and method 'onViewClicked'");
      target.mheadLl = (LinearLayout) finder.castView(view, R.id.fragment_my_head_ll, "field 'mheadLl'");
      headLlClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mNameTv = finder.findRequiredViewAsType(source, R.id.fragment_my_name_tv, "field 'mNameTv'", TextView.class);
      target.mPhoneTv = finder.findRequiredViewAsType(source, R.id.fragment_my_phone_tv, "field 'mPhoneTv'", TextView.class);
      // The five order tabs are TextViews rather than LinearLayouts, so their castView target type
      // differs from the rows bound above.
      view = finder.findRequiredView(source, R.id.fragment_my_all_order_tv, "field 'mOrderTv' and method 'onViewClicked'");
      target.mOrderTv = (TextView) finder.castView(view, R.id.fragment_my_all_order_tv, "field 'mOrderTv'");
      allOrderTvClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.fragment_my_wait_pay_order_tv, "field 'mWaitPayTv' and method 'onViewClicked'");
      target.mWaitPayTv = (TextView) finder.castView(view, R.id.fragment_my_wait_pay_order_tv, "field 'mWaitPayTv'");
      waitPayTvClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.fragment_my_wait_send_order_tv, "field 'mWaitSendTv' and method 'onViewClicked'");
      target.mWaitSendTv = (TextView) finder.castView(view, R.id.fragment_my_wait_send_order_tv, "field 'mWaitSendTv'");
      waitSendTvClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.fragment_my_wait_receiving_order_tv, "field 'mWaitReceivingTv' and method 'onViewClicked'");
      target.mWaitReceivingTv = (TextView) finder.castView(view, R.id.fragment_my_wait_receiving_order_tv, "field 'mWaitReceivingTv'");
      waitReceivingTvClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.fragment_my_finished_order_tv, "field 'mFinishedTv' and method 'onViewClicked'");
      target.mFinishedTv = (TextView) finder.castView(view, R.id.fragment_my_finished_order_tv, "field 'mFinishedTv'");
      finishedTvClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The four order-count badges are display only; refreshDate sets their text and visibility
      // from the cached order counts.
      target.mpayOrderNumTv = finder.findRequiredViewAsType(source, R.id.fragment_my_wait_pay_order_num_tv, "field 'mpayOrderNumTv'", TextView.class);
      target.mpayOrderNum2Tv = finder.findRequiredViewAsType(source, R.id.fragment_my_wait_pay_order_num2_tv, "field 'mpayOrderNum2Tv'", TextView.class);
      target.mpayOrderNum3Tv = finder.findRequiredViewAsType(source, R.id.fragment_my_wait_pay_order_num3_tv, "field 'mpayOrderNum3Tv'", TextView.class);
      target.mpayOrderNum4Tv = finder.findRequiredViewAsType(source, R.id.fragment_my_wait_pay_order_num4_tv, "field 'mpayOrderNum4Tv'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call to unbind() throws here, because the first call sets target to null as its
      // final step.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Dropping the fragment's references lets the old view tree be garbage collected while the
      // fragment instance itself lives on.
      target.mHeadIv = null;
      target.mLvIv = null;
      target.mLvNameIv = null;
      target.mNlTv = null;
      target.mNlLl = null;
      target.mLcTv = null;
      target.mLcLl = null;
      target.mBtn1Ll = null;
      target.mBtn2Ll = null;
      target.mBtn3Ll = null;
      target.mBtn4Ll = null;
      target.mBtn5Ll = null;
      target.mBtn6Ll = null;
      target.mNoLl = null;
      target.mBtn7Ll = null;
      target.mBtn8Ll = null;
      target.mBtn8Tv = null;
      target.mheadLl = null;
      target.mNameTv = null;
      target.mPhoneTv = null;
      target.mOrderTv = null;
      target.mWaitPayTv = null;
      target.mWaitSendTv = null;
      target.mWaitReceivingTv = null;
      target.mFinishedTv = null;
      target.mpayOrderNumTv = null;
      target.mpayOrderNum2Tv = null;
      target.mpayOrderNum3Tv = null;
      target.mpayOrderNum4Tv = null;

      // Each listener holds a reference to the fragment, so a view left with its listener would
      // keep the fragment reachable; removing them also stops later clicks from reaching it.
      nlLlClickView.setOnClickListener(null);
      nlLlClickView = null;
      lcLlClickView.setOnClickListener(null);
      lcLlClickView = null;
      btn1LlClickView.setOnClickListener(null);
      btn1LlClickView = null;
      btn2LlClickView.setOnClickListener(null);
      btn2LlClickView = null;
      btn3LlClickView.setOnClickListener(null);
      btn3LlClickView = null;
      btn4LlClickView.setOnClickListener(null);
      btn4LlClickView = null;
      btn5LlClickView.setOnClickListener(null);
      btn5LlClickView = null;
      btn6LlClickView.setOnClickListener(null);
      btn6LlClickView = null;
      btn7LlClickView.setOnClickListener(null);
      btn7LlClickView = null;
      btn8LlClickView.setOnClickListener(null);
      btn8LlClickView = null;
      headLlClickView.setOnClickListener(null);
      headLlClickView = null;
      allOrderTvClickView.setOnClickListener(null);
      allOrderTvClickView = null;
      waitPayTvClickView.setOnClickListener(null);
      waitPayTvClickView = null;
      waitSendTvClickView.setOnClickListener(null);
      waitSendTvClickView = null;
      waitReceivingTvClickView.setOnClickListener(null);
      waitReceivingTvClickView = null;
      finishedTvClickView.setOnClickListener(null);
      finishedTvClickView = null;

      // Cleared last, which is what makes a repeated unbind() fail at the null check above.
      this.target = null;
    }
  }
}
