package app.elvatia.contacts.adapter;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.contacts.ElvaTiaFragment;

/**
 * Hilt entry point, installed in the fragment component, that injects ElvaTiaFragment's
 * members.
 */
@dagger.hilt.EntryPoint
@dagger.hilt.InstallIn({dagger.hilt.android.components.FragmentComponent.class})
public interface FragmentInjector {
    void inject(ElvaTiaFragment fragment);
}
