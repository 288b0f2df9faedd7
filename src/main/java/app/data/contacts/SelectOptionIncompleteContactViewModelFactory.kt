package app.data.contacts

import app.contacts.prefs.ContactSettings

/**
 * Keeps the given settings; the criteria screen writes its four missing-field choices through it.
 */
class SelectOptionIncompleteContactViewModelFactory(
    private val appPreferencesHelper: ContactSettings
) {
    fun setNameSelected(selected: Boolean) { appPreferencesHelper.isMissingName = selected }
    fun setNumberSelected(selected: Boolean) { appPreferencesHelper.isMissingPhoneNumbers = selected }
    fun setEmailSelected(selected: Boolean) { appPreferencesHelper.isMissingEmails = selected }
    fun setAddressSelected(selected: Boolean) { appPreferencesHelper.isMissingAddresses = selected }
}
