/*
 * Stand-in for the AdTiming ad SDK's VideoAd, which a game brings with the SDK: an ad service is
 * not rebuilt here. One shared instance keeps readiness per placement id; a loaded video shows once,
 * as a dialog (see AdStandIn), and counts as watched when it stayed open for the video's length.
 */
package com.aiming.mdt.sdk.ad.videoad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.aiming.mdt.sdk.ad.AdStandIn;

import java.util.HashSet;
import java.util.Set;

public class VideoAd {
    private static final long VIDEO_LENGTH_MS = 5000;
    private static VideoAd instance;

    private final Set<String> ready = new HashSet<>();
    private VideoAdListener listener;
    private Dialog shown;

    private VideoAd() {
    }

    public static synchronized VideoAd getInstance() {
        if (instance == null) instance = new VideoAd();
        return instance;
    }

    public void setListener(VideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Activity activity, String placementId) {
        AdStandIn.answerLater(() -> {
            if (listener == null) return;
            if (TextUtils.isEmpty(placementId)) {
                listener.onADFail(AdStandIn.EMPTY_PLACEMENT);
            } else {
                ready.add(placementId);
                listener.onADReady(placementId);
            }
        });
    }

    public boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public void show(Activity activity, String placementId) {
        if (!ready.remove(placementId)) return;
        long start = SystemClock.uptimeMillis();
        shown = AdStandIn.show(activity, placementId, v -> {
            if (listener != null) listener.onADClick(placementId);
        }, dialog -> {
            boolean watched = SystemClock.uptimeMillis() - start >= VIDEO_LENGTH_MS;
            if (listener != null) listener.onAdFinish(placementId, watched);
        });
    }

    /** A destroyed video answers no more and can't be shown. */
    public void destroy(Context context) {
        listener = null;
        ready.clear();
        if (shown != null) shown.dismiss();
    }
}
