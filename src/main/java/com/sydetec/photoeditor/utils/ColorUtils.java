package com.sydetec.photoeditor.utils;

import android.graphics.Color;

/**
 * Colour helpers.
 */
public class ColorUtils {

  /**
   * The same colour with its alpha set to the given fraction (0 to 1) of fully opaque.
   */
  public static int withAlpha(int color, float alpha) {
    return Color.argb(Math.round(alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
  }
}
