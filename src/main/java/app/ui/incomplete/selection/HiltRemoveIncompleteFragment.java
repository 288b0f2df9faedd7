package app.ui.incomplete.selection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.selection.SelectOptionRemoveIncompleteFragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base of {@link SelectOptionRemoveIncompleteFragment}: wraps its context and injects it once when attached.
 */
public abstract class HiltRemoveIncompleteFragment extends Fragment implements GeneratedComponentManager {

    /** Holds the generated fragment component. */
    public volatile FragmentComponentManager componentManager;
    /** The lock for the componentManager. */
    public final Object componentLock = new Object();
    /** Whether the fragment has already been injected. */
    public boolean injected = false;
    /** The Hilt context wrapper returned by {@link #getContext()}. */
    public ContextWrapper componentContext;

    /** The standard {@link Fragment} constructor. */
    public HiltRemoveIncompleteFragment() {

    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check stops racing threads from building two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null until onAttach has run initializeComponentContext; super.getContext() is
        // used only to build the wrapper.
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /** The standard layout {@link Fragment} constructor. */
    @SuppressWarnings("unused")
    public HiltRemoveIncompleteFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /** Wraps the parent context on first use and injects the fragment once. */
    public final void initializeComponentContext() {
        // Both onAttach overloads reach here, and the framework may call both for one attach. Only
        // the first call wraps and injects.
        if (componentContext == null) {
            Context parentContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(parentContext, this);
            // Set before injecting, so injection runs at most once per instance.
            if (!injected) {
                injected = true;
                ((RemoveIncompleteFragmentInjector) generatedComponent()).injectFragment(((SelectOptionRemoveIncompleteFragment) this));
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a context that carries the fragment, not only the
        // activity.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when the fragment is attached again to a different activity.
        Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // Does nothing on a repeat attach to the same activity, since componentContext is already
        // set.
        initializeComponentContext();
    }
}
