/*
 * Copies three values from settings at construction: the total contact count, the number of merge
 * contacts and the remaining merge value.
 */
package app.data.contacts

import app.contacts.prefs.ContactSettings

class MergeResultRepository(
    appPreferencesHelper: ContactSettings
) {
    val totalContactCount = appPreferencesHelper.totalContactCount
    val mergedContactCount = appPreferencesHelper.mergeContacts.size
    val remainingMerge = appPreferencesHelper.remainingMerge
}
