/*
 * Plain holder for an image folder's name, cover image path and picture count.
 */
package com.sydetec.photoeditor.model;

public class Folder {
    public String name;
    //封面地址
    public String coverPath;
    //图片张数
    public int count;
}
