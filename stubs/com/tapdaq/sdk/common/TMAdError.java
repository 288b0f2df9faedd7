/*
 * Stand-in for the Tapdaq ads SDK (com.tapdaq.sdk, not served by Maven Central): the error that
 * the listeners get when no ad loads.
 */
package com.tapdaq.sdk.common;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TMAdError {
    /** No ad network had an ad to give (the only error that this stand-in reports). */
    public static final int NO_FILL = 1000;

    private final int errorCode;
    private final String errorMessage;

    public TMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** Errors of the single mediated networks, by network name: none here. */
    public Map<String, List<TMAdError>> getSubErrors() {
        return Collections.emptyMap();
    }

    @Override
    public String toString() {
        return "TMAdError(" + errorCode + ": " + errorMessage + ")";
    }
}
