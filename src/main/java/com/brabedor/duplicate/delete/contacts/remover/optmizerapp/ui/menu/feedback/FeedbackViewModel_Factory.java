/*
 * Builds FeedbackViewModel instances for Hilt, taking a FeedbackRepository from the held provider
 * on each get call.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.menu.feedback;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.repository.FeedbackRepository;

import javax.inject.Provider;

public final class FeedbackViewModel_Factory implements Provider {
    private final Provider<FeedbackRepository> repositroyProvider;

    public FeedbackViewModel_Factory(Provider<FeedbackRepository> repositroyProvider) {
        this.repositroyProvider = repositroyProvider;
    }

    public static FeedbackViewModel_Factory create(Provider<FeedbackRepository> repositroyProvider) {
        return new FeedbackViewModel_Factory(repositroyProvider);
    }

    /**
     * Takes the repository directly, so a caller that already has one can skip the provider.
     */
    public static FeedbackViewModel newInstance(FeedbackRepository repository) {
        return new FeedbackViewModel(repository);
    }

    @Override  // javax.inject.Provider
    public FeedbackViewModel get() {
        // Each call constructs a new FeedbackViewModel; whether the repository is reused depends
        // on the provider's scope.
        return FeedbackViewModel_Factory.newInstance(this.repositroyProvider.get());
    }
}
