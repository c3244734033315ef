/*
 * Attaches a Facebook NativeAd to a view for interaction tracking, or to a MediaView for its
 * media. A null ad leaves the view untouched.
 */
package com.sydetec.photoeditor.c.binding;

import android.view.View;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

public class NativeAdBinder {

    public static void bindView(View view, NativeAd nativeAdToShow) {
        if (nativeAdToShow != null) nativeAdToShow.registerViewForInteraction(view);
    }

    public static void bindMediaView(MediaView view, NativeAd nativeAdToShow) {
        if (nativeAdToShow != null) view.setNativeAd(nativeAdToShow);
    }
}
