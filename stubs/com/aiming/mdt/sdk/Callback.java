/*
 * Stand-in for the AdTiming ad SDK's Callback, which a game brings with the SDK: an ad service is
 * not rebuilt here. AdtAds.init answers through it.
 */
package com.aiming.mdt.sdk;

public interface Callback {
    void onSuccess();

    void onError(String reason);
}
