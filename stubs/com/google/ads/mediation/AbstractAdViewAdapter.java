/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served by Maven
 * Central): the AdMob mediation adapter base, with only the SDK's own (obfuscated) static accessors
 * that app/ads/metadata calls: zza = the rewarded-video mediation listener, zzb = the interstitial.
 * Nothing sets them here, so both stay null.
 */
package com.google.ads.mediation;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;

public abstract class AbstractAdViewAdapter {
    private MediationRewardedVideoAdListener rewardedVideoAdListener;
    private InterstitialAd interstitialAd;

    public static MediationRewardedVideoAdListener zza(AbstractAdViewAdapter adapter) {
        return adapter.rewardedVideoAdListener;
    }

    public static InterstitialAd zzb(AbstractAdViewAdapter adapter) {
        return adapter.interstitialAd;
    }
}
