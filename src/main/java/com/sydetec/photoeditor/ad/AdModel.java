/*
 * Snapshot of a loaded native ad: the constructor copies its title, subtitle, image URLs and
 * call-to-action text into fields and keeps the ad itself plus both placement ids for display
 * code. The only constructor marks the model as a Facebook ad; the cover-only flag starts false
 * and changes only through its setter.
 */
package com.sydetec.photoeditor.ad;

import android.text.TextUtils;

import com.facebook.ads.NativeAd;

import java.io.Serializable;


public class AdModel implements Serializable{

    private String title;
    private String des;
    private String coverUrl;
    private String iconUrl;
    private String action;
    private String adChoiceUrl;

    private boolean isFBAd;

    private boolean showCoverOnly;

    private NativeAd nativeAd;

    private String fbPlacementId;

    private int duPlacementId;

    public AdModel(NativeAd nativeAd, String fbPlacementId, int duPlacementId){
        this.title = nativeAd.getAdTitle();
        this.des = nativeAd.getAdSubtitle();
        // The cover, icon and ad-choices images must all be present on the ad, as each is
        // dereferenced to read its URL.
        this.coverUrl = nativeAd.getAdCoverImage().getUrl();
        this.iconUrl = nativeAd.getAdIcon().getUrl();
        this.action = nativeAd.getAdCallToAction();
        this.adChoiceUrl = nativeAd.getAdChoicesIcon().getUrl();
        this.isFBAd = true;
        this.nativeAd = nativeAd;
        this.fbPlacementId = fbPlacementId;
        this.duPlacementId = duPlacementId;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getCoverUrl() {
        // Falls back to the icon when the cover URL is null or empty; for example a cover of ""
        // with icon "a.png" returns "a.png".
        return !TextUtils.isEmpty(coverUrl)?coverUrl:iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAction() {
        return action;
    }

    public boolean isFBAd() {
        return isFBAd;
    }

    public String getAdChoiceUrl() {
        return adChoiceUrl;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public String getFbPlacementId() {
        return fbPlacementId;
    }

    public int getDuPlacementId() {
        return duPlacementId;
    }

    public void setShowCoverOnly(boolean showCoverOnly) {
        this.showCoverOnly = showCoverOnly;
    }

    public boolean isShowCoverOnly() {
        return showCoverOnly;
    }

}
