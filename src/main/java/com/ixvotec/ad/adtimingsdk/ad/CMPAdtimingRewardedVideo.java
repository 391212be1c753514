/*
 * Keeps one rewarded video loaded for a single placement and reports its events to the stored
 * listener. The constructor takes the SDK's video object through getInstance, sets its callback
 * and starts a load. Failures retry after the delay in the constants, while a finished video
 * starts no new load in this class. isCanShow and show both ask the SDK whether this placement is
 * ready, and show does nothing otherwise. onDestroy cancels queued retries before destroying the
 * ad.
 */
package com.ixvotec.ad.adtimingsdk.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.aiming.mdt.sdk.ad.videoad.VideoAd;
import com.aiming.mdt.sdk.ad.videoad.VideoAdListener;
import com.ixvotec.ad.adtimingsdk.CMPAdLog;
import com.ixvotec.ad.adtimingsdk.CMPAdtimingConstants;
import com.ixvotec.ad.adtimingsdk.IAdListener;
import com.ixvotec.ad.adtimingsdk.IAds;

/**
 * RewardedVideo
 */

public class CMPAdtimingRewardedVideo implements IAds {
    private final static String TAG = "CMPAdtimingRewardedVideo";
    /**
     * Placement this wrapper serves; readiness checks, show and the delayed retry all read it.
     */
    private String mplacementId;

    /**
     * Static, so every instance shares the last context, listener and video object.
     */
    private static Context mContext;
    private static IAdListener mlistener;

    private static VideoAd videoAd;
    // Holds the delayed reloads, so that onDestroy can cancel them.
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public CMPAdtimingRewardedVideo(Context context, String placementId) {
        CMPAdLog.d(TAG, "into new CMPAdtimingRewardedVideo");
        mContext = context;
        init(placementId);
        // Assigned after init returns, so init's first load uses the argument, and only later
        // callbacks read this field.
        mplacementId = placementId;
    }

    private void init(String placementId) {
        CMPAdLog.d(TAG, "into init");
        // Obtained through getInstance instead of a constructor, unlike the interstitial.
        videoAd = VideoAd.getInstance();
        videoAd.setListener(new VideoAdListener() {
            @Override
            public void onADReady(String s) {
                CMPAdLog.d(TAG, "into onADReady");
                mlistener.onVideoAdLoaded();
            }

            @Override
            public void onADClick(String s) {
                CMPAdLog.d(TAG, "into onADClick");
                mlistener.onVideoClicked();
            }

            @Override
            public void onADFail(String error) {
                CMPAdLog.d(TAG, "into onADFail:" + error);
                // The failure is reported before the retry is queued, so the listener hears about
                // each failed attempt.
                mlistener.onVideoAdLoadFailed(error);
                // A failure is retried with the stored id after a delay, so a device that stays
                // offline does not load in a tight loop. The context must be an Activity for this cast.
                mHandler.postDelayed(() -> videoAd.loadAd((Activity) mContext, mplacementId), CMPAdtimingConstants.adt_reloadDelayMillis);
            }

            @Override
            public void onAdFinish(String s, boolean isFinish) {
                CMPAdLog.d(TAG, "into onAdFinish-isFullyWatched:" + isFinish);
                // Passes the fully-watched flag through unchanged; the facade sends finish only
                // when it is true.
                mlistener.onVideoCompleted(isFinish);
            }
        });

        videoAd.loadAd((Activity) mContext, placementId);
    }

    @Override
    public void setListener(IAdListener listener) {
        CMPAdLog.d(TAG, "into setListener");
        mlistener = listener;
    }

    @Override
    public boolean isCanShow() {
        CMPAdLog.d(TAG, "into isCanShow");
        return null != videoAd && videoAd.isReady(mplacementId);
    }

    @Override
    public void show() {
        CMPAdLog.d(TAG, "into show");
        if (null != videoAd && videoAd.isReady(mplacementId)) {
            // The cast needs the context to be an Activity, as the load calls do.
            videoAd.show((Activity) mContext, mplacementId);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        CMPAdLog.d(TAG, "into onDestroy");
        // Clears every pending message on the shared handler, including queued retries, so no
        // loadAd runs after destroy.
        mHandler.removeCallbacksAndMessages(null);
        if (videoAd != null) videoAd.destroy(mContext);
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPaused(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public boolean activityResult(int requestCode, int resultCode, Intent intent) {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
