/*
 * Plain stand-in for the Audience Network AdChoices badge (an ad service; not rebuilt): a small
 * "AdChoices" label that marks the view as an ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

public class AdChoicesView extends TextView {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setText("AdChoices");
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.parseColor("#E0E0E0"));
    }
}
