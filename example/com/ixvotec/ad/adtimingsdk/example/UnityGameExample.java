package com.ixvotec.ad.adtimingsdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvotec.ad.adtimingsdk.CMPAdtimingSDK;
import com.ixvotec.ad.adtimingsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Plays the Unity game's part under Robolectric, with the values given as -DappKey, -DbannerId,
 * -DinterstitialId, -DvideoId and -Dreceiver (see README). The console shows the plug-in's log and,
 * under the tag Unity, every message that reaches the game.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {

    /** Stands for the game's Unity activity. */
    public static class GameActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.native_ad_layout);
            CMPAdtimingSDK.initForUnity(this, arg("appKey"), arg("bannerId"), arg("interstitialId"),
                    arg("videoId"), arg("receiver"));
            // The game's script goes on once the loads are answered.
            new Handler(Looper.getMainLooper()).postDelayed(this::play, 3000);
        }

        private void play() {
            CMPAdtimingSDK.bannerShow();
            ViewGroup banner = findViewById(R.id.native_ad_container);
            System.out.println("banner shown: " + (banner.getVisibility() == View.VISIBLE && banner.getChildCount() > 0
                    ? ((TextView) banner.getChildAt(0)).getText() : "no"));
            System.out.println("interstitialCanShow: " + CMPAdtimingSDK.interstitialCanShow());
            CMPAdtimingSDK.interstitialShow();
            System.out.println("videoCanShow: " + CMPAdtimingSDK.videoCanShow());
            CMPAdtimingSDK.videoShow();
            CMPAdtimingSDK.onDestroy();
        }

        private static String arg(String name) {
            return System.getProperty(name, "");
        }
    }

    @Test
    public void play() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(GameActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }
}
