/*
 * Passes Tapdaq mediated native ad results on to a NativeAdCallback given at construction, logging
 * each one through Timber. A loaded ad has its title logged before it is handed over. A failure
 * runs the superclass handler, logs the error details and then hands the error over.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.tapdaq;

import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMAdListener;

import timber.log.Timber;

public class MediatedNativeListener extends TMAdListener {

    /**
     * Set once in the constructor and read by both callbacks without a null check, so it must not
     * be null.
     */
    private NativeAdCallback nativeAdCallback;

    public MediatedNativeListener(NativeAdCallback nativeAdCallback) {
        this.nativeAdCallback = nativeAdCallback;
    }

    @Override
    public void didLoad(final TDMediatedNativeAd ad) {
        // Reading the title here means the ad is dereferenced before the callback receives it.
        Timber.i("native add.." + ad.getTitle());
        nativeAdCallback.onAdLoad(ad);
    }

    @Override
    public void didFailToLoad(TMAdError error) {
        super.didFailToLoad(error);
        Timber.e("Error Loaing Native ad Error code: [didFailedToLoad] Error Code: " + error.getErrorCode() + " - Error Message: " + error.getErrorMessage() + " - Error SubMessage: " + error.getSubErrors()
                .toString());
        nativeAdCallback.onError(error);
    }

    /**
     * Implemented by the caller to receive either the loaded ad or the load error from this
     * listener.
     */
    public interface NativeAdCallback {
        void onAdLoad(TDMediatedNativeAd tdMediatedNativeAd);

        void onError(TMAdError tmAdError);
    }
}
