package app.di;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class MainActivityBase extends AppCompatActivity implements f.b.b.b {

    /**
     * Volatile together with the lock gives double-checked creation, so only one component wrapper
     * is ever built.
     */
    public volatile f.b.a.c.c.a componentInstance;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public MainActivityBase() {
        super();
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The first check avoids taking the lock once the wrapper already exists.
        if (componentInstance == null) {
            synchronized (componentLock) {
                if (componentInstance == null) {
                    componentInstance = new f.b.a.c.c.a(this);
                }
            }
        }
        return componentInstance.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Get the default factory provided by the superclass
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();

        // Wraps the default factory so view models receive the injected dependencies along with
        // the intent extras.
        f.b.a.c.b.c_2 factory = e.k.b.c.b.b
                .C(this, f.b.a.c.b.a.class)
                .a();

        return factory.a(this,
                getIntent() != null ? getIntent().getExtras() : null,
                defaultFactory);
    }
}
