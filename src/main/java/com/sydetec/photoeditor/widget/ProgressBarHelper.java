package com.sydetec.photoeditor.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the progress bars: keeps a progress from 0 to 100, moves to a new value smoothly or at
 * once, and tells a CompleteListener when it reaches 100. Subclasses draw the track and the bar.
 */
public abstract class ProgressBarHelper extends View {

  private float progress;
  private ValueAnimator animator;
  private CompleteListener completeListener;

  public ProgressBarHelper(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public interface CompleteListener {
    void onComplete();
  }

  public void setCompleteListener(CompleteListener completeListener) {
    this.completeListener = completeListener;
  }

  /**
   * Moves from the current value to the given one over a short animation.
   */
  public void setProgress(int target) {
    if (animator != null) {
      animator.cancel();
    }
    animator = ValueAnimator.ofFloat(progress, target);
    animator.setDuration(300);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        updateProgress((Float) animation.getAnimatedValue());
      }
    });
    animator.start();
  }

  /**
   * Jumps to the given value without animating.
   */
  public void setProgressImmediately(int target) {
    if (animator != null) {
      animator.cancel();
      animator = null;
    }
    updateProgress(target);
  }

  private void updateProgress(float value) {
    boolean reached = progress < 100 && value >= 100;
    progress = value;
    invalidate();
    if (reached && completeListener != null) {
      completeListener.onComplete();
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    drawProgressBackground(canvas);
    drawProgress(canvas, progress);
  }

  protected abstract void drawProgressBackground(Canvas canvas);

  protected abstract void drawProgress(Canvas canvas, float progress);
}
