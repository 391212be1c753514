/*
 * Stand-in for the AdTiming ad SDK's BannerAd, which a game brings with the SDK: an ad service is
 * not rebuilt here. The banner is a TextView with its placement id; tapping it is a click.
 */
package com.aiming.mdt.sdk.ad.bannerad;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.aiming.mdt.sdk.ad.AdStandIn;

public class BannerAd extends TextView {
    private final String placementId;
    private BannerAdListener listener;

    public BannerAd(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
        setText(placementId);
        setOnClickListener(v -> {
            if (listener != null) listener.onADClick();
        });
    }

    public void setListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Context context) {
        AdStandIn.answerLater(() -> {
            if (listener == null) return;
            if (TextUtils.isEmpty(placementId)) listener.onADFail(AdStandIn.EMPTY_PLACEMENT);
            else listener.onADReady();
        });
    }

    public void destroy(Context context) {
        listener = null;
    }
}
