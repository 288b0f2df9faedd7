/*
 * Stand-in for the Tapdaq ads SDK (com.tapdaq.sdk, not served by Maven Central): the banner view
 * placed in layouts. It stays empty: load() makes the listener hear didFailToLoad, destroy() does
 * nothing more than clear the view.
 */
package com.tapdaq.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tapdaq.sdk.common.TMBannerAdSizes;
import com.tapdaq.sdk.listeners.TMAdListener;

public class TMBannerAdView extends FrameLayout {

    public TMBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load(Activity activity, TMBannerAdSizes size, TMAdListener listener) {
        Tapdaq.noFill(listener, "banner");
    }

    public void destroy(Context context) {
        removeAllViews();
    }
}
