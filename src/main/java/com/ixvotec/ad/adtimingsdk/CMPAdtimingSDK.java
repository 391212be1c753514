/*
 * Acts as the static entry point a game calls to start the ad SDK and drive one banner, one
 * interstitial and one rewarded video. initForJava stores the context, listener and ids, then
 * starts the SDK, and only its success callback creates the three ad objects and gives each the
 * same listener. initForUnity wraps initForJava with a listener that turns most ad events into
 * messages to a named Unity game object, with an error text or an empty string as the payload. All
 * state is static, so a later init call replaces the context, listener and ids for every caller.
 */
package com.ixvotec.ad.adtimingsdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.aiming.mdt.sdk.AdtAds;
import com.aiming.mdt.sdk.Callback;
import com.ixvotec.ad.adtimingsdk.ad.CMPAdtimingBanner;
import com.ixvotec.ad.adtimingsdk.ad.CMPAdtimingInterstitial;
import com.ixvotec.ad.adtimingsdk.ad.CMPAdtimingRewardedVideo;
import com.unity3d.player.UnityPlayer;

/**
 * AdtimingSDK
 */

public class CMPAdtimingSDK {
    private final static String TAG = "CMPAdtimingSDK";

    /**
     * Passed to each ad object built in onSuccess; the banner and video cast it to Activity, so it
     * must be an Activity.
     */
    public static Context mcontext;
    /**
     * Read inside onSuccess, so the ads get whichever listener is stored when init succeeds.
     */
    private static IAdListener mlistener;
    /**
     * Stays null unless initForUnity runs, and then sendUnityMessage sends nothing.
     */
    private static String UNITY_MSG_RECEIVER;

    /**
     * Null until the SDK init succeeds; each public method null-checks these before use.
     */
    private static CMPAdtimingBanner mBanner;
    private static CMPAdtimingInterstitial mInter;
    private static CMPAdtimingRewardedVideo mVideo;

    /**
     * @param appKey           adtiming appKey
     * @param banneradId       adtiming 横幅广告placementID
     * @param interstitialAdId adtiming 插屏广告placementID
     * @param videoAdId        adtiming 视频广告placementID
     */
    public static void initForUnity(Context context, String appKey, String banneradId, String interstitialAdId, String videoAdId, String gameObjName) {
        CMPAdLog.d(TAG, "into initForUnity");
        CMPAdLog.d(TAG, "into initForUnity:appKey = " + appKey);
        CMPAdLog.d(TAG, "into initForUnity:bannerId = " + banneradId);
        CMPAdLog.d(TAG, "into initForUnity:interId = " + interstitialAdId);
        CMPAdLog.d(TAG, "into initForUnity:videoId = " + videoAdId);
        CMPAdLog.d(TAG, "into initForUnity:unity_msg_receiver = " + gameObjName);
        // Stored before init starts, so events from the ads already have a target object.
        UNITY_MSG_RECEIVER = gameObjName;

        initForJava(context, appKey, banneradId, interstitialAdId, videoAdId, new IAdListener() {
            @Override
            public void onVideoAdLoaded() {
                CMPAdLog.d(TAG, "into onVideoAdLoaded");
                sendUnityMessage(CMPAdtimingConstants.adt_onVideoAdLoaded, "");
            }

            @Override
            public void onVideoAdLoadFailed(String errorMsg) {
                CMPAdLog.d(TAG, "into onVideoAdLoadFailed:" + errorMsg);
                // The failure text becomes the message payload; every other event sends an empty
                // string.
                sendUnityMessage(CMPAdtimingConstants.adt_onVideoAdLoadFailed, errorMsg);
            }

            @Override
            public void onVideoStarted() {
                // Only logged, because there is no Unity message for a video start.
                CMPAdLog.d(TAG, "into onVideoStarted");
            }

            @Override
            public void onVideoCompleted(boolean isFullyWatched) {
                CMPAdLog.d(TAG, "into onVideoCompleted:isFullyWatched = " + isFullyWatched);
                // A full watch sends finish and then close; a partial watch sends only close.
                if (isFullyWatched) sendUnityMessage(CMPAdtimingConstants.adt_onVideoFinish, "");
                sendUnityMessage(CMPAdtimingConstants.adt_onVideoClose, "");
            }

            @Override
            public void onVideoClicked() {
                CMPAdLog.d(TAG, "into onVideoClicked");
                sendUnityMessage(CMPAdtimingConstants.adt_onVideoClicked, "");
            }

            @Override
            public void onInterstitialAdLoaded() {
                CMPAdLog.d(TAG, "into onInterstitialAdLoaded");
                sendUnityMessage(CMPAdtimingConstants.adt_onInterstitialAdLoaded, "");
            }

            @Override
            public void onInterstitialAdLoadFailed(String errorMsg) {
                CMPAdLog.d(TAG, "into onInterstitialAdLoadFailed:" + errorMsg);
                sendUnityMessage(CMPAdtimingConstants.adt_onInterstitialAdLoadFailed, errorMsg);
            }

            @Override
            public void onInterstitialShow() {
                // Only logged, because there is no Unity message for an interstitial show.
                CMPAdLog.d(TAG, "into onInterstitialShow");
            }

            @Override
            public void onInterstitialClose() {
                CMPAdLog.d(TAG, "into onInterstitialClose");
                sendUnityMessage(CMPAdtimingConstants.adt_onInterstitialClose, "");
            }

            @Override
            public void onInterstitialClicked() {
                CMPAdLog.d(TAG, "into onInterstitialClicked");
                sendUnityMessage(CMPAdtimingConstants.adt_onInterstitialClicked, "");
            }
        });
    }

