/*
 * Plain stand-in for the Audience Network native ad (an ad service; not rebuilt), with the members
 * of its 4.x SDK that the app calls. A load answers later on the main looper: onError for a null
 * or empty placement id, otherwise onAdLoaded with one plain test ad (text set, image URLs empty).
 * A view registered for interaction reports onAdClicked when clicked.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

public class NativeAd implements Ad {

    private final String placementId;

    private AdListener adListener;

    private String title;

    private String body;

    private String subtitle;

    private String callToAction;

    private Image icon;

    private Image cover;

    private Image adChoicesIcon;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Loads the ad; the listener set at answer time hears the result. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    if (adListener != null) {
                        adListener.onError(NativeAd.this, new AdError(1002, "no placement id"));
                    }
                    return;
                }
                title = "Test ad";
                body = "A plain test ad for placement " + placementId;
                subtitle = "Test advertiser";
                callToAction = "Learn more";
                icon = new Image("");
                cover = new Image("");
                adChoicesIcon = new Image("");
                if (adListener != null) {
                    adListener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public Image getAdIcon() {
        return icon;
    }

    public Image getAdCoverImage() {
        return cover;
    }

    public String getAdTitle() {
        return title;
    }

    public String getAdBody() {
        return body;
    }

    public String getAdSubtitle() {
        return subtitle;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public Image getAdChoicesIcon() {
        return adChoicesIcon;
    }

    public void registerViewForInteraction(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adListener != null) {
                    adListener.onAdClicked(NativeAd.this);
                }
            }
        });
    }

    /** An ad image and its URL. */
    public static class Image {

        private final String url;

        public Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
