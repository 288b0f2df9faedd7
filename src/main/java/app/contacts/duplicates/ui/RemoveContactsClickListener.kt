package app.contacts.duplicates.ui

import android.Manifest.permission.WRITE_CONTACTS
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.contacts.RemoveFullDuplicatesFragment
import timber.log.Timber
import com.nabinbhandari.android.permissions.Permissions

/**
 * Confirms removal: the contacts left after taking out the selection are stored for deletion, then the
 * verification screen opens.
 */
internal class RemoveContactsClickListener(
    private val removeFullDuplicatesFragment: RemoveFullDuplicatesFragment
) : View.OnClickListener {
    override fun onClick(p0: View?) {

        val removeFullDuplicatesFragment = removeFullDuplicatesFragment
        // Written before isWriteContactPermissionGranted is read in the check below.
        removeFullDuplicatesFragment.viewModel.repository.appSharedPreference.screenId = 1

        removeFullDuplicatesFragment.drawer?.setMenuLocked(true)

        // Needs both the stored selection flag and WRITE_CONTACTS. Otherwise the else branch hands
        // over to PermissionCallback and nothing is removed.
        val hasWriteContactsPermission = (removeFullDuplicatesFragment.activity as AppCompatActivity).checkCallingOrSelfPermission(WRITE_CONTACTS)
        if (removeFullDuplicatesFragment.viewModel.repository.appSharedPreference.isWriteContactPermissionGranted && hasWriteContactsPermission == PERMISSION_GRANTED) {
            // contacts is changed in place, so what remains are the extra copies to delete, e.g. 5 contacts
            // with 2 selected leaves 3.
            removeFullDuplicatesFragment.contacts.removeAll(removeFullDuplicatesFragment.selectedContacts)
            Timber.d("final ${removeFullDuplicatesFragment.contacts.size} == ${removeFullDuplicatesFragment.contacts}")
            // An OutOfMemoryError in this block is caught, so the click returns without crashing.
            try {
                val duplicates = removeFullDuplicatesFragment.contacts
                // If nothing remains, an error dialog asks to select at least one contact and
                // there is no navigation.
                if (duplicates.isEmpty()) {
                    val string = (removeFullDuplicatesFragment.activity as AppCompatActivity).getString(R.string.common_btn_cancel)
                    val openDD = (removeFullDuplicatesFragment.activity as AppCompatActivity).getString(R.string.lb_error)
                    val errorMessage = (removeFullDuplicatesFragment.activity as AppCompatActivity).getString(R.string.please_select_at_least_one_contact)
                    removeFullDuplicatesFragment.showNativeADAndDialog(string, openDD, errorMessage, false)

                } else {
                    removeFullDuplicatesFragment.viewModel.repository.appSharedPreference.duplicateContacts = removeFullDuplicatesFragment.contacts

                    try {
                        removeFullDuplicatesFragment.drawer?.setMenuLocked(true)
                        NavHostFragment.findNavController(removeFullDuplicatesFragment).navigate(R.id.action_removeFullDuplicatesFragment_to_verificationCodeFragment)
                    } catch (e: IllegalArgumentException) {
                        Timber.e(e.message)
                    }

                    // Cleared after navigation, also when navigate throws, since that exception is
                    // caught above.
                    removeFullDuplicatesFragment.contacts.clear()
                }
            } catch (e: OutOfMemoryError) {
                Timber.e(e.localizedMessage)
            }

        } else {
            //Runtime permission
            Permissions.check(removeFullDuplicatesFragment.activity, WRITE_CONTACTS, null, PermissionCallback(removeFullDuplicatesFragment))
        }
    }
}
