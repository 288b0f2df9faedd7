/*
 * Base fragment that gives the selection option fragment Hilt injection: its first attach wraps
 * the host context and has the on-demand fragment component inject the concrete
 * SelectionOptionElvaTiaFragment exactly once. The wrapper then serves as the fragment's context
 * and as the base of its layout inflater, and the default view model factory is routed through
 * Hilt, so views and view models share the fragment component. Either onAttach overload triggers
 * the setup; the Activity one also rejects attaching to another activity.
 */
package app.elvatia.selection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.selection.SelectionOptionElvaTiaFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class SelectionElvaTiaHiltFragment extends Fragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * volatile plus the locked second null check ensure one manager is built even if threads race
     * on the first call.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null before attach; after it, the Hilt wrapper rather than the host context.
        return this.contextWrapper;
    }

    public final void initializeComponentContext() {
        // Only the first attach builds a wrapper and injects; later attaches leave both as they
        // are.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // The injected flag limits injection to one call per instance. The subclass must be a
            // SelectionOptionElvaTiaFragment, or the cast throws ClassCastException.
            if (!this.injected) {
                this.injected = true;
                ((SelectionElvaTiaInjector) generatedComponent()).injectSelectionOptionElvaTiaFragment((SelectionOptionElvaTiaFragment) this);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflating through the wrapped context gives inflated views access to the fragment
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper2 = this.contextWrapper;
        // Passes on the first attach, where the wrapper is still null, and fails when the existing
        // wrapper belongs to a different activity.
        Preconditions.checkState(contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Standard factory remains the delegate for view models not supplied by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public SelectionElvaTiaHiltFragment() {
    }

    public SelectionElvaTiaHiltFragment(int i) {
        super(i);
    }
}
