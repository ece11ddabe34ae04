/*
 * Shared fragment plumbing whose teardown mirrors setup: onDestroyView clears the subscriptions in
 * mSub, hides the loading dialog and releases the ButterKnife binding made in onCreateView. Login
 * checking and image download behave as in BaseActivity, and the download reuses its static
 * decodeBitmap.
 */
package com.garravik.scapplication.ui.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.ui.base.network.NetApi;
import com.garravik.scapplication.ui.useraccount.LoginActivity;
import com.google.gson.Gson;
import com.velnonex.view.LoadingGifDialog;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's fragments: inflates the layout, binds the views, injects mApi, then runs
 * initView, initListener and initData in that order.
 */
public abstract class BaseFragment extends Fragment {
    @Inject
    protected NetApi mApi;
    protected CompositeSubscription mSub = new CompositeSubscription();
    protected Gson gson = new Gson();
    public long cursor = 0;
    protected int page = 1;
    private Unbinder unbinder;
    private LoadingGifDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would give the view two parents.
        View view = inflater.inflate(initLayoutView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        ((CoreApplication) getActivity().getApplication()).getAppComponent().inject(this);
        initView();
        initListener();
        initData();
        return view;
    }

    protected abstract int initLayoutView();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    protected abstract void requestData();

    public void showLoading() {
        if (loadingDialog == null) {
            // The dialog is created once, on the host activity, and reused by later calls.
            loadingDialog = new LoadingGifDialog(getActivity());
        }
        loadingDialog.showLoading();
    }

    /**
     * Does nothing if showLoading was never called.
     */
    public void hidingLoading() {
        if (loadingDialog != null) {
            loadingDialog.hidingLoading();
        }
    }

    /**
     * Opens the login screen when nobody is logged in; returns whether someone is.
     */
    public boolean checkLogin() {
        if (CoreApplication.loginResponse == null || CoreApplication.loginResponse.getResult() == null) {
            // Started from the fragment, so the login result comes back to this fragment's
            // onActivityResult.
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), LoginActivity.LOGIN);
            return false;
        }
        return true;
    }

    /**
     * Blocks on the network read, so it must be called off the main thread.
     */
    public Bitmap decodeUriAsBitmapFromNet(String url) {
        return BaseActivity.decodeBitmap(url);
    }

    @Override
    public void onDestroyView() {
        // clear unsubscribes everything but leaves mSub usable, so a recreated view can add new
        // subscriptions to it.
        mSub.clear();
        hidingLoading();
        // Null when onCreateView never ran for this fragment.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
