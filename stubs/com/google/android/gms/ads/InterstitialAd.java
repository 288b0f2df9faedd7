/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served by Maven
 * Central): only what app/ads/metadata reads through AbstractAdViewAdapter.zzb (its metadata).
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public class InterstitialAd {
    private final Bundle adMetadata = new Bundle();

    public Bundle getAdMetadata() {
        return adMetadata;
    }
}
