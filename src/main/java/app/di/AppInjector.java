/*
 * Declares the single member-injection method for the ContactCleanupApp application object.
 */
package app.di;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ContactCleanupApp;

public interface AppInjector {
    void inject(ContactCleanupApp contactCleanupApp);
}
