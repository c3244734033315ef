/*
 * Plain stand-in for the Audience Network media view (an ad service; not rebuilt): an empty area
 * where an ad's media would play; clicks on it count as clicks on the ad it is given.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        nativeAd.registerViewForInteraction(this);
    }
}
