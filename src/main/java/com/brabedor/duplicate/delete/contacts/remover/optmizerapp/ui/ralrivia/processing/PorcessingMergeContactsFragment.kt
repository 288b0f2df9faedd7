/*
 * Runs a duplicate-contact merge on a background task while showing a banner ad and blocking the
 * back button. onViewCreated reads the stored merge groups and the device contact count, then
 * startMerge picks one task by the repository's merge flags and keeps its Future in mergeProcess.
 * The companion's mergeContacts does the work for one group: it pools fields into the group's last
 * contact, deletes every source locally and on the phone, and inserts one new raw contact in a
 * single provider batch. A polling runnable on uiHandler is reposted from onResume while isRunning
 * is set and removed in onDestroy, which also cancels the Future.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.processing

import android.content.ContentProviderOperation
import android.content.OperationApplicationException
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.provider.ContactsContract
import android.view.View
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Address
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Email
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Event
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Organization
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.PhoneNumber
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.createEventLog
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.getTimeStamp
import com.google.firebase.analytics.FirebaseAnalytics
import com.tapdaq.sdk.TMBannerAdView
import com.tapdaq.sdk.common.TMBannerAdSizes
import com.tapdaq.sdk.listeners.TMAdListener
import app.contacts.data.AccountSourceLoader
import app.merge.processing.tasks.ProcessingHiltFragment
import app.merge.processing.tasks.ToMainClickListener
import app.merge.processing.tasks.EmailMergeTask
import app.merge.processing.tasks.NameMergeTask
import app.merge.processing.tasks.PhoneMergeTask
import app.merge.processing.tasks.ProcessingCompleteRunnable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.doAsync
import java.util.concurrent.Future
import timber.log.Timber

class PorcessingMergeContactsFragment : ProcessingHiltFragment(R.layout.fragment_porcessing_ralrivia) {
    val viewModel: ProcessingMergeViewModel by viewModels()
    /**
     * Assigned only in startMerge, so it stays uninitialized when no merge flag is set or
     * onViewCreated fails before the call; onDestroy handles that case.
     */
    lateinit var mergeProcess: Future<Unit>
    /**
     * Delay in milliseconds before pollRunnable runs after onResume posts it.
     */
    val handlerDelayMillis = 100L
    var uiHandler: Handler? = null
    var mergeProgress = 0f
    /**
     * Holds the device's raw contact count taken before merging, not a count of merges done so
     * far.
     */
    var mergedCount = 0
    /**
     * Number of stored merge groups, taken from the same list that is handed to startMerge.
     */
    var totalCount = 0
    var isRunning = false
    /**
     * Used for both the before-merge count and the deletion of source contacts from the phone;
     * when it is null, mergeContacts skips the provider insert entirely.
     */
    var progressTracker: AccountSourceLoader? = null
    var analytics: FirebaseAnalytics? = null

    var parentJob: Job = Job()
    /**
     * Main-thread scope tied to parentJob, so cancelling parentJob cancels everything launched in
     * it.
     */
    var coroutineScope = CoroutineScope(Dispatchers.Main + parentJob)



    /**
     * Built once with this fragment; the same instance is posted in onResume and removed in
     * onDestroy, so removeCallbacks can find it.
     */
    val pollRunnable: Runnable =
        ProcessingCompleteRunnable(
            this,
        )

    /**
     * Registered as enabled with an empty handler, so a back press on this screen is consumed and
     * does nothing.
     */
    class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this fragment as the lifecycle owner removes the callback when the fragment is
        // destroyed, so back navigation works again on other screens.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback())
    }

    override fun onDestroy() {
        try {
            // Cancelling with true interrupts the background merge if it is still running.
            mergeProcess.cancel(true)
        } catch (e: UninitializedPropertyAccessException) {
            Timber.e(e.message)
        }
        // Removing the pending poll stops it from running against a destroyed fragment.
        uiHandler?.removeCallbacks(pollRunnable)
        isRunning = false
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        try {
            // The poll is only restarted while isRunning is true; the catch also absorbs the
            // null-pointer error that the !! would raise if uiHandler were not yet set.
            if (isRunning) uiHandler!!.postDelayed(pollRunnable, handlerDelayMillis)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adContainer: TMBannerAdView =
            requireView().findViewById<View>(R.id.adView) as TMBannerAdView
        adContainer.load(activity as AppCompatActivity, TMBannerAdSizes.STANDARD, TMAdListener())
        analytics = FirebaseAnalytics.getInstance(activity as AppCompatActivity)
        analytics?.apply { createEventLog(this,"processing_ralrivia_screen_") }
        // Created on the main thread, so posted runnables run on the UI thread.
        uiHandler = Handler()
        try {
            val contacts = viewModel.repository.dataSource.mergeContacts
            // fails fast when a non-empty stored list is not an ArrayList
            if (contacts.isNotEmpty()) contacts as ArrayList<Contact>
            progressTracker = AccountSourceLoader(activity as AppCompatActivity)
            // The device's contact count before merging; progress is how far it has dropped since.
            mergedCount = progressTracker!!.getContactCount()!!
            totalCount = viewModel.repository.dataSource.mergeContacts.size

            // Must come after progressTracker and the counts are set, because mergeContacts reads
            // progressTracker.
            startMerge(contacts)

            requireView().findViewById<Button>(R.id.btn_cancel).setOnClickListener(
                ToMainClickListener(
                    this
                )
            )

        } catch (e: Exception) {
            Timber.e(e.localizedMessage)
        }
    }

    /**
     * Flags are checked in a fixed order, name, then phone numbers, then emails, and only the
     * first true one starts a task. With no flag set, nothing runs and mergeProcess stays
     * uninitialized.
     */
    fun startMerge(contacts: List<Contact>) {


        if(viewModel.repository.dataSource.isMergeName) {

            // A fresh IntRef, starting at zero, is given to each task; this file never reads it.
            val contactNameList = Ref.IntRef()
            // Anko's doAsync runs the task on a background executor and returns a Future, which
            // onDestroy uses to cancel it.
            mergeProcess = doAsync(task = NameMergeTask(contacts, this, contactNameList))

        }

        else if(viewModel.repository.dataSource.isMergePhoneNumbers) {
            val byNumberList = Ref.IntRef()
            mergeProcess = doAsync(task = PhoneMergeTask(contacts, this, byNumberList))

        }


        else if(viewModel.repository.dataSource.isMergeEmails){
            val byNumberList = Ref.IntRef()
            mergeProcess = doAsync(task = EmailMergeTask(contacts, this, byNumberList))
        }

    }

    companion object{
        const val DEFAULT_INDEX = 0
        /**
         * Merges one group of duplicates into its last element: fields are pooled, every source
         * contact is deleted locally and from the phone, and a new raw contact is inserted. Each
         * contact counts once; a group of fewer than two different contacts is left as it is.
         */
        fun mergeContacts(mergeContactsFragment: PorcessingMergeContactsFragment, group: List<Contact>) {
            // Repeats are removed using Contact's equals, so the same contact listed twice counts
            // once. A group of [A, A] becomes [A] and returns at the size check.
            val list = group.distinct()
            if (list.size < 2) return
            Timber.d("qq start ${list.size} ${getTimeStamp()}")
            // The survivor object is the last contact; its fields are overwritten below and it is
            // the one re-added locally.
            val contact = list[list.size-1]

            val phoneNumberList = arrayListOf<PhoneNumber>()
            val emailList = arrayListOf<Email>()
            val addressList = arrayListOf<Address>()
            val eventList = arrayListOf<Event>()

            // The first non-empty name in group order wins. Names "", "Ann" and "Anna" give "Ann";
            // if all are empty, the result is "".
            val tmpName = list.firstOrNull { it.name.isNotEmpty() }?.name ?:""
            val organization = Organization()
            // Company, title and department are all taken from the first contact whose company is
            // non-empty, so title and department are never mixed from different contacts. With no
            // company anywhere, the Organization stays at its defaults.
            val tmpCompany = list.firstOrNull { it.organization.company.isNotEmpty() }
            if(tmpCompany != null){
                organization.company = tmpCompany.organization.company
                organization.title = tmpCompany.organization.title
                organization.department = tmpCompany.organization.department
            }


            val tmpNote = list.firstOrNull { it.note.isNotEmpty() }?.note ?:""


            // Account and photo come from the first contact, while the survivor object is the last
            // one, so the result mixes data from both ends of the group.
            contact.account = list[0].account
            contact.photo = list[DEFAULT_INDEX].photo
            // The survivor is deleted as well, because it appears in list; its data is re-created
            // by the insert below.
            list.forEach {

                phoneNumberList.addAll(it.phoneNumbers)
                emailList.addAll(it.emails)
                addressList.addAll(it.addresses)
                eventList.addAll(it.events)

                // This only launches an IO coroutine and returns at once, so the local deletion
                // may finish after this method returns.
                mergeContactsFragment.viewModel.deleteContact(it)
                mergeContactsFragment.progressTracker?.deleteContact(it.contactId.toString())

            }

            Timber.i("EventData $eventList")

            contact.organization = organization
            contact.name = tmpName
            contact.note = tmpNote.trim()
            // Phones are deduplicated by their normalized form and emails, addresses and events by
            // value. The first occurrence in group order is kept, so its type wins, and each list
            // is wrapped as a new ArrayList.
            contact.phoneNumbers = ArrayList(phoneNumberList.distinctBy { it.normalized })
            contact.emails = ArrayList(emailList.distinctBy { it.value })
            contact.addresses = ArrayList(addressList.distinctBy { it.value })
            contact.events = ArrayList(eventList.distinctBy { it.value })

            // Stays null when progressTracker is null, when the batch throws one of the two caught
            // exceptions, or when the returned URI is null; the contact is still added locally
            // with that null id.
            var contactId: Int? = null
            if (mergeContactsFragment.progressTracker!=null) {
                val activity = mergeContactsFragment.activity as AppCompatActivity
                // Create new contact
                val ops = ArrayList<ContentProviderOperation>()
                // Always 0, because the raw contact insert goes first. Every data row
                // back-references result 0, so all rows attach to the raw contact created in this
                // same batch.
                val index = ops.size
                // Null account type and name create the raw contact without any sync account.
                ops.add(
                    ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                        .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                        .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build()
                )

                // Adds one phone row per deduplicated number, carrying both the number text and
                // its type.
                if (contact.phoneNumbers.isNotEmpty()) contact.phoneNumbers.forEach {

                    ops.add(
                        ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, index)
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                            )

                            // Add field data
                            .withValue(
                                ContactsContract.CommonDataKinds.Phone.NUMBER,
                                it.value
                            ).withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                            )
                            .withValue(
                                ContactsContract.CommonDataKinds.Phone.TYPE,
                                it.type
                            ).build()
                    )

                }
                // An event's value is stored as the provider's start date, together with its type.
                if (contact.events.isNotEmpty()) contact.events.forEach {

                    ops.add(
                        ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, index)
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE
                            )

                            // Add field data
                            .withValue(
                                ContactsContract.CommonDataKinds.Event.START_DATE,
                                it.value
                            ).withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE
                            )

                            .withValue(
                                ContactsContract.CommonDataKinds.Event.TYPE,
                                it.type
                            ).build()
                    )

                }

                // The name row is written only when a name was found, and it sets just the display
                // name.
                if (contact.name.isNotEmpty()) {

                    ops.add(
                        ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, index)
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                            )
                            // Add field data
                            .withValue(
                                ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                                contact.name
                            ).build()
                    )

                }

                // Adds one email row per deduplicated address, carrying the address and its type.
                if (contact.emails.isNotEmpty()) contact.emails.forEach {

                    ops.add(
                        ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID, index)
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
                            )
                            // Add field data
                            .withValue(
                                ContactsContract.CommonDataKinds.Email.ADDRESS,
                                it.value
                            ).withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
                            )
                            .withValue(
                                ContactsContract.CommonDataKinds.Email.TYPE,
                                it.type
                            ).build()
                    )

                }

                // Each address becomes one postal row holding the separate parts plus value as the
                // formatted address. Repeating the MIMETYPE key only sets the same value again.
                if (contact.addresses.isNotEmpty()) contact.addresses.forEach {

                    ops.add(
                        ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID, index)
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                            )
                            // Add field data
                            .withValue(
                                ContactsContract.CommonDataKinds.StructuredPostal.POBOX,
                                it.poBox
                            ).withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                            ) .withValue(
                                ContactsContract.CommonDataKinds.StructuredPostal.STREET,
                                it.street
                            ).withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                            )
                            .withValue(
                                ContactsContract.CommonDataKinds.StructuredPostal.CITY,
                                it.city
                            ).withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                            )
                            .withValue(
                                ContactsContract.CommonDataKinds.StructuredPostal.REGION,
                                it.region
                            )
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                            )
                            .withValue(
                                ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE,
                                it.postCode
                            )
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                            )
                            .withValue(
                                ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY,
                                it.country
                            )
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                            )
                            .withValue(
                                ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS,
                                it.value
                            ).withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                            )

                            .withValue(
                                ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
                                it.type
                            ).build()
                    )

                }

                // The note was already trimmed, so a note of only whitespace writes no row.
                if (contact.note.isNotEmpty()) {

                    ops.add(
                        ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, index)
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE
                            )
                            // Add field data
                            .withValue(
                                ContactsContract.CommonDataKinds.Note.NOTE,
                                contact.note
                            ).build()
                    )

                }

                // The organization row depends on the company alone; an empty company drops the
                // title and department too.
                if (contact.organization.company.isNotEmpty()) {

                    ops.add(
                        ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, index)
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
                            )
                            // Add field data
                            .withValue(
                                ContactsContract.CommonDataKinds.Organization.COMPANY,
                                contact.organization.company
                            )
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
                            )

                            .withValue(
                                ContactsContract.CommonDataKinds.Organization.TITLE,
                                contact.organization.title
                            )
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
                            )

                            .withValue(
                                ContactsContract.CommonDataKinds.Organization.DEPARTMENT,
                                contact.organization.department
                            )
                            .build()
                    )
                }
                // Asking the Contact provider to create a new contact
                try {
                    // Results come back in the same order as ops, so res[0] is the result of the
                    // raw contact insert.
                    val res = activity.contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
                    val projection = arrayOf(ContactsContract.RawContacts.CONTACT_ID)
                    // This is the URI of the new raw contact row, which is queried for the contact
                    // id the provider aggregated it into.
                    val uri = res[0].uri
                    if (uri != null) {
                        val cursorV = activity.contentResolver.query(uri, projection, null, null, null)
                        cursorV?.use { cursor ->

                            cursor.moveToNext()

                            // The id is narrowed from Long to Int. The result of moveToNext is not
                            // checked before reading column 0.
                            contactId = cursor.getLong(0).toInt()
                        }
                    }

                } catch (e: RemoteException) {
                    e.printStackTrace()
                    Timber.e(e.localizedMessage)
                } catch (e: OperationApplicationException) {
                    e.printStackTrace()
                    Timber.e(e.localizedMessage)
                }
            }
            contact.contactId = contactId

            // Like the deletions, this only launches an IO coroutine, so the local store is
            // updated after this method returns.
            mergeContactsFragment.viewModel.addContact(contact)
            Timber.d("qq end ${getTimeStamp()}")


        }
    }
}
