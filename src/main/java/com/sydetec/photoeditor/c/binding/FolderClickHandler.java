/*
 * Passes a clicked Folder straight to the pick presenter's onFolderSelected and keeps only that
 * presenter reference.
 */
package com.sydetec.photoeditor.c.binding;

import com.sydetec.photoeditor.model.Folder;
import com.sydetec.photoeditor.contract.PickContract.PickPresenter;

public class FolderClickHandler {

    private PickPresenter handler;

    public FolderClickHandler(PickPresenter handler) {
        this.handler = handler;
    }

    public void onFolderClick(Folder folder) {
        handler.onFolderSelected(folder);
    }
}
