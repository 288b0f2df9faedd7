/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served by Maven
 * Central): the mediation listener that app/ads/metadata hands new ad metadata to, through the
 * SDK's own (obfuscated) member zzb(Bundle).
 */
package com.google.android.gms.ads.reward.mediation;

import android.os.Bundle;

public interface MediationRewardedVideoAdListener {
    void zzb(Bundle adMetadata);
}
