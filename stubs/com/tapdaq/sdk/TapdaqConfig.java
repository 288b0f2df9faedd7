/*
 * Stand-in for the Tapdaq ads SDK (com.tapdaq.sdk, not served by Maven Central): the settings
 * handed to Tapdaq.initialize. They are only kept; nothing is sent anywhere.
 */
package com.tapdaq.sdk;

public class TapdaqConfig {
    private boolean autoReloadAds;
    private STATUS userSubjectToGDPR = STATUS.UNKNOWN;
    private STATUS consentStatus = STATUS.UNKNOWN;
    private STATUS ageRestrictedUserStatus = STATUS.UNKNOWN;

    public void setAutoReloadAds(boolean autoReloadAds) {
        this.autoReloadAds = autoReloadAds;
    }

    public void setUserSubjectToGDPR(STATUS status) {
        this.userSubjectToGDPR = status;
    }

    public void setConsentStatus(STATUS status) {
        this.consentStatus = status;
    }

    public void setAgeRestrictedUserStatus(STATUS status) {
        this.ageRestrictedUserStatus = status;
    }
}
