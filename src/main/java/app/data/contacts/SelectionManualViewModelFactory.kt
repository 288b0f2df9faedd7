/*
 * Exposes the given settings as a single public read-only property.
 */
package app.data.contacts

import app.contacts.prefs.ContactSettings

class SelectionManualViewModelFactory(
    val appPreferencesHelper: ContactSettings
)
