/*
 * Pairs each camera screen presenter callback with a view operation of the same purpose, so the
 * presenter can turn a user action into one view call; the start method is inherited from
 * BasePresenter.
 */
package com.sydetec.photoeditor.contract;

import com.sydetec.photoeditor.c.context.ContextProvider;
import com.sydetec.photoeditor.mvp.impl.BasePresenter;

/**
 * Camera screen contract; the view also hands out its Context through ContextProvider.
 */
public interface HomeContract {
    interface HomePresenter extends BasePresenter {
        void onBack();

        void onSwitchCamera();

        void onToggleBeauty();

        void onShowFilters();

        void onShoot();

        void onHideFilters();
    }

    interface HomeView extends ContextProvider<HomePresenter> {
        void switchCamera();

        void toggleBeautyPanel();

        void showFilterPicker();

        void hideFilterPicker();

        void takePhoto();

        void finish();
    }
}
