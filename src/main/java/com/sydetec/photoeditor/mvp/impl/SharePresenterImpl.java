/*
 * Handles the result screen. Home and restart both start MainActivity, and the ad action opens a
 * full-screen ad. Each share action passes the view's result path to ShareUtil with a target
 * platform. The share calls cast the view's Context to Activity, so a view that returns a
 * non-Activity Context makes them throw ClassCastException.
 */
package com.sydetec.photoeditor.mvp.impl;

import android.app.Activity;

import com.sydetec.photoeditor.contract.ResultContract;
import com.sydetec.photoeditor.ui.activity.FullScreenAdActivity;
import com.sydetec.photoeditor.ui.activity.MainActivity;
import com.sydetec.photoeditor.utils.ShareUtil;

public class SharePresenterImpl implements ResultContract.ResultPresenter {
    private ResultContract.ResultView view;

    public SharePresenterImpl(ResultContract.ResultView view) {
        this.view = view;
    }

    @Override
    public void onHome() {
        MainActivity.start(view.getContext());
    }

    @Override
    public void onRestart() {
        // Restart goes to the same screen as home, with no extra state passed along.
        MainActivity.start(view.getContext());
    }

    @Override
    public void onOpenAd() {
        FullScreenAdActivity.start(view.getContext());
    }

    @Override
    public void onShareFacebook() {
        ShareUtil.share((Activity) view.getContext(), view.getResultPath(), ShareUtil.SHARE_PLATFORM.FACEBOOK);
    }

    @Override
    public void onShareInstagram() {
        ShareUtil.share((Activity) view.getContext(), view.getResultPath(), ShareUtil.SHARE_PLATFORM.INSTAGRAM);
    }

    @Override
    public void onShareMessenger() {
        ShareUtil.share((Activity) view.getContext(), view.getResultPath(), ShareUtil.SHARE_PLATFORM.MESSENGER);
    }

    @Override
    public void onShareDefault() {
        ShareUtil.share((Activity) view.getContext(), view.getResultPath(), ShareUtil.SHARE_PLATFORM.DEFAULT);
    }

    @Override
    public void start() {

    }
}
