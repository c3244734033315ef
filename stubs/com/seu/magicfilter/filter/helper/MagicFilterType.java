/*
 * Plain stand-in for the MagicFilter filter list (a GPU filter renderer; not rebuilt): the filter
 * names the app's FilterPicker uses.
 */
package com.seu.magicfilter.filter.helper;

public enum MagicFilterType {
    NONE,
    HEALTHY,
    SKINWHITEN,
    ROMANCE,
    PIXAR,
    TENDER,
    NASHVILLE,
    ANTIQUE,
    N1977,
    INKWELL,
    SKETCH,
    KEVIN,
    SUNSET,
    WARM,
    EMERALD,
    SWEETS,
    EVERGREEN,
    BLACKCAT,
    SIERRA,
    VALENCIA,
    TOASTER2,
    WALDEN,
    XPROII,
    AMARO,
    BRANNAN,
    BROOKLYN,
    EARLYBIRD,
    HEFE,
    SUTRO,
    COOL,
    FAIRYTALE,
    HUDSON,
    SUNRISE,
    NOSTALGIA,
    FREUD,
    CALM,
    LATTE,
    WHITECAT,
    SAKURA
}
