/*
 * Dagger members injector that sets FeedbackFragment's appExecutor field from a provider each time
 * injectMembers runs.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.menu.feedback;

import app.di.AppExecutors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackFragment_MembersInjector implements MembersInjector<FeedbackFragment> {
    private final Provider<AppExecutors> appExecutorProvider;

    public FeedbackFragment_MembersInjector(Provider<AppExecutors> appExecutorProvider) {
        this.appExecutorProvider = appExecutorProvider;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static MembersInjector<FeedbackFragment> create(Provider<AppExecutors> appExecutorProvider) {
        return new FeedbackFragment_MembersInjector(appExecutorProvider);
    }

    /**
     * Writes the field directly, so appExecutor must stay non-private and visible within this
     * package.
     */
    public static void injectAppExecutor(FeedbackFragment fragment, AppExecutors appExecutor) {
        fragment.appExecutor = appExecutor;
    }

    @Override  // dagger.MembersInjector
    public void injectMembers(FeedbackFragment fragment) {
        // get is called on every injection, so whether fragments share one AppExecutors depends on
        // the provider's scope.
        FeedbackFragment_MembersInjector.injectAppExecutor(fragment, this.appExecutorProvider.get());
    }
}
