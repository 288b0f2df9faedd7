/*
 * Base fragment that gives the processing fragment Hilt injection. On attach it wraps the context
 * with FragmentComponentManager, builds the fragment component lazily, and injects the fragment
 * once through ProcessingFragmentInjector. Its layout inflater and default ViewModel factory also
 * go through Hilt, so inflated views and ViewModels are tied to the same component. The component
 * holder is created by double-checked locking on componentLock, and the injected flag keeps
 * injection to one call per instance. Only PorcessingMergeContactsFragment can extend it, because
 * injection casts this to that type.
 */
package app.merge.processing.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.processing.PorcessingMergeContactsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ProcessingHiltFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Hilt-wrapped context, null until the first attach and kept after that; getContext returns
     * this field.
     */
    public ContextWrapper contextWrapper;

    /**
     * volatile so that the unlocked null check in generatedComponent sees a fully built manager
     * published by another thread.
     */
    public volatile FragmentComponentManager componentHolder;
    public final Object componentLock;


    @Override
    public Context getContext() {
        return this.contextWrapper;
    }

    /*
     * Hilt Start
     */
    public final void initializeComponentContext() {
        // Only the first attach creates the wrapper and injects; later attaches find the wrapper
        // set and skip both steps.
        if (contextWrapper == null) {
            Context superContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);
            if (!injected) {
                injected = true;
                // The generated component must implement ProcessingFragmentInjector, otherwise
                // this cast throws ClassCastException.
                ProcessingFragmentInjector injector = (ProcessingFragmentInjector) generatedComponent();
                injector.injectProcessingFragment(
                        (PorcessingMergeContactsFragment) this);
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        // The first check avoids locking once the holder exists; the second, inside the lock,
        // stops two threads from each creating a manager.
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }

    public boolean injected = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {

        LayoutInflater getLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(getLayoutInflater, this));
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // A repeat attach passes only if the existing wrapper resolves to the same activity; a
        // different activity fails the check with IllegalStateException.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
    }


    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        ViewModelProvider.Factory moduleFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(this, moduleFactory);

    }

    /*
     * Hilt End
     */

    public ProcessingHiltFragment() {
        super();
        componentLock = new Object();
        injected = false;
    }

    public ProcessingHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
        componentLock = new Object();
        injected = false;
    }
}
