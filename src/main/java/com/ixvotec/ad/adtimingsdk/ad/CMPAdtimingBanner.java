/*
 * Loads one banner into a fixed container view of the current Activity and shows or hides that
 * container on request. The constructor finds the container and starts the load at once. Each
 * ready callback moves the banner view into the container, centered, and sets the container's
 * visibility from the last show or hide call. Showing and loading are independent: a show before
 * the banner is ready makes the container visible before the banner is in it, and a banner that
 * becomes ready while hidden stays hidden. The listener is stored, but no banner event is passed
 * to it.
 */
package com.ixvotec.ad.adtimingsdk.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.ad.bannerad.BannerAd;
import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.ixvotec.ad.adtimingsdk.CMPAdLog;
import com.ixvotec.ad.adtimingsdk.IAdListener;
import com.ixvotec.ad.adtimingsdk.IAds;
import com.ixvotec.ad.adtimingsdk.R;

/**
 * BannerAd
 */

public class CMPAdtimingBanner implements IAds {
    private final static String TAG = "CMPAdtimingBanner";

    /**
     * Static, so every banner instance shares the last context, listener and ad.
     */
    private static Context mContext;
    private static IAdListener mlistener;
    private static BannerAd bannerAd;

    /**
     * show and bannerHide null-check this before changing its visibility.
     */
    private RelativeLayout adParent;
    // Whether the game asked to show the banner (show) rather than hide it (bannerHide).
    private boolean mShowing;

    public CMPAdtimingBanner(Context context, final String bannerAd_id) {
        CMPAdLog.d(TAG, "into new CMPAdtimingBanner");
        mContext = context;
        init(bannerAd_id);
    }

    private void init(String bannerAd_id) {
        CMPAdLog.d(TAG, "into init");
        // The cast needs the context to be an Activity whose layout holds the native_ad_container
        // id.
        adParent = ((Activity) mContext).findViewById(R.id.native_ad_container);

        bannerAd = new BannerAd(mContext, bannerAd_id);
        bannerAd.setListener(new BannerAdListener() {
            @Override
            public void onADReady() {
                CMPAdLog.d(TAG, "into onADReady");
                // Adding a view that still has a parent throws, so the view is detached first;
                // this lets a repeated ready callback reattach the same banner.
                if (bannerAd.getParent() != null) {
                    ((ViewGroup) bannerAd.getParent()).removeView(bannerAd);
                }
                // Clears the container so that only the banner is left in it.
                adParent.removeAllViews();

                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                adParent.addView(bannerAd, params);
                // The container stays hidden until show() is called, and a banner that is shown
                // stays shown when it becomes ready or refreshes.
                adParent.setVisibility(mShowing ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onADClick() {
                CMPAdLog.d(TAG, "into onADClick");
            }

            @Override
            public void onADFail(String error) {
                CMPAdLog.d(TAG, "into onADFail:" + error);
            }
        });

        // Loads right away; whether the banner is seen is decided later by show or bannerHide.
        bannerAd.loadAd(mContext);
    }

    public void bannerHide() {
        CMPAdLog.d(TAG, "into bannerHide");
        mShowing = false;
        if (null != adParent)
            adParent.setVisibility(View.GONE);
    }

    @Override
    public void setListener(IAdListener listener) {
        CMPAdLog.d(TAG, "into setListener");
        mlistener = listener;
    }

    @Override
    public void show() {
        CMPAdLog.d(TAG, "into show");
        mShowing = true;
        if (null != adParent)
            adParent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy(Activity activity) {
        CMPAdLog.d(TAG, "into onDestroy");
        // Releases the SDK banner; the container and its visibility are left as they are.
        if (bannerAd != null) bannerAd.destroy(mContext);
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPaused(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public boolean isCanShow() {
        // Always true, because showing a banner only changes the container's visibility and needs
        // no ready check.
        return true;
    }

    @Override
    public boolean activityResult(int requestCode, int resultCode, Intent intent) {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
