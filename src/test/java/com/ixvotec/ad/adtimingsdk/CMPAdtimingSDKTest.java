/*
 * Runs the plug-in's static calls against an activity whose layout holds the ad container, and
 * checks what a game would see. The ad classes answer each call on the main looper 1 s later, so
 * each test moves the Robolectric clock forward before it asserts. Messages meant for Unity come
 * back from ShadowLog under tag "Unity" as receiver.method(message), in the order they were sent.
 * setUp gives each test a fresh activity, and tearDown ends the plug-in's ads.
 */
package com.ixvotec.ad.adtimingsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** The plug-in as a game calls it, on an activity that holds the container layout. */
@RunWith(RobolectricTestRunner.class)
public class CMPAdtimingSDKTest {
    /**
     * UnityPlayer logs receiver, method and message, so a "loaded" call to receiver "Game" with an
     * empty message reads exactly like this.
     */
    private static final String LOADED = "Game.CMPAdtmingInterstitialAdLoaded()";
    private static final String VIDEO_LOADED = "Game.CMPAdtmingVideoAdLoaded()";

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This layout holds R.id.native_ad_container, which the banner test reads back.
        activity.setContentView(R.layout.native_ad_layout);
    }

    @After
    public void tearDown() {
        // The plug-in is reached only through static calls, so whatever it holds outlives a test;
        // onDestroy is needed so that ads and pending answers don't reach the next test.
        CMPAdtimingSDK.onDestroy();
    }

    /** Runs the main looper past the stand-in's answers, which come 1 s after each call. */
    private static void idleSeconds(int seconds) {
        // idleFor moves the fake clock and runs every task due by then; idleSeconds(2) after init
        // runs init's answer at 1 s and the loads' answers at 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static List<String> unity() {
        return ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private void initGame(String interstitialId, String videoId) {
        CMPAdtimingSDK.initForUnity(activity, "key", "banner", interstitialId, videoId, "Game");
        idleSeconds(2); // init's answer, then the loads'
        // Cleared so that later assertions see only the messages the test itself causes.
        ShadowLog.clear();
    }

    private static Dialog shownAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The ad classes show each full-screen ad as a Dialog, so the latest dialog is the ad just
        // shown; it is null if nothing was shown.
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    private static void tap(Dialog ad) {
        ViewGroup content = ad.getWindow().getDecorView().findViewById(android.R.id.content);
        // The dialog's only content is the TextView with the placement id, and its click listener
        // reports the ad's click.
        content.getChildAt(0).performClick();
    }

    private static void close(Dialog ad) {
        ad.cancel();
        // cancel() delivers the cancel listener's call through a message on the main looper, so
        // idle() is needed before the close is seen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initForUnityTellsUnityOfTheLoads() {
        CMPAdtimingSDK.initForUnity(activity, "key", "banner", "inter", "video", "Game");
        idleSeconds(2);
        assertEquals(Arrays.asList(LOADED, VIDEO_LOADED), unity());
    }

    @Test
    public void failedLoadsAreReportedAndTriedAgainAfterTheDelay() {
        CMPAdtimingSDK.initForUnity(activity, "key", "banner", "", "", "Game");
        idleSeconds(2);
        List<String> failed = Arrays.asList("Game.CMPAdtmingInterstitialAdLoadFailed(placement id is empty)",
                "Game.CMPAdtmingVideoAdLoadFailed(placement id is empty)");
        assertEquals(failed, unity());
        // The failures come at 2 s, and the retries start one reload delay later, so their answers
        // land 1 s after that; at this point the log still holds only the first pair.
        idleSeconds((int) (CMPAdtimingConstants.adt_reloadDelayMillis / 1000)); // the retries are not answered yet
        assertEquals(failed, unity());
        idleSeconds(1);
        List<String> twice = new ArrayList<>(failed);
        twice.addAll(failed);
        assertEquals(twice, unity());
    }

    @Test
    public void emptyAppKeyCreatesNoAds() {
        CMPAdtimingSDK.initForUnity(activity, "", "banner", "inter", "video", "Game");
        idleSeconds(2);
        // AdtAds.init answers onError for an empty key, so there is no ad for this show to
        // display.
        CMPAdtimingSDK.interstitialShow();
        assertEquals(Collections.emptyList(), unity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void emptyReceiverSendsNothingToUnity() {
        CMPAdtimingSDK.initForUnity(activity, "key", "banner", "inter", "video", "");
        idleSeconds(2);
        assertEquals(Collections.emptyList(), unity());
        // With no receiver, the loaded event is still written to the plug-in's own log, ending
        // with the Unity method name.
        assertTrue(ShadowLog.getLogsForTag("CMPAdtimingSDK").stream()
                .anyMatch(log -> log.msg.endsWith("= CMPAdtmingInterstitialAdLoaded")));
    }

    /** A caller's IAdListener that writes down the name of each call. */
    private static IAdListener recorder(List<String> calls) {
        return (IAdListener) Proxy.newProxyInstance(IAdListener.class.getClassLoader(),
                new Class<?>[]{IAdListener.class}, (proxy, method, args) -> {
                    // The recorder keeps names in call order, so a test can compare the exact
                    // sequence of listener calls.
                    calls.add(method.getName());
                    return null;
                });
    }

    @Test
    public void initForJavaAnswersTheCallersListener() {
        List<String> calls = new ArrayList<>();
        CMPAdtimingSDK.initForJava(activity, "key", "banner", "inter", "video", recorder(calls));
        idleSeconds(2);
        assertEquals(Arrays.asList("onInterstitialAdLoaded", "onVideoAdLoaded"), calls);
        assertEquals(Collections.emptyList(), unity());
    }

    @Test
    public void bannerShowsAndHidesInTheContainer() {
        CMPAdtimingSDK.initForJava(activity, "key", "javaBanner", "inter", "video", recorder(new ArrayList<>()));
        idleSeconds(1);
        // At 1 s init has answered but the banner's load answers only at 2 s, so the banner must
        // appear once it is ready.
        CMPAdtimingSDK.bannerShow(); // before the banner is ready
        idleSeconds(1);
        ViewGroup container = activity.findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertEquals("javaBanner", ((TextView) container.getChildAt(0)).getText().toString());
        CMPAdtimingSDK.bannerHide();
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void interstitialShowsIsTappedClosesAndLoadsAgain() {
        initGame("inter", "video");
        CMPAdtimingSDK.interstitialShow();
        Dialog ad = shownAd();
        tap(ad);
        close(ad);
        idleSeconds(1);
        // Closing an interstitial starts a new load, whose answer comes 1 s later as the third
        // message.
        assertEquals(Arrays.asList("Game.CMPAdtmingInterstitialClicked()", "Game.CMPAdtmingInterstitialClose()", LOADED),
                unity());
    }

    @Test
    public void videoFinishesOnlyWhenWatchedToTheEnd() {
        initGame("inter", "video");
        CMPAdtimingSDK.videoShow();
        Dialog ad = shownAd();
        tap(ad);
        // The video lasts 5000 ms, so staying open 5 s counts as watched and Finish comes before
        // Close; the second run stays open only 4 s, which gives Close alone.
        idleSeconds(5);
        close(ad);
        assertEquals(Arrays.asList("Game.CMPAdtmingVideoClicked()", "Game.CMPAdtmingVideoFinish()",
                "Game.CMPAdtmingVideoClose()"), unity());

        // initGame again re-initialises and clears the log, so the second run's messages stand
        // alone.
        initGame("inter", "video");
        CMPAdtimingSDK.videoShow();
        idleSeconds(4);
        close(shownAd());
        assertEquals(Collections.singletonList("Game.CMPAdtmingVideoClose()"), unity());
    }

    // A sandbox of its own, so that no ad is left from another test.
    @Test
    @Config(instrumentedPackages = "com.ixvotec.ad.adtimingsdk")
    public void canShowAnswersWhetherAnAdIsReady() {
        assertFalse(CMPAdtimingSDK.interstitialCanShow());
        assertFalse(CMPAdtimingSDK.videoCanShow());
        initGame("inter", "video");
        assertTrue(CMPAdtimingSDK.interstitialCanShow());
        assertTrue(CMPAdtimingSDK.videoCanShow());
        CMPAdtimingSDK.interstitialShow();
        // Showing uses up readiness: InterstitialAd.show clears its flag, and VideoAd.show removes
        // the placement id.
        assertFalse(CMPAdtimingSDK.interstitialCanShow());
        CMPAdtimingSDK.videoShow();
        assertFalse(CMPAdtimingSDK.videoCanShow());
    }

    @Test
    public void setLogCanShowSilencesThePluginLog() {
        CMPAdtimingSDK.setLogCanShow(false);
        CMPAdtimingSDK.bannerHide();
        assertEquals(0, ShadowLog.getLogsForTag("CMPAdtimingSDK").size());
        CMPAdtimingSDK.setLogCanShow(true);
        CMPAdtimingSDK.bannerHide();
        // bannerHide writes exactly one line under the plug-in's tag when logging is on.
        assertEquals(1, ShadowLog.getLogsForTag("CMPAdtimingSDK").size());
    }

    @Test
    public void onDestroyDismissesTheAdAndSilencesLaterAnswers() {
        initGame("inter", ""); // the failing video keeps an answer pending
        CMPAdtimingSDK.interstitialShow();
        Dialog ad = shownAd();
        CMPAdtimingSDK.onDestroy();
        // onDestroy reaches the shown ad, and destroying the ad dismisses its dialog.
        assertFalse(ad.isShowing());
        idleSeconds(2);
        // Within these two seconds no answer, pending or new, gets a message through to Unity.
        assertEquals(Collections.emptyList(), unity());
    }
}
