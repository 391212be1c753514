/* Stand-in for the AdTiming ad SDK's VideoAdListener, which a game brings with the SDK. */
package com.aiming.mdt.sdk.ad.videoad;

public interface VideoAdListener {
    void onADReady(String placementId);

    void onADClick(String placementId);

    void onADFail(String reason);

    void onAdFinish(String placementId, boolean watched);
}
