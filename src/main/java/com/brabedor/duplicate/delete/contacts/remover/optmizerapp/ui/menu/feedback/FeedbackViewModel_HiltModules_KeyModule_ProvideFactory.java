/*
 * Provides FeedbackViewModel's registration key through one lazily created factory instance; get
 * returns KeyModule's string after a null check.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.menu.feedback;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
    public static final class InstanceHolder {
        /**
         * Holder idiom: the JVM creates INSTANCE on first access to InstanceHolder, so it is built
         * lazily and only once without explicit locking.
         */
        private static final FeedbackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeedbackViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static FeedbackViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        // The key is passed to Preconditions.checkNotNullFromProvides before it is returned.
        String key = FeedbackViewModel_HiltModules.KeyModule.provide();
        Preconditions.checkNotNullFromProvides(key);
        return key;
    }

    @Override  // javax.inject.Provider
    public String get() {
        // Returns the same constant string on every call.
        return FeedbackViewModel_HiltModules_KeyModule_ProvideFactory.provide();
    }
}
