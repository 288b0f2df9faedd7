/*
 * Holds two Hilt module stubs for FeedbackViewModel: one binds it as a ViewModel, the other
 * supplies the string key it is registered under.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.menu.feedback;

import androidx.lifecycle.ViewModel;

public final class FeedbackViewModel_HiltModules {
    private FeedbackViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(FeedbackViewModel viewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            // The key is the view model's fully qualified class name.
            return "com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.menu.feedback.FeedbackViewModel";
        }
    }
}
