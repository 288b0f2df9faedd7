/*
 * Reacts to the outcome of a permission request through PermissionHandler: a denial shows a
 * cancelable dialog whose only button hands off to OpenSettingsClickListener, and a grant records
 * the write-contacts flag in the repository's shared preferences.
 */
package app.elvatia.contacts.adapter

import android.app.AlertDialog
import android.content.Context
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.contacts.ElvaTiaFragment
import com.nabinbhandari.android.permissions.PermissionHandler

class AppPermissionDialogCallback(private val fragment: ElvaTiaFragment) : PermissionHandler() {
    override fun onDenied(context: Context?, deniedPermissions: ArrayList<String>?) {
        val dialogBuilder = AlertDialog.Builder(fragment.activity)
        dialogBuilder.setMessage(fragment.getString(R.string.common_dialog_app_permission))
                .setPositiveButton(fragment.getString(R.string.common_settings), OpenSettingsClickListener(fragment))

        // The dialog is kept on the fragment's field and then read back with !!, which cannot fail
        // here because it was just assigned.
        fragment.dialog = dialogBuilder.create()
        fragment.dialog!!.setCancelable(true)
        fragment.dialog!!.show()
    }

    override fun onGranted() {
        // Stores the granted write permission flag.
        fragment.viewModel.repository.appSharedPreference.isWriteContactPermissionGranted = true
    }

}
