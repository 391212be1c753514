/*
 * Receives rewarded video events (load result, start, completion, click) and interstitial events
 * (load result, show, close, click).
 */
package com.ixvotec.ad.adtimingsdk;

public interface IAdListener {
    // Reward Video
    void onVideoAdLoaded();

    void onVideoAdLoadFailed(String msg);

    void onVideoStarted();

    void onVideoCompleted(boolean complete);

    void onVideoClicked();

    // Interstitial Ad
    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFailed(String msg);

    void onInterstitialShow();

    void onInterstitialClose();

    void onInterstitialClicked();
}
