/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served by Maven
 * Central): what MobileAds.initialize reports. The app never reads it, so it has no members.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
