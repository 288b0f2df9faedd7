/*
 * Runs the main activity's member injection once its context becomes available. It reads and sets
 * the host's injected flag so later callbacks skip injection, and it requires the host's generated
 * component to implement MainActivityInjector.
 */
package app.di;

import android.content.Context;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.MainActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public class ContextAvailableListener implements OnContextAvailableListener {
    public final MainActivityBase host;

    public ContextAvailableListener(MainActivityBase host) {
        this.host = host;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Injects the activity only once, the first time a context is available
        if (!host.injected) {
            host.injected = true;

            ((MainActivityInjector) host.generatedComponent())
                    .inject((MainActivity) host);
        }
    }
}
