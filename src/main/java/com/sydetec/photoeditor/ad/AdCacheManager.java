/*
 * Holds at most one cached ad model per placement in static fields shared by the whole process.
 * The splash model is handed in from outside and forced to cover-only display. The result and exit
 * models are filled asynchronously: loadResultAd or loadExitAd starts a native ad load with that
 * placement's ids, and the listener stores a new AdModel when the load succeeds. The getters
 * return null until a model has been set or loaded.
 */
package com.sydetec.photoeditor.ad;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;


public class AdCacheManager {

    private static AdModel splashAdModel;

    private static AdModel resultAdModel;
    private static final int PLACEMENT_RESULT = 1;
    private static final int PLACEMENT_EXIT = 2;

    private static AdModel exitAdModel;

    public static void setSplashAd(AdModel adModel){
        // adModel must be non-null, since it is dereferenced on the next line.
        splashAdModel = adModel;
        splashAdModel.setShowCoverOnly(true);
    }

    public static AdModel getSplashAd(){
        return splashAdModel;
    }

    public static AdModel getResultAd(){
        return resultAdModel;
    }

    public static AdModel getExitAdModel(){
        return exitAdModel;
    }


    public static void loadResultAd(Context context){
        loadFBAd(context, PLACEMENT_RESULT, AdUtil.getResultFBId(), AdUtil.DU_RESULT_PLACEMENT_ID);
    }

    public static void loadExitAd(Context context){
        loadFBAd(context, PLACEMENT_EXIT, AdUtil.getExitFBId(), AdUtil.DU_EXIT_PLACEMENT_ID);
    }

    private static void loadFBAd(final Context context, final int placement, String fbId, int duId){
        // An empty or null id starts no load, leaving the cached model for the placement
        // unchanged.
        if(!TextUtils.isEmpty(fbId)){

            final NativeAd nativeAd = new NativeAd(context, fbId);
            nativeAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    // Each successful load replaces the cached model for its placement; an unknown
                    // placement caches nothing.
                    switch (placement){
                        case PLACEMENT_RESULT:
                            resultAdModel = new AdModel(nativeAd, fbId, duId);
                            break;

                        case PLACEMENT_EXIT:
                            exitAdModel = new AdModel(nativeAd, fbId, duId);
                            break;
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });

            nativeAd.loadAd();
        }
    }

}
