/*
 * Serializable holder that pairs an image URL with an ImageType tag, either QINIU or DEFAULT.
 */
package com.sydetec.photoeditor.network.model;

import java.io.Serializable;

public class Image implements Serializable{
    public String url;

    public ImageType type;

    public static enum ImageType{
        QINIU,DEFAULT;
    }
}
