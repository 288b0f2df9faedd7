/*
 * Stand-in for an AppLovin SDK internal (com.applovin:applovin-sdk, not served by Maven Central),
 * named as app/util/AppUtils names it: the SDK logger; c(tag, message) writes a debug line.
 */
package com.applovin.impl.sdk;

import android.util.Log;

public class r {
    public void c(String tag, String message) {
        Log.d(tag, message);
    }
}
