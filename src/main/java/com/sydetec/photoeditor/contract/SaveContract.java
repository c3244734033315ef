/*
 * Declares the save screen contract: the presenter handles save and cancel, and the view shows
 * saving progress or finishes.
 */
package com.sydetec.photoeditor.contract;

import com.sydetec.photoeditor.c.context.ContextProvider;
import com.sydetec.photoeditor.mvp.impl.BasePresenter;

public interface SaveContract {
    interface SavePresenter extends BasePresenter {
        void onSave();

        void onCancel();
    }

    interface SaveView extends ContextProvider<SavePresenter> {
        void showSaving();

        void finish();
    }
}
