/*
 * Defines the fragment-scoped component contract as one type that implements the injector
 * interfaces of many screens, together with Hilt's FragmentComponent, the fragment view-model
 * factory entry point and the GeneratedComponent marker. Because a single generated component
 * backs all of these interfaces, each fragment gets its injector by casting that same component
 * object to its own interface. Adding a fragment that needs injection means adding its injector
 * interface to this list.
 */
package app.di;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.menu.feedback.FeedbackFragment_GeneratedInjector;

import app.cleanup.delete.ProcessingElvaTiaInjector;
import app.contacts.duplicates.ui.ContactsFragmentInjector;
import app.contacts.removeincomplete.observer.RemoveIncompleteInjector;
import app.elvatia.contacts.adapter.FragmentInjector;
import app.elvatia.result.ResultElvaTiaInjector;
import app.elvatia.selection.SelectionElvaTiaInjector;
import app.incomplete.contacts.coroutines.ProcessingIncompleteInjector;
import app.ralrivia.ui.MergeContactsInjector;
import app.ui.contactsync.adapter.SyncAccountsComponent;
import app.ui.faq.FaqComponent;
import app.ui.incomplete.selection.RemoveIncompleteFragmentInjector;
import app.ui.main.clicks.MainFragmentInjector;
import app.ui.merge.selection.SelectionFragmentInjector;
import app.ui.mergecontacts.analyzing.MergeAnalyzingComponent;
import app.ui.verification.base.VerificationCodeFragmentInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Several injectors share a simple name such as ResultFragmentInjector, AnalyzingFragmentInjector
 * or ProcessingFragmentInjector, so those are written with fully qualified names rather than
 * imported; a new interface whose name clashes with an imported one has to be written the same
 * way.
 */
public abstract class FeedbackComponentBase implements SelectionFragmentInjector, ContactsFragmentInjector,
        MainFragmentInjector, app.ui.incomplete.result.ResultFragmentInjector, RemoveIncompleteInjector,
        SyncAccountsComponent, app.contacts.dedupe.processing.ProcessingFragmentInjector,
        FeedbackFragment_GeneratedInjector, app.ui.incomplete.analyzing.AnalyzingFragmentInjector,
        VerificationCodeFragmentInjector, app.ui.ralrivia.result.listener.ResultFragmentInjector,
        app.ui.duplicates.result.ResultFragmentInjector, app.cleanup.analyzing.AnalyzingFragmentInjector,
        MergeAnalyzingComponent, ProcessingIncompleteInjector, ProcessingElvaTiaInjector, FragmentInjector,
        app.duplicates.analyzing.AnalyzingFragmentInjector, ResultElvaTiaInjector, SelectionElvaTiaInjector,
        FaqComponent, app.merge.processing.tasks.ProcessingFragmentInjector, MergeContactsInjector,
        RemoveIncompleteFragmentInjector,
        FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
