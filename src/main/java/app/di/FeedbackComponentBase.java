package app.di;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.menu.feedback.FeedbackFragment_GeneratedInjector;

import app.cleanup.CleanupInjector;
import app.cleanup.delete.di.DeleteFragmentInjector;
import app.cleanup.delete.ui.DeleteResultInjector;
import app.cleanup.delete.DeleteViewInjector;
import app.cleanup.delete.progress.DeleteProgressInjector;
import app.cleanup.delete.dialog.DeleteDialogInjector;
import app.cleanup.delete.confirm.DeleteConfirmInjector;
import app.cleanup.extra.CleanupExtraInjector;
import app.ralrivia.MergeContactsInjector;
import app.ralrivia.ui.MergeContactsFragmentInjector;
import app.merge.processing.tasks.MergeTaskInjector;
import app.merge.processing.MergeProcessingInjector;
import app.ui.merge.selection.SelectionFragmentInjector;
import app.contacts.duplicates.DuplicatesInjector;
import app.contacts.duplicates.ui.DuplicatesFragmentInjector;
import app.contacts.dedupe.processing.DedupeProcessingInjector;
import app.contacts.dedupe.DedupeInjector;
import app.contacts.removeincomplete.RemoveIncompleteInjector;
import app.contacts.removeincomplete.observer.IncompleteObserverInjector;
import app.incomplete.contacts.coroutines.IncompleteCoroutinesInjector;
import app.ui.incomplete.result.ResultFragmentInjector;
import app.ui.incomplete.selection.IncompleteSelectionInjector;
import app.misc.MiscInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * One component type implements every screen injector, so each fragment listed here is injected
 * from the same graph.
 */
public abstract class FeedbackComponentBase implements CleanupInjector, DeleteFragmentInjector, DeleteResultInjector,
        DeleteViewInjector, DeleteProgressInjector, DeleteDialogInjector, DeleteConfirmInjector,
        CleanupExtraInjector, FeedbackFragment_GeneratedInjector,
        MergeContactsInjector,
                MergeContactsFragmentInjector,
                MergeTaskInjector,
                MergeProcessingInjector, SelectionFragmentInjector,
        DuplicatesInjector, DuplicatesFragmentInjector,  DedupeProcessingInjector, DedupeInjector,
        RemoveIncompleteInjector, IncompleteObserverInjector, IncompleteCoroutinesInjector, ResultFragmentInjector
        , IncompleteSelectionInjector,
        MiscInjector,
        DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
