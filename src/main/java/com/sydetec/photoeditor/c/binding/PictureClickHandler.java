/*
 * Hands a clicked Picture to the pick presenter's onPictureSelected and keeps only that presenter
 * reference.
 */
package com.sydetec.photoeditor.c.binding;

import com.sydetec.photoeditor.model.Picture;
import com.sydetec.photoeditor.contract.PickContract.PickPresenter;

public class PictureClickHandler {

    private PickPresenter handler;

    public PictureClickHandler(PickPresenter handler) {
        this.handler = handler;
    }

    public void onPictureClick(Picture picture) {
        handler.onPictureSelected(picture);
    }
}
