package com.haibin.spaceman.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's fragments. onCreateView inflates the layout, binds the ButterKnife views,
 * registers with EventBus when asked and calls initView and initData. activity is the hosting
 * BaseActivity while attached, null afterwards.
 */
public abstract class BaseFragment extends Fragment {
    protected BaseActivity activity;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract boolean haveEventBus();

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initSaveInstance(savedInstanceState);
        // The view can be created again (pager), the registration stays until onDestroy.
        if (haveEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
        return view;
    }

    /**
     * Runs after the views are bound and before initView (a MapView gets its state here).
     */
    protected void initSaveInstance(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    public boolean isFastClick() {
        return activity == null || activity.isFastClick();
    }

    public void finishRefresh(SmartRefreshLayout layout, int size, int page) {
        BaseActivity.endRefresh(layout, size, page);
    }

    public void setEmptyView(String text, BaseQuickAdapter adapter) {
        BaseActivity.showEmptyView(getContext(), 0, text, adapter);
    }
}
