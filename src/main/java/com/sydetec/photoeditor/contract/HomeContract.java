package com.sydetec.photoeditor.contract;

import com.sydetec.photoeditor.c.context.ContextProvider;
import com.sydetec.photoeditor.mvp.impl.BasePresenter;

/**
 * Home screen contract; the view also hands out its Context through ContextProvider.
 */
public interface HomeContract {
    interface HomePresenter extends BasePresenter {
        void onBack();

        void onRefresh();

        void onSettings();

        void onShare();

        void onHelp();

        void onMore();
    }

    interface HomeView extends ContextProvider<HomePresenter> {
        void showProgress();

        void hideProgress();

        void showEmpty();

        void showError();

        void showContent();

        void finish();
    }
}
