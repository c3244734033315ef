/*
 * Plain stand-in for the MagicFilter image view (a GPU filter renderer; not rebuilt): an ordinary
 * ImageView showing the picture unfiltered.
 */
package com.seu.magicfilter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MagicImageView extends ImageView {

    public MagicImageView(Context context) {
        super(context);
    }

    public MagicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
