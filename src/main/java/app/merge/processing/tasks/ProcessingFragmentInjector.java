/*
 * Lets the Hilt fragment component inject a processing merge fragment; ProcessingHiltFragment
 * casts its component to this type.
 */
package app.merge.processing.tasks;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.processing.PorcessingMergeContactsFragment;

public interface ProcessingFragmentInjector {

    public void injectProcessingFragment(PorcessingMergeContactsFragment processingMergingContacts);
}
