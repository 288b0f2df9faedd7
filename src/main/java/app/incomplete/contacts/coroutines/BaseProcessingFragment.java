/*
 * Base class that connects the incomplete-contacts processing fragment to Hilt. The first attach
 * wraps the host context, casts the generated component to ProcessingIncompleteInjector and
 * injects the concrete fragment once. getContext, the layout inflater and the default ViewModel
 * factory are routed through Hilt's wrappers so that views and ViewModels can receive
 * dependencies. A subclass other than ProcessingIncompleteContactsFragment makes the injection
 * cast throw ClassCastException.
 */
package app.incomplete.contacts.coroutines;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.processing.ProcessingIncompleteContactsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseProcessingFragment extends Fragment implements GeneratedComponentManager {

    public BaseProcessingFragment() {
    }

    public BaseProcessingFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * volatile is what makes the double-checked creation in generatedComponent publish the manager
     * safely. lock serialises that creation.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();

    /**
     * Returns the component, creating its manager on first use.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // Locking happens only while the manager is still null, and the recheck inside stops a
            // second thread from replacing a manager just created.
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
        // The wrapper is created once on the first attach, and later attaches keep it.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // Separate from the wrapper check, this flag ensures members are injected at most once
            // per instance.
            if (!injected) {
                injected = true;
                ((ProcessingIncompleteInjector) generatedComponent()).inject((ProcessingIncompleteContactsFragment) this);
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Returns a factory that builds Hilt-annotated ViewModels with injection and defers all
        // others to the superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Returns the Hilt wrapper rather than the host context, so it is null before onAttach.
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater defaultLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views see a Hilt-aware context and can look up this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(defaultLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Rejects a reattach to a different activity than the one the existing wrapper was built
        // for.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
        initializeComponentContext();
    }
}
