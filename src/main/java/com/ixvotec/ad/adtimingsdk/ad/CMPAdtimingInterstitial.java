/*
 * Keeps one interstitial loaded so it can be shown on demand. Construction creates the ad,
 * attaches a callback and starts the first load. After that, a close reloads at once and a failure
 * reloads after the delay in the constants, so each outcome is followed by a new load. Each SDK
 * callback is forwarded to the stored listener, which must be set before the first callback
 * arrives. show and isCanShow both use the SDK's ready check, and onDestroy cancels pending
 * reloads before it destroys the ad.
 */
package com.ixvotec.ad.adtimingsdk.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.aiming.mdt.sdk.ad.interstitialAd.InterstitialAd;
import com.aiming.mdt.sdk.ad.interstitialAd.InterstitialAdListener;
import com.ixvotec.ad.adtimingsdk.CMPAdLog;
import com.ixvotec.ad.adtimingsdk.CMPAdtimingConstants;
import com.ixvotec.ad.adtimingsdk.IAdListener;
import com.ixvotec.ad.adtimingsdk.IAds;

/**
 * InterstitialAd
 */

public class CMPAdtimingInterstitial implements IAds {
    private final static String TAG = "CMPAdtimingInterstitial";

    /**
     * Static, so every instance shares the last context, listener and ad.
     */
    private static Context mContext;
    private static IAdListener mlistener;

    private static InterstitialAd interstitialAd;
    // Holds the delayed reloads, so that onDestroy can cancel them.
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public CMPAdtimingInterstitial(Context context, String interstitialAd_id) {
        CMPAdLog.d(TAG, "into new CMPAdtimingInterstitial");
        mContext = context;
        init(interstitialAd_id);
    }

    private void init(String interstitialAd_id) {
        CMPAdLog.d(TAG, "into init");
        interstitialAd = new InterstitialAd(mContext, interstitialAd_id);
        interstitialAd.setListener(new InterstitialAdListener() {
            @Override
            public void onADReady() {
                CMPAdLog.d(TAG, "into onADReady");
                mlistener.onInterstitialAdLoaded();
            }

            @Override
            public void onADClick() {
                CMPAdLog.d(TAG, "into onADClick");
                mlistener.onInterstitialClicked();
            }

            @Override
            public void onADFail(String error) {
                CMPAdLog.d(TAG, "into onADFail:" + error);
                // The failure is reported before the retry is scheduled, so the listener hears
                // about each failed attempt.
                mlistener.onInterstitialAdLoadFailed(error);
                // A failed load starts another load after a delay, so a device that stays offline
                // does not load in a tight loop.
                mHandler.postDelayed(() -> interstitialAd.loadAd(mContext), CMPAdtimingConstants.adt_reloadDelayMillis);
            }

            @Override
            public void onADClose() {
                CMPAdLog.d(TAG, "into onADClose");
                mlistener.onInterstitialClose();
                // The next ad is requested as soon as one closes; only failures wait for the
                // delay.
                interstitialAd.loadAd(mContext);
            }
        });

        interstitialAd.loadAd(mContext);
    }

    @Override
    public void setListener(IAdListener listener) {
        CMPAdLog.d(TAG, "into setListener");
        mlistener = listener;
    }

    @Override
    public void show() {
        CMPAdLog.d(TAG, "into show");
        // With no ready ad this returns quietly, and the listener gets no callback.
        if (null != interstitialAd && interstitialAd.isReady()) {
            interstitialAd.show(mContext);
        }
    }

    @Override
    public boolean isCanShow() {
        CMPAdLog.d(TAG, "into isCanShow");
        return null != interstitialAd && interstitialAd.isReady();
    }

    @Override
    public void onDestroy(Activity activity) {
        CMPAdLog.d(TAG, "into onDestroy");
        // Clears every pending message on the shared handler, including queued retries, so no
        // loadAd runs after destroy.
        mHandler.removeCallbacksAndMessages(null);
        // The ad reference is kept after destroy; only a new instance replaces it.
        if (interstitialAd != null) interstitialAd.destroy(mContext);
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
