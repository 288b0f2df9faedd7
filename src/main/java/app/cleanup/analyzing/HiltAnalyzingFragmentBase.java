/*
 * Gives AnalyzingElvaTiaFragment its Hilt wiring along one path: both onAttach overloads call
 * initializeComponentContext. On the first attach it wraps the host context and injects the
 * fragment through the component that generatedComponent creates lazily. After that, getContext
 * and onGetLayoutInflater hand out the wrapped context instead of the host's own.
 */
package app.cleanup.analyzing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.analyzing.AnalyzingElvaTiaFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base for AnalyzingElvaTiaFragment. It wraps the context, injects once on first
 * attach, and passes the default view-model factory through DefaultViewModelFactories.getFragmentFactory.
 */
public abstract class HiltAnalyzingFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built lazily with a double-checked null test under componentLock; volatile lets threads that
     * skip the lock see a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    /**
     * Never cleared in this class, so injection runs at most once per instance.
     */
    public boolean injected = false;

    public HiltAnalyzingFragmentBase() {
    }

    public HiltAnalyzingFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public Context getContext() {
        return contextWrapper;
    }


    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when an existing wrapper belongs to a different activity than the one now
        // attaching; on the first attach the wrapper is null and the check passes.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
    }

    public final void initializeComponentContext() {
        // When an activity hosts the fragment, androidx's onAttach(Context) itself calls
        // onAttach(Activity), so one attach reaches this twice; the null test makes the second
        // call do nothing.
        if (contextWrapper == null) {
            // Uses super.getContext() because this class's getContext() returns the wrapper, which
            // is still null here.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            if (!injected) {
                injected = true;
                // The cast requires the component to implement AnalyzingFragmentInjector and
                // requires this object to be an AnalyzingElvaTiaFragment.
                AnalyzingFragmentInjector injectorEntryPoint = (AnalyzingFragmentInjector) generatedComponent();

                injectorEntryPoint.injectAnalyzingFragment((AnalyzingElvaTiaFragment) this);
            }
        }
    }

    @Override
    public final Object generatedComponent() {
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
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed in as the default that Hilt's fragment factory builds
        // on.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

}
