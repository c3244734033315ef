/*
 * Exposes a Picture's path to data binding. setPicture replaces the wrapped picture and notifies
 * bound views, and the attach and detach hooks have empty bodies.
 */
package com.sydetec.photoeditor.c.binding;

import android.databinding.BaseObservable;

import com.sydetec.photoeditor.model.Picture;

public class PictureViewModel extends BaseObservable {
    
    private Picture picture;

    public PictureViewModel(Picture picture) {
        this.picture = picture;
    }

    public Picture getPicture() {
        return picture;
    }

    public void setPicture(Picture picture) {
        this.picture = picture;
        notifyChange();
    }

    public String getPath() {
        return picture.path;
    }

    public void onAttach() {

    }

    public void onDetach() {

    }
}
