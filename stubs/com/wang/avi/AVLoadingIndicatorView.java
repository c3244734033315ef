/*
 * Plain stand-in for the AVLoadingIndicatorView loading spinner (not served): an ordinary
 * indeterminate ProgressBar.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the spinner. */
    public void show() {
        setVisibility(VISIBLE);
    }
}
