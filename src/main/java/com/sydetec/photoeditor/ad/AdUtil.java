/*
 * Central lookup of ad placement identifiers: numeric DU placement constants and getter methods
 * returning string ids for Facebook native ads, one of each per placement.
 */
package com.sydetec.photoeditor.ad;


public class AdUtil {


    public static final int DU_SPLASH_PLACEMENT_ID = 136922;
    public static final int DU_HOME_PLACEMENT_ID = 136458;
    public static final int DU_HOME_BOTTOM_PLACEMENT_ID = 136923;
    public static final int DU_PICK_PLACEMENT_ID = 136924;
    public static final int DU_REFRESH_PLACEMENT_ID = 136926;
    public static final int DU_RESULT_PLACEMENT_ID = 136925;
    public static final int DU_EXIT_PLACEMENT_ID = 137079;

    public static String getSplashFBId(){
        return "YOUR_FB_SPLASH_PLACEMENT_ID";
    }

    public static String getHomeFBId(){
        return "YOUR_FB_HOME_PLACEMENT_ID";
    }

    public static String getHomeBottomFBId(){
        return "YOUR_FB_HOME_BOTTOM_PLACEMENT_ID";
    }

    public static String getPickFBId(){
        return "YOUR_FB_PICK_PLACEMENT_ID";
    }

    /**
     * AdCacheManager.loadResultAd pairs this id with DU_RESULT_PLACEMENT_ID and starts a load only
     * when the string returned here is non-empty.
     */
    public static String getResultFBId(){
        return "YOUR_FB_RESULT_PLACEMENT_ID";
    }

    public static String getExitFBId(){
        return "YOUR_FB_EXIT_PLACEMENT_ID";
    }

    public static String getRefreshFBId(){
        return "YOUR_FB_REFRESH_PLACEMENT_ID";
    }

}
