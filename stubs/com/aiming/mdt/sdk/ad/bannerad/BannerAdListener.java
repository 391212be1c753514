/* Stand-in for the AdTiming ad SDK's BannerAdListener, which a game brings with the SDK. */
package com.aiming.mdt.sdk.ad.bannerad;

public interface BannerAdListener {
    void onADReady();

    void onADClick();

    void onADFail(String reason);
}
