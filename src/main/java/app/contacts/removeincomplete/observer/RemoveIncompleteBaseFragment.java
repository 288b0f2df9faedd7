/*
 * Base class that connects the incomplete-contact removal fragment to Hilt's dependency graph. On
 * attach it wraps the host context once, casts the generated component to RemoveIncompleteInjector
 * and injects the concrete fragment, guarded so this happens at most once. getContext, the layout
 * inflater and the default ViewModel factory all go through Hilt-aware wrappers, so views and
 * ViewModels created by the fragment can receive injected dependencies. The subclass must be a
 * RemoveIncompleteFragment, or the cast during injection throws ClassCastException.
 */
package app.contacts.removeincomplete.observer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.contacts.RemoveIncompleteFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class RemoveIncompleteBaseFragment extends Fragment implements GeneratedComponentManager {

    public RemoveIncompleteBaseFragment() {
    }

    public RemoveIncompleteBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * volatile lets the double-checked locking in generatedComponent publish the manager safely to
     * other threads. lock guards its creation.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();

    /**
     * Returns the component, creating its manager on first use.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // The second null check inside the lock keeps two racing threads from each creating a
            // manager. The first, unlocked check skips locking once the manager exists.
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public ContextWrapper contextWrapper;
    public boolean injected = false;

    /**
     * Wraps the fragment's context for Hilt and injects this fragment once.
     */
    public final void initializeComponentContext() {
        // Only the first attach builds the wrapper, and later attaches reuse it, so the component
        // stays tied to the first context.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // The injected flag is a separate guard from the wrapper check, so members are
            // injected at most once per fragment instance.
            if (!injected) {
                injected = true;
                ((RemoveIncompleteInjector) generatedComponent()).inject((RemoveIncompleteFragment) this);
            }
        }
    }

    @Override
    public Context getContext() {
        // Returns the Hilt wrapper, not the host context. It is null until onAttach has run.
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails if a second attach brings an activity other than the one the existing wrapper
        // belongs to, since the injected dependencies are bound to the first.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        initializeComponentContext();
    }


    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater defaultLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context lets views inflated by this fragment reach the
        // fragment's Hilt component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(defaultLayoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt-annotated ViewModels are created through the Hilt factory. Other ViewModels fall
        // back to the default factory passed in.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
