package com.sydetec.photoeditor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The TextView the layouts use for titles and labels.
 */
public class TextViewPlus extends TextView {

  public TextViewPlus(Context context) {
    super(context);
  }

  public TextViewPlus(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
