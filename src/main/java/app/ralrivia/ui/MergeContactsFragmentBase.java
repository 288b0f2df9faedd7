/*
 * Hilt-style injection base for MergeContactsFragment. It lazily builds one
 * FragmentComponentManager, wraps the fragment's context with it on attach, and injects the
 * fragment through MergeContactsInjector the first time a context is set. Both onAttach overloads
 * route to initializeComponentContext, getContext returns the wrapper, and layout inflaters are
 * built on a wrapper too. The default ViewModel factory goes through Hilt's fragment factory.
 * Because of the cast in the inject step, only a MergeContactsFragment can extend this class.
 */
package app.ralrivia.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.contacts.MergeContactsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class MergeContactsFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    
    public MergeContactsFragmentBase() {}
    
    public MergeContactsFragmentBase(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }
    
    /**
     * This field is created at most once, through double-checked locking in generatedComponent.
     * The volatile keyword makes the published manager visible to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    
    public final Object componentLock = new Object();
    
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
    
    /**
     * This field is null until the first attach, so getContext returns null before then.
     */
    public ContextWrapper componentContext;
    
    public boolean injected = false;
    
    @Override
    public Context getContext() {
        return componentContext;
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }
    
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On a re-attach, the existing wrapper is accepted only if it wraps this same activity;
        // otherwise checkState throws with the message below.
        Preconditions.checkState(componentContext == null ||
                        FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not "
                        + "be retained.");
        initializeComponentContext();
    }
    
    public final void initializeComponentContext() {
        if (componentContext == null) {
            // super.getContext() supplies the host's raw context, since this class's own
            // getContext returns the wrapper being built.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // inject only once, on the first attach
            if (!injected) {
                injected = true;
                ((MergeContactsInjector) generatedComponent()).inject((MergeContactsFragment) this);
            }
        }
    }
    
    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
