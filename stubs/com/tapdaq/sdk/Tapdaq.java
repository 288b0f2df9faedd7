/*
 * Stand-in for the Tapdaq ads SDK (com.tapdaq.sdk, not served by Maven Central).
 * Every call returns at once. Initialisation succeeds (the init listener gets didInitialise), but
 * no ad ever loads: interstitial, mediated native and rewarded video listeners get didFailToLoad
 * with a TMAdError, so the app's own paths without an ad run. Callbacks arrive on the main looper.
 */
package com.tapdaq.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMAdListener;
import com.tapdaq.sdk.listeners.TMInitListener;

public class Tapdaq {
    private static Tapdaq instance;

    private TapdaqConfig config = new TapdaqConfig();
    private boolean initialised;

    public static synchronized Tapdaq getInstance() {
        if (instance == null) instance = new Tapdaq();
        return instance;
    }

    public TapdaqConfig config() {
        return config;
    }

    public void initialize(Activity activity, String applicationId, String clientKey, TapdaqConfig config,
                           final TMInitListener listener) {
        if (config != null) this.config = config;
        initialised = true;
        if (listener != null) post(new Runnable() {
            @Override
            public void run() {
                listener.didInitialise();
            }
        });
    }

    public void loadInterstitial(Activity activity, TMAdListener listener) {
        noFill(listener, "interstitial");
    }

    /** Nothing was ever loaded, so there is nothing to show: the listener hears that no ad loaded. */
    public void showInterstitial(Activity activity, TMAdListener listener) {
        noFill(listener, "interstitial");
    }

    public void loadMediatedNativeAd(Activity activity, String placementTag, TMAdListener listener) {
        noFill(listener, "native ad (" + placementTag + ")");
    }

    public void loadRewardedVideo(Activity activity, TMAdListener listener) {
        noFill(listener, "rewarded video");
    }

    /** The SDK's mediation test screen does not exist here; the call does nothing. */
    public void startTestActivity(Activity activity) {
    }

    /** Posts didFailToLoad to the listener on the main looper (used by TMBannerAdView too). */
    static void noFill(final TMAdListener listener, String what) {
        if (listener == null) return;
        final TMAdError error = new TMAdError(TMAdError.NO_FILL, "No " + what + " available");
        post(new Runnable() {
            @Override
            public void run() {
                listener.didFailToLoad(error);
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
