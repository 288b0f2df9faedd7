/*
 * A Runnable that moves from the splash activity to the main activity in a fresh task and then
 * closes the splash, and does nothing if the splash is already finishing.
 */
package app.ui.splash.nav;

import android.content.Intent;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.MainActivity;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.splash.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

/** Opens {@link MainActivity} from the splash screen unless the splash is already finishing. */
@SuppressWarnings("NullableProblems")
public final class SplashNavigationTask implements Runnable {

    public final SplashActivity activity;

    public SplashNavigationTask(SplashActivity instance) {
        activity = instance;
    }

    @Override public final void run() {
        final SplashActivity instance = activity;
        Intrinsics.checkNotNullParameter(instance, "this$0");
        if (!instance.isFinishing()) {
            Intent intent = new Intent(instance, MainActivity.class);
            // Together these flags clear the existing task and start the main activity as its new
            // root, so Back leaves the app instead of returning to the splash.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            instance.startActivity(intent);
            instance.finish();
        }
    }

}
