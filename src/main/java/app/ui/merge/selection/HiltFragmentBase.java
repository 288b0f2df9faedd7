/*
 * Gives its subclass Hilt dependency injection through hand-written wiring. On attach, it wraps
 * the host context once and lazily builds the fragment component. It then injects the fragment
 * through SelectionFragmentInjector. Afterwards getContext and inflated layouts use the wrapped
 * context, and view models come from Hilt's factory. Before attach, getContext returns null.
 */
package app.ui.merge.selection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.selection.SelectionOptionMergeContactsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper baseContext;
    /**
     * Volatile so that the double-checked locking in generatedComponent hands a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean injected;
    public final Object componentLock = new Object();

    public HiltFragmentBase() {
        this.injected = false;
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        // The unlocked read skips locking once the manager exists; the second check under
        // componentLock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        return this.baseContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.baseContext == null) {
            // The wrapper is created only when none exists, so whichever onAttach overload runs
            // first sets it up and later calls do nothing.
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Injection runs once, the first time the wrapped context is created
            if (!this.injected) {
                // The casts on the following line require this instance to be a
                // SelectionOptionMergeContactsFragment and the component to implement
                // SelectionFragmentInjector; otherwise a ClassCastException is thrown.
                this.injected = true;
                ((SelectionFragmentInjector) generatedComponent()).inject((SelectionOptionMergeContactsFragment) this);
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Inflaters get a Hilt context wrapper so that views inflated for this fragment can reach
        // the fragment component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    public HiltFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
        this.injected = false;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        // If the fragment reattaches to a different activity while still holding a wrapper around
        // the old one, checkState throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }
}
