/* Stand-in for the AdTiming ad SDK's InterstitialAdListener, which a game brings with the SDK. */
package com.aiming.mdt.sdk.ad.interstitialAd;

public interface InterstitialAdListener {
    void onADReady();

    void onADClick();

    void onADFail(String reason);

    void onADClose();
}
