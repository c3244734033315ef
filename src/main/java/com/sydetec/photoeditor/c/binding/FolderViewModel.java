/*
 * Exposes a Folder's cover path, name and picture count to data binding. setFolder swaps the
 * wrapped folder and notifies bound views of all properties.
 */
package com.sydetec.photoeditor.c.binding;

import android.databinding.BaseObservable;

import com.sydetec.photoeditor.model.Folder;

public class FolderViewModel extends BaseObservable {

    private Folder folder;

    public Folder getFolder() {
        return folder;
    }

    public void setFolder(Folder folder) {
        this.folder = folder;
        notifyChange();
    }

    public FolderViewModel(Folder folder) {
        this.folder = folder;
    }

    public String getCoverPath() {
        return folder.coverPath;
    }

    public String getName() {
        return folder.name;
    }

    /**
     * Concatenation turns the count into text, e.g. 12 gives "12".
     */
    public String getCountText() {
        return folder.count + "";
    }
}
