package com.sydetec.photoeditor.contract;

import com.sydetec.photoeditor.c.context.ContextProvider;
import com.sydetec.photoeditor.mvp.impl.BasePresenter;

/**
 * Result screen contract; every share works on the path the view gives.
 */
public interface ResultContract {
    interface ResultPresenter extends BasePresenter {
        void onHome();

        void onRestart();

        void onOpenAd();

        void onShareFacebook();

        void onShareInstagram();

        void onShareMessenger();

        void onShareDefault();
    }

    interface ResultView extends ContextProvider<ResultPresenter> {
        String getResultPath();
    }
}
