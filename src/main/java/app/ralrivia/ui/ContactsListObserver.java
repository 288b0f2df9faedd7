package app.ralrivia.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.contacts.MergeContactViewModel;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.contacts.MergeContactsFragment;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import unnamed.MergeContactsObserver;
import timber.log.Timber;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Starts the search that fits the settings mode. Modes are checked in order: name, number,
 * then email. Only the first match applies, and nothing happens if none matches.
 */
public final class ContactsListObserver implements Observer<List> {
    public final MergeContactsFragment fragment;
    public final boolean showAds;

    public ContactsListObserver(MergeContactsFragment fragment, boolean showAds) {
        this.fragment = fragment;
        this.showAds = showAds;
    }

    @Override
    public final void onChanged(List list) {
        Timber.d("dumml..." + (list == null ? null : list.size()));
        // Each emission first drops the observer that the one before registered, so one stays
        // attached until the view is destroyed.
        if (fragment.getViewModel().getRepository().getSettings().isMergeName()) {
            if (fragment.sameNames != null) fragment.sameNames.removeObservers(fragment.getViewLifecycleOwner());
            fragment.sameNames = fragment.getViewModel().getRepository().getContactsSource().observeSameNameContacts();
            fragment.sameNames
                    .observe(fragment.getViewLifecycleOwner(), new DuplicateContactsObserver(list, fragment, showAds));
        } else if (fragment.getViewModel().getRepository().getSettings().isMergePhoneNumbers()) {
            LiveData mergeGroups = fragment.getViewModel().mergeGroups;
            LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
            // Mode 0 goes with mergeGroups here; the email branch passes 1 with
            // selectedMergeGroups.
            mergeGroups.removeObservers(viewLifecycleOwner);
            mergeGroups.observe(viewLifecycleOwner, new MergeContactsObserver<>(0, fragment, list, showAds));
            Map value = fragment.getViewModel().mergeGroups.getValue();
            // search only when no result is cached yet
            if (value == null || value.isEmpty()) {
                MergeContactViewModel model = fragment.getViewModel();
                // A null list throws here; only the log line above tolerates null.
                Intrinsics.checkNotNull(list);
                CoroutineScope scope = ViewModelKt.getViewModelScope(model);
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new GetPhoneDuplicatesJob(list, model));
            }
        } else if (fragment.getViewModel().getRepository().getSettings().isMergeEmails()) {
            LiveData selectedMergeGroups = fragment.getViewModel().selectedMergeGroups;
            LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
            selectedMergeGroups.removeObservers(viewLifecycleOwner);
            selectedMergeGroups.observe(viewLifecycleOwner, new MergeContactsObserver<>(1, fragment, list, showAds));
            Map value = fragment.getViewModel().selectedMergeGroups.getValue();
            // search only when no result is cached yet
            if (value == null || value.isEmpty()) {
                MergeContactViewModel model = fragment.getViewModel();
                // A null list throws here as well.
                Intrinsics.checkNotNull(list);
                CoroutineScope scope = ViewModelKt.getViewModelScope(model);
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new GetDuplicateEmailsJob(list, model));
            }
        }
    }
}
