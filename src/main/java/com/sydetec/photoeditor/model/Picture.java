/*
 * Serializable picture record whose natural order is by dateAdded, newest first.
 */
package com.sydetec.photoeditor.model;

import java.io.Serializable;

public class Picture implements Serializable, Comparable<Picture>{

    public String path;
    public Long dateAdded;
    public float ratio;

    @Override
    public int compareTo(Picture o) {
        return o.dateAdded.compareTo(this.dateAdded);
    }

    public Picture clonePicture() {
        Picture picture = new Picture();
        picture.path = path;
        picture.dateAdded = dateAdded;
        picture.ratio = ratio;
        return picture;
    }
}
