/*
 * Measures an ImageView whose height comes from the width it is offered, scaled by the drawable's
 * intrinsic aspect ratio. When no ratio or width bound is known, it falls back to ordinary
 * ImageView measurement.
 */
package com.sydetec.photoeditor.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose height follows its width by the ratio of the picture it shows.
 */
public class ReSizeImageView extends ImageView {

  public ReSizeImageView(Context context) {
    super(context);
  }

  public ReSizeImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    Drawable drawable = getDrawable();
    // A ratio needs a positive intrinsic width and height, which also keeps the division below off
    // zero. An UNSPECIFIED width gives no real size to scale from.
    if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
        || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }
    int width = MeasureSpec.getSize(widthMeasureSpec);
    // Multiplying before dividing keeps integer precision. For example, a 1080 px width showing a
    // 400x300 picture gives 1080*300/400 = 810.
    int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
    setMeasuredDimension(width, height);
  }
}
