/*
 * Stand-in for the Tapdaq ads SDK (com.tapdaq.sdk, not served by Maven Central): a loaded native
 * ad. The stand-in SDK never loads one, so no instance reaches the app; the class only holds the
 * fields that the app reads.
 */
package com.tapdaq.sdk.adnetworks;

import android.content.Context;
import android.view.View;

import java.util.List;

public class TDMediatedNativeAd {
    private String title;
    private String body;
    private String store;
    private Double starRating = 0.0;
    private String price;
    private String callToAction;
    private String advertiser;
    private View mediaView;
    private List<TDMediatedNativeAdImage> images;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getStore() {
        return store;
    }

    public Double getStarRating() {
        return starRating;
    }

    public String getPrice() {
        return price;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public View getMediaView() {
        return mediaView;
    }

    public List<TDMediatedNativeAdImage> getImages() {
        return images;
    }

    /** Clicks on the view would go to the ad; there is no ad, so nothing is wired. */
    public void registerView(View view) {
    }

    /**
     * This is empty in the stub, whereas the SDK reports the ad's impression from this call.
     */
    public void trackImpression(Context context) {
    }
}
