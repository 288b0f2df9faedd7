package app.contacts.duplicates.ui;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.contacts.RemoveFullDuplicatesFragment;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Takes each list of all contacts it receives and registers a ContactsObserver that pairs it with
 * showAll on the view model's duplicate contacts.
 */
public final class FullDuplicatesObserver implements Observer {
    public final RemoveFullDuplicatesFragment fragment;
    public final boolean showAll;

    public FullDuplicatesObserver(RemoveFullDuplicatesFragment fragment, boolean showAll) {
        this.fragment = fragment;
        this.showAll = showAll;
    }

    @Override
    public final void onChanged(Object o) {
        RemoveFullDuplicatesFragment fragment = this.fragment;
        boolean showAll = this.showAll;
        // An unchecked cast, so a non-List value throws ClassCastException.
        List it = (List) o;
        int flags = RemoveFullDuplicatesFragment.DEFAULT_FLAG;
        // Each change replaces the observer that the last change registered, so only the latest
        // list is paired.
        fragment.getViewModel().getDuplicateContacts().removeObservers(fragment.getViewLifecycleOwner());
        fragment.getViewModel().getDuplicateContacts().observe(fragment.getViewLifecycleOwner(),
                new ContactsObserver(fragment, it, showAll));
    }
}
