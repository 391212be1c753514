/*
 * Stand-in for the AdTiming ad SDK's AdtAds, which a game brings with the SDK: an ad service is not
 * rebuilt here. init answers on the main looper 1 s later, as the network would.
 */
package com.aiming.mdt.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.aiming.mdt.sdk.ad.AdStandIn;

public final class AdtAds {
    private AdtAds() {
    }

    public static void init(Context context, String appKey, Callback callback) {
        AdStandIn.answerLater(() -> {
            if (TextUtils.isEmpty(appKey)) callback.onError("app key is empty");
            else callback.onSuccess();
        });
    }
}
