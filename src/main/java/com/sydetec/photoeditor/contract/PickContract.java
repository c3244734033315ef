/*
 * Declares the photo picker contract. The presenter handles back, folder and picture selection,
 * toggling the folder panel and the more-apps action. The view shows the folder list, the selected
 * folder, its pictures in a grid and an empty state, and can finish.
 */
package com.sydetec.photoeditor.contract;

import com.sydetec.photoeditor.model.Folder;
import com.sydetec.photoeditor.model.Picture;
import com.sydetec.photoeditor.c.context.ContextProvider;
import com.sydetec.photoeditor.mvp.impl.BasePresenter;

import java.util.List;

public interface PickContract {
    interface PickPresenter extends BasePresenter {
        void onBack();

        void onFolderSelected(Folder folder);

        void onPictureSelected(Picture picture);

        void onToggleFolders();

        void onMoreApps();
    }

    interface PickView extends ContextProvider<PickPresenter> {
        void toggleFolders();

        void showFolder(Folder folder);

        void showPictures(List<Picture> pictures);

        /**
         * PickPresenterImpl passes reason 0 when the media query yields no pictures.
         */
        void showEmptyState(int reason);

        void showGrid();

        void showFolders(List<Folder> folders);

        void finish();
    }
}
