/*
 * Logs banner ad events from the Tapdaq SDK through Timber. A load, a click or a refresh is logged
 * at info level, and a load or refresh failure at error level. No callback here calls the
 * superclass or changes app state.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.tapdaq;

import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMAdListener;

import timber.log.Timber;

public class BannerListener extends TMAdListener {

    @Override
    public void didLoad() {
        Timber.i("banner loaded.");
    }

    @Override
    public void didFailToLoad(TMAdError error) {
        // A load failure logs the code, the message and the sub-error list.
        Timber.e("banner load error. [didFailedToLoad] Error code: " + error.getErrorCode() + " - Error Message: " + error.getErrorMessage() + " - Error SubMessage: " + error.getSubErrors()
                .toString());
    }

    @Override
    public void didClick() {
        Timber.i("banner click");
    }

    @Override
    public void didRefresh() {
        Timber.i("banner did fresh ? .");
    }

    @Override
    public void didFailToRefresh(TMAdError error) {
        // A refresh failure logs only the error message.
        Timber.e("banner did fail to refresh ? ." + error.getErrorMessage());
    }
}
