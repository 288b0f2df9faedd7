package app.ralrivia.ui

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.contacts.MergeContactViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The email twin of getPhoneDuplicate: publishes the groups of at least two different contacts that
 * hold the same email (exact value), each contact once; the empty email is no group.
 */
fun getEmailDuplicate(contacts: List<Contact>, viewModel: MergeContactViewModel) {
    // Counts across all contacts, so one contact listing an email twice passes here. The
    // distinctBy below drops it.
    val duplicates = contacts.flatMap { it.emails }.groupBy { it.value }.filter { it.value.count() > 1 }.keys
    val map = HashMap<String, List<Contact>>()
    for (key in duplicates) {
        val group = contacts.filter { contact -> contact.emails.any { it.value == key } }.distinctBy { it.contactId }
        // Null and empty emails are skipped, and a group needs two distinct contact ids.
        if (key != null && key != "" && group.size > 1) map[key] = group
    }
    // Posted to selectedMergeGroups, not to mergeGroups as the phone mode does.
    viewModel.selectedMergeGroups.postValue(map)
}

/**
 * The coroutine body that ContactsListObserver launches for the email mode.
 */
class GetDuplicateEmailsJob(
    private val contacts: List<Contact>,
    private val viewModel: MergeContactViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = getEmailDuplicate(contacts, viewModel)
}
