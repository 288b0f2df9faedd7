/*
 * Hilt base for AnalyzingMergeContactsFragment, which the inject cast requires subclasses to be.
 * Attaching wraps the host context in a component context and injects through
 * MergeAnalyzingComponent one time; that wrapper is then returned by getContext and used for
 * layout inflation. generatedComponent creates the FragmentComponentManager lazily.
 * initializeComponentContext, reached from both onAttach overloads, does work only while
 * componentContext is null.
 */
package app.ui.mergecontacts.analyzing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.analyzing.AnalyzingMergeContactsFragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class MergeAnalyzingBaseFragment extends Fragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    /**
     * Created on demand under lock with a second null check; volatile makes the finished manager
     * visible to threads that skip the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public MergeAnalyzingBaseFragment() {
    }

    public MergeAnalyzingBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public Context getContext() {
        // Returns null until initializeComponentContext has run from onAttach.
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the default factory to Hilt's fragment factory, so this fragment's view models
        // come from it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            // super.getContext is the host context; calling the overridden getContext here would
            // return null.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            if (!this.injected) {
                this.injected = true;
                ((MergeAnalyzingComponent) generatedComponent()).inject((AnalyzingMergeContactsFragment) this);
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // A second call in one attach sequence finds componentContext set and returns without
        // rewrapping or reinjecting.
        initializeComponentContext();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        boolean canAttach = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // canAttach is false only when a wrapper already exists and findActivity of it is not this
        // activity.
        if (!(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity)) {
            // Reached only when a wrapper exists from an earlier attach and belongs to another
            // activity; checkState below then fails.
            canAttach = false;
        }
        Preconditions.checkState(canAttach, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }
}
