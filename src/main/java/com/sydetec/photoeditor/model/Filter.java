/*
 * Serializable description of one photo filter: its display name, cover image path under assets,
 * overlay mask colour, the MagicFilterType to apply, and a selected flag that starts false.
 */
package com.sydetec.photoeditor.model;

import com.seu.magicfilter.filter.helper.MagicFilterType;

import java.io.Serializable;

public class Filter implements Serializable{

    public String filterName;

    public String assetsCoverPath;
    public int maskColor;

    public MagicFilterType magicFilterType;

    public boolean selected = false;

    public Filter(String filterName, String assetsCoverPath, int maskColor, MagicFilterType magicFilterType) {
        this.filterName = filterName;
        this.assetsCoverPath = assetsCoverPath;
        this.maskColor = maskColor;
        this.magicFilterType = magicFilterType;
    }
}
