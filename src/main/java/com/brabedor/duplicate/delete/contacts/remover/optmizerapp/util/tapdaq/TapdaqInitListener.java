/*
 * Logs the result of Tapdaq SDK initialisation through Timber. Each callback first lets the
 * TMInitListener superclass handle the event.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.tapdaq;

import android.app.Activity;

import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMInitListener;

import timber.log.Timber;

public class TapdaqInitListener extends TMInitListener {

    private Activity context;

    public TapdaqInitListener(Activity context) {
        this.context = context;
    }

    @Override
    public void didInitialise() {
        super.didInitialise();
        Timber.i("Initialize tapdaq..");
    }

    @Override
    public void didFailToInitialise(TMAdError error) {
        super.didFailToInitialise(error);
        // The error is joined through its own string form, so the log shows whatever TMAdError's
        // toString produces.
        Timber.e("Failed to initialize Tapdaq..." + error);
    }
}
