/*
 * Builds the app-wide Dagger component on first request and injects the application with it in
 * onCreate. The supplier binds this Application as the context module before building
 * AppComponent, and injection runs before Application.onCreate.
 */
package app.di;

import android.app.Application;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ContactCleanupApp;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class AppComponentBase extends Application implements GeneratedComponentManager {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            new ComponentSupplier() {
                @Override
                public Object get() {
                    AppComponent.Builder builder = AppComponent.builder();
                    builder.setApplicationModule(new ApplicationContextModule(AppComponentBase.this));
                    return builder.build();
                }
            });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        ((AppInjector) componentManager.generatedComponent()).inject((ContactCleanupApp) this);
        super.onCreate();
    }

}
