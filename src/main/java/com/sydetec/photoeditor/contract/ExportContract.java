package com.sydetec.photoeditor.contract;

import com.sydetec.photoeditor.c.context.ContextProvider;
import com.sydetec.photoeditor.mvp.impl.BasePresenter;

/**
 * Home screen contract; the open actions start other screens from the view's Context.
 */
public interface ExportContract {
    interface ExportPresenter extends BasePresenter {
        void onMenu();

        void onOpenCamera();

        void onOpenPick();

        void onOpenAd();
    }

    interface ExportView extends ContextProvider<ExportPresenter> {
        void toggleDrawer();
    }
}
