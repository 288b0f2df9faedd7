/*
 * Permission callback for the remove-incomplete screen. On denial it shows a cancelable dialog
 * whose settings button is handled by OpenAppSettingsClickListener. On grant it stores a flag in
 * the repository preferences.
 */
package app.contacts.removeincomplete.observer

import android.app.AlertDialog
import android.content.Context
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.contacts.RemoveIncompleteFragment
import com.nabinbhandari.android.permissions.PermissionHandler

class PermissionRationaleHandler(
    private val fragment: RemoveIncompleteFragment
) : PermissionHandler() {

    override fun onDenied(context: Context, permissions: ArrayList<String>) {
        showPermissionsDialog(fragment)
    }

    private fun showPermissionsDialog(fragment: RemoveIncompleteFragment) {

        val builder = AlertDialog.Builder(fragment.activity)
        builder.setMessage(fragment.getString(R.string.common_dialog_app_permission))
        builder.setPositiveButton(
            fragment.getString(R.string.common_settings),
            OpenAppSettingsClickListener(fragment)
        )
        // The dialog is stored on the fragment, and the same instance is then configured and
        // shown. A later denial replaces this reference with a new dialog.
        fragment.alertDialog = builder.create()
        fragment.alertDialog!!.setCancelable(true)
        fragment.alertDialog!!.show()
    }

    /**
     * Records in the stored settings that the write-contacts permission was granted.
     */
    override fun onGranted() {
        fragment.viewModel.repository.preferences.isWriteContactPermissionGranted = true
    }
}
