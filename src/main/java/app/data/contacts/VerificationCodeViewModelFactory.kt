/*
 * Holds the given settings in one public read-only property.
 */
package app.data.contacts

import app.contacts.prefs.ContactSettings

class VerificationCodeViewModelFactory(
    val appSharedPreferences: ContactSettings
)
