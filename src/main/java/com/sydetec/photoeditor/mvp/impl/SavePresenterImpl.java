/*
 * Maps save to the view's saving indicator and cancel to finishing the screen; start does nothing
 * and the only state kept is the view.
 */
package com.sydetec.photoeditor.mvp.impl;

import com.sydetec.photoeditor.contract.SaveContract;

public class SavePresenterImpl implements SaveContract.SavePresenter {
    private SaveContract.SaveView view;

    public SavePresenterImpl(SaveContract.SaveView view) {
        this.view = view;
    }

    @Override
    public void onSave() {
        view.showSaving();
    }

    @Override
    public void onCancel() {
        view.finish();
    }

    @Override
    public void start() {

    }
}
