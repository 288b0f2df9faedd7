/*
 * Entry point through which the Hilt component injects a FeedbackFragment.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.menu.feedback;

public interface FeedbackFragment_GeneratedInjector {
    void injectFeedbackFragment(FeedbackFragment fragment);
}
