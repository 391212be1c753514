/*
 * Common contract for the banner, interstitial and video classes: listener setup, showing, a
 * readiness check, and Activity lifecycle, result and back-press hooks.
 */
package com.ixvotec.ad.adtimingsdk;

import android.app.Activity;
import android.content.Intent;

/**
 * Ads
 */

public interface IAds {

    void setListener(IAdListener listener);

    void show();

    void onDestroy(Activity activity);

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPaused(Activity activity);

    void onStop(Activity activity);

    boolean isCanShow();

    boolean activityResult(int requestCode, int resultCode, Intent data);

    boolean onBackPressed();
}
