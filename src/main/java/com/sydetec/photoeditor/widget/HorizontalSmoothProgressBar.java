/*
 * Draws a horizontal progress bar as two round-capped stroke lines across the view's vertical
 * middle. The track spans the full width. The foreground's length is the progress taken as a
 * percentage of that width. Stroke width follows the measured height and is reset on every
 * measure, and the colours come from XML attributes or the two setters.
 */
package com.sydetec.photoeditor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

public class HorizontalSmoothProgressBar extends ProgressBarHelper {

  private final Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint backgroundPaint;

  public HorizontalSmoothProgressBar(final Context context, final AttributeSet attrs) {
    super(context, attrs);

    foregroundPaint.setStyle(Paint.Style.STROKE);
    foregroundPaint.setStrokeCap(Paint.Cap.ROUND);

    backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    backgroundPaint.setStyle(Paint.Style.STROKE);
    backgroundPaint.setStrokeCap(Paint.Cap.ROUND);

    // Get progress bar colors
    TypedArray a = context.obtainStyledAttributes(attrs, com.sydetec.photoeditor.R.styleable.HorizontalSmoothProgressBar);
    // A missing colour gives 0, which is fully transparent.
    foregroundPaint.setColor(a.getColor(com.sydetec.photoeditor.R.styleable.HorizontalSmoothProgressBar_progressColor, 0));
    backgroundPaint.setColor(a.getColor(com.sydetec.photoeditor.R.styleable.HorizontalSmoothProgressBar_progressTrackColor, 0));
    a.recycle();
  }

  public void setForegroundProgressColor(final int foregroundProgressColor) {
    foregroundPaint.setColor(foregroundProgressColor);
  }

  public void setBackgroundProgressColor(final int backgroundProgressColor) {
    backgroundPaint.setColor(backgroundProgressColor);
  }

  @Override
  protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    final int height = getMeasuredHeight();
    // A stroke as wide as the view is tall, drawn through the middle, covers the view from top to
    // bottom.
    foregroundPaint.setStrokeWidth(height);
    backgroundPaint.setStrokeWidth(height);
  }

  @Override
  protected void drawProgress(final Canvas canvas, final float progress) {
    // progress is treated as a percentage: a width of 400 px at progress 25 gives a 100 px line.
    final float width = getMeasuredWidth() * progress / 100.0F;
    // Integer division happens before widening to float, so a height of 9 gives 4.
    final float height = getMeasuredHeight() / 2;
    canvas.drawLine(0, height, width, height, foregroundPaint);
  }

  @Override
  protected void drawProgressBackground(final Canvas canvas) {
    final float height = getMeasuredHeight() / 2;
    canvas.drawLine(0, height, getMeasuredWidth(), height, backgroundPaint);
  }
}