    /**
     * @param appKey           adtiming appKey
     * @param banneradId       adtiming 横幅广告placementID
     * @param interstitialAdId adtiming 插屏广告placementID
     * @param videoAdId        adtiming 视频广告placementID
     * @param listener         listener
     */
    public static void initForJava(Context context, String appKey, String banneradId, String interstitialAdId, String videoAdId, IAdListener listener) {
        CMPAdLog.d(TAG, "into initForJava：appKey = " + appKey);
        CMPAdLog.d(TAG, "into initForJava：bannerId = " + banneradId);
        CMPAdLog.d(TAG, "into initForJava：interId = " + interstitialAdId);
        CMPAdLog.d(TAG, "into initForJava：videoId = " + videoAdId);
        mcontext = context;
        mlistener = listener;
        // onSuccess builds the ads from these fields.
        CMPAdtimingConstants.adt_appKey = appKey;
        CMPAdtimingConstants.adt_bannerId = banneradId;
        CMPAdtimingConstants.adt_interId = interstitialAdId;
        CMPAdtimingConstants.adt_videoId = videoAdId;

        // The banner, interstitial and video objects exist only after init succeeds. Until then, and
        // after onError, the show calls do nothing and the canShow calls answer false.
        AdtAds.init(mcontext, appKey, new Callback() {
            @Override
            public void onSuccess() {
                CMPAdLog.d(TAG, "into AdtAds.init onSuccess");
                // Reads the ids back from the constants when the callback runs, not from this
                // call's parameters.
                mBanner = new CMPAdtimingBanner(mcontext, CMPAdtimingConstants.adt_bannerId);
                mInter = new CMPAdtimingInterstitial(mcontext, CMPAdtimingConstants.adt_interId);
                mVideo = new CMPAdtimingRewardedVideo(mcontext, CMPAdtimingConstants.adt_videoId);
                // The interstitial and video call this listener from their SDK callbacks; the
                // banner only stores it.
                mBanner.setListener(mlistener);
                mInter.setListener(mlistener);
                mVideo.setListener(mlistener);
            }

            @Override
            public void onError(String error) {
                // Nothing retries the init here; calling initForJava again starts a new attempt.
                CMPAdLog.d(TAG, "into AdtAds.init onError:" + error);
            }
        });
    }

    /**
     * 是否打印Log
     */
    public static void setLogCanShow(boolean can) {
        CMPAdLog.setDebug(can);
    }

    /**
     * 显示横幅广告
     */
    public static void bannerShow() {
        CMPAdLog.d(TAG, "into bannerShow");
        // The banner appears only once it is both loaded and asked to show; CMPAdtimingBanner
        // tracks both.
        if (null != mBanner) mBanner.show();
    }

    /**
     * 隐藏横幅广告
     */
    public static void bannerHide() {
        CMPAdLog.d(TAG, "into bannerHide");
        if (null != mBanner) mBanner.bannerHide();
    }

    /**
     * 插屏广告是否可以显示
     */
    public static boolean interstitialCanShow() {
        CMPAdLog.d(TAG, "into interstitialCanShow");
        // Readiness comes from the SDK's isReady check on the interstitial.
        return null != mInter && mInter.isCanShow();
    }

    /**
     * 显示插屏广告
     */
    public static void interstitialShow() {
        CMPAdLog.d(TAG, "into interstitialShow");
        if (null != mInter) mInter.show();
    }

    /**
     * 视频广告是否可以显示
     */
    public static boolean videoCanShow() {
        CMPAdLog.d(TAG, "into videoCanShow");
        return null != mVideo && mVideo.isCanShow();
    }

    /**
     * 显示视频广告
     */
    public static void videoShow() {
        CMPAdLog.d(TAG, "into videoShow");
        // show rechecks readiness itself, so calling it while videoCanShow is false does nothing.
        if (null != mVideo) mVideo.show();
    }

    /**
     * 销毁广告
     */
    public static void onDestroy() {
        CMPAdLog.d(TAG, "into onDestroy");
        // These calls need mcontext to be an Activity. Ads that were never created are skipped.
        if (null != mBanner) mBanner.onDestroy((Activity) mcontext);
        if (null != mInter) mInter.onDestroy((Activity) mcontext);
        if (null != mVideo) mVideo.onDestroy((Activity) mcontext);
    }

    /**
     * callbackName is the method Unity calls on the receiver object, and jsonInfo is its one
     * string argument.
     */
    private static void sendUnityMessage(String callbackName, String jsonInfo) {
        CMPAdLog.d(TAG, "into sendUnityMessage:callbackName = " + callbackName);
        CMPAdLog.d(TAG, "into sendUnityMessage:jsonInfo = " + jsonInfo);
        // Skipped in Java-only use, where no receiver name was ever set.
        if (!TextUtils.isEmpty(UNITY_MSG_RECEIVER)) {
            UnityPlayer.UnitySendMessage(UNITY_MSG_RECEIVER, callbackName, jsonInfo);
        }
    }
}
