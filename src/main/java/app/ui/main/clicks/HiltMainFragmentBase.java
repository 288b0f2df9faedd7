/*
 * Wires MainFragment into Hilt. The first onAttach builds a context wrapper from the host context
 * and, in the same step, injects the fragment through a MainFragmentInjector taken from the lazily
 * created component. From then on, getContext and the views inflated through onGetLayoutInflater
 * see the wrapper, and view models come from Hilt's default factory.
 */
package app.ui.main.clicks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.main.MainFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base for MainFragment. It supplies a component-aware context, injects once on first attach,
 * and passes the default view-model factory through DefaultViewModelFactories.getFragmentFactory.
 */
public abstract class HiltMainFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Created on first use by generatedComponent, which checks for null twice around
     * componentLock; volatile publishes the finished manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Null before the first attach, so getContext returns null until then; onAttach(Activity)
     * compares its activity with this wrapper's.
     */
    public ContextWrapper contextWrapper;
    public boolean injected = false;

    public HiltMainFragmentBase() {
    }

    public HiltMainFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public Context getContext() {
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the parent inflater's context ties the views inflated for this fragment to the
        // same fragment component.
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
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
    }

    public final void initializeComponentContext() {
        // Reached from both onAttach overloads, and once more through onAttach(Activity) inside
        // super.onAttach(Context) when an activity hosts the fragment; the null test keeps that to
        // one build.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            if (!injected) {
                injected = true;
                // This cast requires the generated component to implement MainFragmentInjector,
                // and the next one requires this object to be a MainFragment; if either fails, a
                // ClassCastException is thrown.
                MainFragmentInjector injectorEntryPoint = (MainFragmentInjector) generatedComponent();

                injectorEntryPoint.injectMainFragment((MainFragment) this);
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
        // The superclass factory is passed in as the default that Hilt's fragment factory builds
        // on.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

}
