package com.sydetec.photoeditor.mvp.impl;

import com.sydetec.photoeditor.contract.HomeContract;

/**
 * Holds no state; each home action maps to one view call, e.g. onSettings hides progress and
 * onMore shows the error state.
 */
public class HomePresenterImpl implements HomeContract.HomePresenter {
    private HomeContract.HomeView view;

    public HomePresenterImpl(HomeContract.HomeView view) {
        this.view = view;
    }

    @Override
    public void onBack() {
        view.finish();
    }

    @Override
    public void onRefresh() {
        view.showProgress();
    }

    @Override
    public void onSettings() {
        view.hideProgress();
    }

    @Override
    public void onShare() {
        view.showEmpty();
    }

    @Override
    public void onHelp() {
        view.showContent();
    }

    @Override
    public void onMore() {
        view.showError();
    }

    @Override
    public void start() {

    }
}
