/*
 * Sets up Hilt dependency injection for the processing fragment. On first attach it wraps the host
 * context, builds the fragment's component lazily and injects the fragment through
 * ProcessingFragmentInjector. The context, the layout inflater and the default ViewModel factory
 * all go through Hilt, so views and view models created by the fragment can also get injected
 * dependencies. The concrete subclass must be ProcessingRemoveDuplicateFragment, because injection
 * casts this to that type.
 */
package app.contacts.dedupe.processing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.processing.ProcessingRemoveDuplicateFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ProcessingFragmentHiltBase extends androidx.fragment.app.Fragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public android.content.ContextWrapper contextWrapper;

    public ProcessingFragmentHiltBase() {
        super();
    }

    public ProcessingFragmentHiltBase(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Returns the Hilt-wrapped context instead of the host's own, so it is null until the first
     * onAttach has run.
     */
    @Override
    public Context getContext()  {
        return contextWrapper;
    }

    /**
     * Runs on every attach but does its work once. The null check on contextWrapper and the
     * injected flag prevent a second wrapper or a second injection when both onAttach overloads
     * fire.
     */
    public final void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            if (!injected) {
                injected = true;
                ((ProcessingFragmentInjector) generatedComponent()).inject((ProcessingRemoveDuplicateFragment) this);
            }
        }
    }

    @Override public final Object generatedComponent() {
        // Double-checked locking on the volatile field creates exactly one component manager, even
        // if several threads ask for it at the same time.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // A retained fragment must not be attached again to a different activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context lets views inflated by this fragment reach the
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
