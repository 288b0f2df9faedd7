/*
 * Logs Tapdaq video ad load results through Timber: info on success, error on failure.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.tapdaq;

import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMAdListener;

import timber.log.Timber;

public class VideoListener extends TMAdListener {

    @Override
    public void didLoad() {
        Timber.i("video did load....");
    }

    @Override
    public void didFailToLoad(TMAdError error) {
        // The superclass handler runs first, and then the error code, message and sub-errors are
        // logged.
        super.didFailToLoad(error);
        Timber.e("Error Loaing Video Error code: [didFailedToLoad] Error Code: " + error.getErrorCode() + " - Error Message: " + error.getErrorMessage() + " - Error SubMessage: " + error.getSubErrors()
                .toString());
    }

}
