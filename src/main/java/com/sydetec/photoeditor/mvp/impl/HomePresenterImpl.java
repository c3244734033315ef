/*
 * Turns camera screen actions into view calls. Back finishes the screen, and switching the camera,
 * toggling the beauty panel, showing or hiding filters and shooting each call the matching
 * HomeView method. start does nothing.
 */
package com.sydetec.photoeditor.mvp.impl;

import com.sydetec.photoeditor.contract.HomeContract;

/**
 * Holds no state; each camera action maps to one view call.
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
    public void onSwitchCamera() {
        view.switchCamera();
    }

    @Override
    public void onToggleBeauty() {
        view.toggleBeautyPanel();
    }

    @Override
    public void onShowFilters() {
        view.showFilterPicker();
    }

    @Override
    public void onShoot() {
        view.takePhoto();
    }

    @Override
    public void onHideFilters() {
        view.hideFilterPicker();
    }

    @Override
    public void start() {

    }
}
