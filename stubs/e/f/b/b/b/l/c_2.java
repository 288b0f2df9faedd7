/*
 * Stand-in for a Google Mobile Ads internal (com.google.android.gms:play-services-ads, not served by
 * Maven Central) that the app's build names e.f.b.b.b.l.c_2 (its real name is not known): the SDK's
 * error logger; Y1(message, cause) writes an error line.
 */
package e.f.b.b.b.l;

import android.util.Log;

public class c_2 {
    private c_2() {
    }

    public static void Y1(String message, Throwable cause) {
        Log.e("Ads", message, cause);
    }
}
