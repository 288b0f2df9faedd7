/*
 * Declares the member-injection method that ContextAvailableListener calls for MainActivity.
 */
package app.di;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.MainActivity;

public interface MainActivityInjector {
    void inject(MainActivity mainActivity);
}
