/*
 * Logs Tapdaq interstitial load results through Timber: a successful load at info level, and on
 * failure the error code, message and sub-errors.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.tapdaq;

import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMAdListener;

import timber.log.Timber;

public class InterstitialListener extends TMAdListener {

    @Override
    public void didLoad() {
        Timber.i("interstitial did load...");
    }

    @Override
    public void didFailToLoad(TMAdError error) {
        // The superclass handler runs before the log line, so the default TMAdListener failure
        // handling happens first.
        super.didFailToLoad(error);
        // Failures are logged as an error, a successful load as info.
        Timber.e("Error Loaing Interstitial Error code: [didFailedToLoad] Error Code: " + error.getErrorCode() + " - Error Message: " + error.getErrorMessage() + " - Error SubMessage: " + error.getSubErrors()
                .toString());
    }

}
