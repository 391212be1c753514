package com.ixvotec.ad.adtimingsdk;

/**
 * Constants
 */

public class CMPAdtimingConstants {
    /**
     * These stay empty until initForJava writes them. The init success callback reads the
     * banner, interstitial and video ids from here.
     */
    public static String adt_appKey = "", adt_bannerId = "", adt_interId = "", adt_videoId = "";
    public final static String adt_sdk_version = "4.5.11";
    public final static String ixvotec_sdk_version = "4.5.11.1";
    /** How long the interstitial and video wait after a failed load before they load again. */
    public final static long adt_reloadDelayMillis = 10 * 1000;

    /**
     * Each name below is passed to UnitySendMessage as the method to call on the receiver object,
     * so it must match that method's name exactly.
     */
    public final static String adt_onVideoAdLoaded = "CMPAdtmingVideoAdLoaded";
    public final static String adt_onVideoAdLoadFailed = "CMPAdtmingVideoAdLoadFailed";
    public final static String adt_onVideoClose = "CMPAdtmingVideoClose";
    public final static String adt_onVideoFinish = "CMPAdtmingVideoFinish";
    public final static String adt_onVideoClicked = "CMPAdtmingVideoClicked";
    public final static String adt_onInterstitialAdLoaded = "CMPAdtmingInterstitialAdLoaded";
    public final static String adt_onInterstitialAdLoadFailed = "CMPAdtmingInterstitialAdLoadFailed";
    public final static String adt_onInterstitialClose = "CMPAdtmingInterstitialClose";
    public final static String adt_onInterstitialClicked = "CMPAdtmingInterstitialClicked";
}
