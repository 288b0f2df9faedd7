/*
 * Handles the delete tap on the incomplete-contacts screen. With write-contacts access it either
 * reports an empty selection in a dialog, or saves the selected contacts to preferences, clears
 * the selection and navigates to the verification-code screen. Without access it starts a
 * permission request through PermissionRationaleHandler.
 */
package app.contacts.removeincomplete.observer

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.contacts.RemoveIncompleteFragment
import timber.log.Timber
import com.nabinbhandari.android.permissions.Permissions

class DeleteClickListener(private val fragment: RemoveIncompleteFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.menuController?.setMenuLocked(true)
        // Set before the permission check, so the value is stored on both the grant path and the
        // request path.
        fragment.viewModel.repository.preferences.screenId = 2
        val permission1 = (fragment.activity as AppCompatActivity).checkCallingOrSelfPermission(Manifest.permission.WRITE_CONTACTS)
        // A grant alone isn't enough: isWriteContactPermissionGranted must also be true, otherwise the request
        // path runs.
        val isPermissionGranted = fragment.viewModel.repository.preferences.isWriteContactPermissionGranted && permission1 == PackageManager.PERMISSION_GRANTED
        if (isPermissionGranted) {
            Timber.d("dumm..." + fragment.selectedContacts.size)

            // An empty selection shows an error dialog and stays on this screen; nothing is saved
            // and the menu stays locked.
            if (fragment.selectedContacts.size == 0) {
                fragment.showNativeADAndDialog(
                        (fragment.activity as AppCompatActivity).getString(R.string.common_btn_cancel),
                        (fragment.activity as AppCompatActivity).getString(R.string.lb_error),
                        (fragment.activity as AppCompatActivity).getString(R.string.please_select_at_least_one_contact),
                        false
                )
            } else {
                // toList() makes a new list, so the clear() below empties only the fragment's
                // selection, not the contacts saved in preferences.
                fragment.viewModel.repository.preferences.incompleteContacts = fragment.selectedContacts.toList()
                Timber.d("final...datadelete ${fragment.viewModel.repository.preferences.incompleteContacts}")
                fragment.selectedContacts.clear()
                try {

                    fragment.menuController?.setMenuLocked(true)

                    // If navigate fails it is only logged, and by then the selection is already
                    // saved and cleared.
                    fragment.findNavController().navigate(R.id.action_removeIncompleteFragment_to_verificationCodeFragment)
                } catch (e: IllegalArgumentException) {
                    Timber.e(e.message)
                }

            }

        } else {
            // No rationale text is passed, and PermissionRationaleHandler receives the outcome of
            // the WRITE_CONTACTS request.
            Permissions.check(
                    fragment.activity,
                    Manifest.permission.WRITE_CONTACTS,
                    null,
                    PermissionRationaleHandler(fragment)
            )
        }

    }
}
