/*
 * Part of the stand-in for the AdTiming ad SDK (not a class of that SDK): what its ads share. Every
 * answer comes on the main looper 1 s after the call, standing for the network, and a full-screen
 * ad is a plain Dialog holding one TextView with its placement id.
 */
package com.aiming.mdt.sdk.ad;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public final class AdStandIn {
    private static final long ANSWER_DELAY_MS = 1000;
    public static final String EMPTY_PLACEMENT = "placement id is empty";

    private AdStandIn() {
    }

    public static void answerLater(Runnable answer) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, ANSWER_DELAY_MS);
    }

    /** Shows the ad: a tap on its text is a click, cancelling the dialog (back) closes it. */
    public static Dialog show(Context context, String placementId, View.OnClickListener onClick,
                              DialogInterface.OnCancelListener onClose) {
        Log.i("AdtAds", "showing ad " + placementId);
        TextView text = new TextView(context);
        text.setText(placementId);
        text.setOnClickListener(onClick);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(text);
        dialog.setOnCancelListener(onClose);
        dialog.show();
        return dialog;
    }
}
