/*
 * Stand-in for the AdTiming ad SDK's InterstitialAd, which a game brings with the SDK: an ad
 * service is not rebuilt here. A loaded ad shows once, as a dialog (see AdStandIn).
 */
package com.aiming.mdt.sdk.ad.interstitialAd;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.aiming.mdt.sdk.ad.AdStandIn;

public class InterstitialAd {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean ready;
    private Dialog shown;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Context context) {
        AdStandIn.answerLater(() -> {
            if (listener == null) return;
            if (TextUtils.isEmpty(placementId)) {
                listener.onADFail(AdStandIn.EMPTY_PLACEMENT);
            } else {
                ready = true;
                listener.onADReady();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Context context) {
        if (!ready) return;
        ready = false;
        shown = AdStandIn.show(context, placementId, v -> {
            if (listener != null) listener.onADClick();
        }, dialog -> {
            if (listener != null) listener.onADClose();
        });
    }

    /** A destroyed ad answers no more and can't be shown. */
    public void destroy(Context context) {
        listener = null;
        ready = false;
        if (shown != null) shown.dismiss();
    }
}
