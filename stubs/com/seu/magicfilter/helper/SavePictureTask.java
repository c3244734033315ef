/*
 * Plain stand-in for the MagicFilter picture-save task (camera and GPU filter renderer; not
 * rebuilt): its OnPictureSaveListener hears where a picture was saved.
 */
package com.seu.magicfilter.helper;

public class SavePictureTask {

    public interface OnPictureSaveListener {
        void onSaved(String path);
    }
}
