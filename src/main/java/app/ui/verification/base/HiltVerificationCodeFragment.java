package app.ui.verification.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.verification_code.VerificationCodeFragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base of {@link VerificationCodeFragment}: wraps its context and injects it once when attached.
 */
public abstract class HiltVerificationCodeFragment extends Fragment implements GeneratedComponentManager {

    /** Holds the generated fragment component. */
    public volatile FragmentComponentManager componentManager;
    /** The lock for the componentManager. */
    public final Object componentLock = new Object();
    /** Whether the fragment has already been injected. */
    public boolean injected = false;
    /** The Hilt context wrapper returned by {@link #getContext()}. */
    public ContextWrapper componentContext;

    /** The standard {@link Fragment} constructor. */
    public HiltVerificationCodeFragment() {

    }

    @Override
    public final Object generatedComponent() {
        // The volatile read avoids locking once the manager exists. Rechecking under componentLock
        // stops two threads from each creating one.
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
        // Returns null before the first attach, because componentContext is only set in
        // initializeComponentContext.
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /** The standard layout {@link Fragment} constructor. */
    @SuppressWarnings("unused")
    public HiltVerificationCodeFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /** Wraps the parent context on first use and injects the fragment once. */
    public final void initializeComponentContext() {
        // Called from both onAttach overloads, which can both fire for one attach. Later calls
        // find the wrapper set and return.
        if (componentContext == null) {
            Context parentContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(parentContext, this);
            // The flag is set ahead of the cast and injection, so a second pass never injects
            // again.
            if (!injected) {
                injected = true;
                ((VerificationCodeFragmentInjector) generatedComponent()).injectFragment(((VerificationCodeFragment) this));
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
        // Wrapping the inflater's context ties inflated views to this fragment.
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
        // Does nothing on a repeat attach to the same activity; the check above stops a different
        // one.
        initializeComponentContext();
    }
}
