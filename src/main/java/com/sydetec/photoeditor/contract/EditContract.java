/*
 * Declares the edit screen contract. The presenter reacts to discard and apply, and the view
 * supplies the preview view, the source and output paths and the aspect ratio, and handles closing
 * and the saving feedback.
 */
package com.sydetec.photoeditor.contract;

import android.view.View;

import com.sydetec.photoeditor.c.context.ContextProvider;
import com.sydetec.photoeditor.mvp.impl.BasePresenter;

public interface EditContract {
    interface EditPresenter extends BasePresenter {
        void onDiscard();

        void onApply();
    }

    interface EditView extends ContextProvider<EditPresenter> {
        void close();

        View getPreviewView();

        String getPhotoPath();

        String getOutputPath();

        float getAspectRatio();

        void showSaving();
    }
}
