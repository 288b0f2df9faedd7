package app.duplicates.analyzing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.analyzing.AnalyzingDuplicateContactsFragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base of {@link AnalyzingDuplicateContactsFragment}: wraps the fragment's context and
 * injects the fragment the first time it is attached.
 */
public abstract class AnalyzingFragmentBase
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
    public AnalyzingFragmentBase() { }

    /**
     * @param contentLayoutId Id for layout resource to be inflated
     */
    public AnalyzingFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Returns the Hilt context wrapper instead of the host context.
     */
    @Override
    public Context getContext() {
        // Null until the first onAttach, so calls made before attachment get null rather than the
        // host context.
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
        // The volatile read lets the unlocked check see a fully built manager. The second check
        // inside the lock stops two threads from each creating one.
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
        // The wrapper is built once per instance. A later attach reuses it, so injection also
        // happens at most once.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            if (!injected) {
                // The wrapper and this flag are both set before injecting, so a failed injection
                // is not retried on a later attach.
                injected = true;
                ((AnalyzingFragmentInjector) generatedComponent())
                        .injectFragment(((AnalyzingDuplicateContactsFragment) this));
            }
        }
    }

    @Override
    public void onAttach(
            Context context
    ) {
        super.onAttach(context);
        // Both onAttach overloads end here. Whichever the framework calls first creates the
        // wrapper, and the other finds it set and does nothing.
        initializeComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Builds a new wrapper around this fragment on every call, so views inflated through the
        // result get a fragment-bound context.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this)
        );
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes when nothing is wrapped yet or the wrapper still resolves to this same activity.
        // Attaching to a different activity is the case the message describes.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        initializeComponentContext();
    }
}
