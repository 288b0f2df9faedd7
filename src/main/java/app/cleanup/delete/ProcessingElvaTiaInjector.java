/*
 * Component contract the base fragment casts to when injecting the processing fragment's members.
 */
package app.cleanup.delete;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.processing.ProcessingElvaTiaFragment;

public interface ProcessingElvaTiaInjector {
    void injectProcessingElvaTiaFragment(ProcessingElvaTiaFragment processingElvaTiaFragment);
}
