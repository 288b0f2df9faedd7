package app.ui.main.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stateless callback shared through INSTANCE (TestActivity passes it to MobileAds.initialize); it
 * ignores the initialization status, so completion starts no further work.
 */
public final class AdInitListener implements OnInitializationCompleteListener {

    public static final AdInitListener INSTANCE = new AdInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus it) {
    }
}
