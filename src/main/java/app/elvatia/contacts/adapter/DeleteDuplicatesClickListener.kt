/*
 * Click handler for the delete action. It records screen id 4, locks the side menu, and checks
 * both the stored write permission flag and the real WRITE_CONTACTS grant. With both present and a
 * non-empty selection, it hands the selected contacts and the total count to the view model,
 * clears the selection, hides the native ad and navigates to the verification code screen. An
 * empty selection shows an error dialog instead. Without permission it asks through
 * Permissions.check, and AppPermissionDialogCallback receives the result.
 */
package app.elvatia.contacts.adapter

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.contacts.ElvaTiaFragment
import timber.log.Timber
import com.nabinbhandari.android.permissions.Permissions

class DeleteDuplicatesClickListener(private val fragment: ElvaTiaFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Screen id 4 is written before the write permission flag is read below.
        fragment.viewModel.repository.appSharedPreference.screenId = 4
        fragment.slidingRootNav?.setMenuLocked(true)
        val activityRef = fragment.activity as AppCompatActivity
        val contactsWritePermission =
            activityRef.checkCallingOrSelfPermission(Manifest.permission.WRITE_CONTACTS)
        // Deletion runs only when the stored flag is set and WRITE_CONTACTS is granted.
        // Otherwise the permission is requested.
        if (fragment.viewModel.repository.appSharedPreference.isWriteContactPermissionGranted &&
            contactsWritePermission == PackageManager.PERMISSION_GRANTED
        ) {
            try {
                if (fragment.selectedContacts.size == 0) {
                    fragment.showNativeADAndDialog(
                        activityRef.getString(R.string.common_btn_cancel),
                        activityRef.getString(R.string.lb_error),
                        activityRef.getString(R.string.please_select_at_least_one_contact),
                        false
                    )
                } else {
                    Timber.d("dumm..." + fragment.selectedContacts.toList().size.toString() + "---" + fragment.selectedContacts.size)
                    // toList passes a copy, so the clear two lines down does not empty the list
                    // handed to the view model.
                    fragment.viewModel.saveContacts(fragment.selectedContacts.toList())
                    // The saved count is all shown contacts, not the selected ones; for example, 3
                    // picked out of 10 saves 10.
                    fragment.viewModel.saveCount(fragment.contacts.toList().size)
                    fragment.selectedContacts.clear()
                    fragment.view?.findViewById<View>(R.id.native_ad)!!.visibility = View.GONE
                    try {
                        fragment.slidingRootNav?.setMenuLocked(true)
                        NavHostFragment.findNavController(fragment).navigate(R.id.action_elvaTiaFragment_to_verificationCodeFragment)
                    } catch (e: IllegalArgumentException) {
                        Timber.e(e.message)
                    }
                }
            } catch (o: OutOfMemoryError) {
                Timber.e(o.localizedMessage)
            }
        } else {
            // Request the contacts write permission; the callback handles the result
            Permissions.check(
                fragment.activity,
                Manifest.permission.WRITE_CONTACTS,
                null,
                AppPermissionDialogCallback(fragment)
            )
        }
    }
}
