package app.contacts.duplicates.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.contacts.RemoveFullDuplicatesFragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base of {@link RemoveFullDuplicatesFragment}: wraps the fragment's context and
 * injects the fragment the first time it is attached.
 */
public abstract class ContactsFragmentBase
        extends Fragment
        implements GeneratedComponentManager {
    // A context wrapper for the source Fragment
    public ContextWrapper contextWrapper;
    // The FragmentComponentManager that handles the construction of the Fragment component.
    public volatile FragmentComponentManager componentManager;
    // A lock for component creation
    public final Object componentLock = new Object();
    // A boolean value that ensures component injection happens at most once.
    public boolean injected = false;

    /**
     * Default constructor
     **/
    public ContactsFragmentBase() {
    }

    /**
     * @param contentLayoutId Id of resource layout
     */
    public ContactsFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Returns the Hilt context wrapper instead of the host context.
     */
    @Override
    public Context getContext() {
        // Null until onAttach first runs. Code that reads the context earlier receives null, not
        // the host context.
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Creates the component manager on first use (double-checked locking) and returns its component.
     */
    @Override
    public final Object generatedComponent() {
        // The volatile field makes the unlocked read safe. The repeated check under componentLock
        // stops concurrent callers from building two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Creates the {@link ContextWrapper} if it is missing and injects the fragment once.
     */
    public final void initializeComponentContext() {
        // Runs its body only on the first attach. Later attaches keep the existing wrapper and
        // skip injection.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            if (!injected) {
                // The flag is set before injecting, and the wrapper already exists, so a failed
                // injection is never attempted again.
                injected = true;
                ((ContactsFragmentInjector) generatedComponent())
                        .injectFragment(((RemoveFullDuplicatesFragment) this));
            }
        }
    }

    @Override
    public void onAttach(
            Context context
    ) {
        super.onAttach(context);
        // Both onAttach overloads call this. Only the first creates the wrapper, so the order the
        // framework calls them in does not matter.
        initializeComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Returns an inflater over a new wrapper around this fragment on every call, so inflated
        // views carry a fragment-bound context.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this)
        );
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Holds when no wrapper exists yet or it still belongs to this activity. Reattaching to
        // another activity is the case the message reports.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        initializeComponentContext();
    }
}
