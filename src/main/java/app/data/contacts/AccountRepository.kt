/*
 * Holds an account data source in one public read-only property.
 */
package app.data.contacts

import app.contacts.prefs.AccountDataSource

class AccountRepository(
    val appPreferencesHelper: AccountDataSource
)
