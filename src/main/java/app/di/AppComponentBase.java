package app.di;

import android.app.Application;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ContactCleanupApp;

public abstract class AppComponentBase extends Application implements f.b.b.b {
    /**
     * The component is built lazily by the manager, using this application as the module's
     * context.
     */
    public final f.b.a.c.c.d_2 componentManager = new f.b.a.c.c.d_2(
            new f.b.a.c.c.e_2() {
                @Override
                public Object a() {
                    AppComponent.Builder builder = AppComponent.builder();
                    builder.setApplicationModule(new f.b.a.c.d.a(AppComponentBase.this));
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
