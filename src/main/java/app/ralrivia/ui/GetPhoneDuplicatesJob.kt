/*
 * Finds groups of contacts that share a phone number and posts them to the view model's
 * mergeGroups. It first groups every phone entry by its normalized number and keeps only numbers
 * seen more than once. Each contact is then filed under every such number that one of its entries
 * matches, by raw or normalized value. Each list is deduplicated by contactId and kept only if at
 * least two distinct contacts remain.
 */
package app.ralrivia.ui

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.contacts.MergeContactViewModel
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

suspend fun getPhoneDuplicate(contacts: List<Contact>, viewModel: MergeContactViewModel) {

    Timber.i("getPhoneDuplicate Started")
    val phoneNumbers=contacts.flatMap { it.phoneNumbers }
    // A number counts as duplicated even when a single contact lists it twice, which is why the
    // lists are deduplicated later.
    val duplicates = phoneNumbers.groupBy { it.normalized }.filter { it.value.count() > 1 }
    val map = HashMap<String,ArrayList<Contact>>()
    for (contact in contacts) {
        for (phone in contact.phoneNumbers) {
            for (key in duplicates.keys) {
                // A contact is added once for each matching phone entry, so it can appear more
                // than once under the same key.
                if (key.equals(phone.value) || key.equals(phone.normalized)) {
                    if (contact.phoneNumbers.isNotEmpty()) {
                        if(map.containsKey(key)){
                            map[key]?.add(contact)
                        }else {
                            val contactsList = ArrayList<Contact>()
                            contactsList.add(contact)
                            map[key!!] = contactsList
                        }
                    }
                }

            }
        }
    }
    Timber.i("getPhoneDuplicate Half")
    val map2 = HashMap<String, List<Contact>>()
    // Example: if A lists "555" twice and no one else has it, the list is [A, A], which becomes
    // [A] after deduplication and is dropped.
    for ((key, value) in map) {
        val set: MutableSet<Int?> = HashSet()
        val conatcts: MutableList<Contact> = ArrayList()
        for (c in value) {
            if (set.add(c.contactId)) conatcts.add(c)
        }
        Timber.d("contact..ff size--- " + conatcts.size)
        if (conatcts.size > 1) {
            // Stores each contact once, even one that lists the same number twice.
            map2[key] = conatcts
        } else {
            Timber.d("contact..ff left " + key + " --------- " + value.size)
        }
    }

    Timber.d("contact..ff size ===== "+map2.keys.toString()+" ===== "+map2.size)
    // Entries whose normalized number is empty are grouped under "", so that group is removed.
    if(map2.containsKey("")){
        map2.remove("")
    }
    // postValue is used so that this call can run off the main thread.
    viewModel.mergeGroups.postValue(map2)

}

/**
 * The coroutine body that ContactsListObserver launches for the number mode.
 */
class GetPhoneDuplicatesJob(
    private val contacts: List<Contact>,
    private val viewModel: MergeContactViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the job simply runs the search.
     */
    override suspend fun invoke(scope: CoroutineScope) = getPhoneDuplicate(contacts, viewModel)
}
