/*
 * Stand-in for a Google Mobile Ads internal (com.google.android.gms:play-services-ads, not served by
 * Maven Central; the app's build named it e.f.b.b.b.l.c_2.Y1): the SDK's error logger, as
 * app/util/AppUtils calls it. zzh(message, cause) writes an error line.
 */
package com.google.android.gms.ads.internal.util;

import android.util.Log;

public class zze {
    private zze() {
    }

    public static void zzh(String message, Throwable cause) {
        Log.e("Ads", message, cause);
    }
}
