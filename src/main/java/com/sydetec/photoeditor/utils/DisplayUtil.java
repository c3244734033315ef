/*
 * Converts dp values to whole pixels and caches the screen height in pixels after its first
 * lookup.
 */
package com.sydetec.photoeditor.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Display related util
 */
public class DisplayUtil {

  public static int dpToPx(Context context, float dp) {
    if (context == null) {
      return 0;
    }
    // Adding 0.5 before truncation rounds positive results to the nearest pixel: 5 dp at density
    // 1.5 gives 7.5 + 0.5 = 8.
    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
  }


  private static int screenHeight;

  public static int getScreenHeight(Context context) {
    // Zero means the height has not been read yet; once it is set, later calls return the stored
    // value and do not read the context.
    if (screenHeight == 0) {
      DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
      screenHeight = displayMetrics.heightPixels;
    }
    return screenHeight;
  }
}
