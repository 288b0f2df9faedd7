/*
 * Owns the activity's Hilt component manager and registers the listener that injects the activity
 * once its context is available. The manager is created lazily by double-checked locking on
 * componentLock. The volatile field makes the finished instance visible to other threads. The
 * view-model factory is wrapped so Hilt view models can be created for this activity.
 */
package app.di;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class MainActivityBase extends AppCompatActivity implements GeneratedComponentManager {

    public volatile ActivityComponentManager componentInstance;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public MainActivityBase() {
        super();
        // Registering in the constructor puts the listener in place before onCreate dispatches the
        // context-available callback.
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentInstance == null) {
            synchronized (componentLock) {
                if (componentInstance == null) {
                    componentInstance = new ActivityComponentManager(this);
                }
            }
        }
        return componentInstance.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Get the default factory provided by the superclass
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();

        return DefaultViewModelFactories.getActivityFactory(this, defaultFactory);
    }
}
