/*
 * Wraps Android debug logging behind one global switch that each d call checks before writing.
 */
package com.ixvotec.ad.adtimingsdk;

import android.util.Log;

/**
 * Log
 */

public class CMPAdLog {
    public static boolean isDebug = true;

    public static void setDebug(boolean can) {
        isDebug = can;
    }

    public static void d(String tag, String info) {
        if (isDebug) Log.d(tag, info);
    }
}
