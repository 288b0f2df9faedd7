/*
 * Handles the outcome of a permission request. A grant sets the stored write-contacts flag. A
 * denial shows a cancelable dialog whose settings button is handled by AppSettingsClickListener.
 */
package app.contacts.duplicates.ui

import android.app.AlertDialog
import android.content.Context
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.contacts.RemoveFullDuplicatesFragment
import timber.log.Timber
import com.nabinbhandari.android.permissions.PermissionHandler

class PermissionCallback(
    private val fragment: RemoveFullDuplicatesFragment
) : PermissionHandler() {
    /**
     * Records the grant in the stored write-permission flag.
     */
    override fun onGranted() {
        Timber.d("dumm... permission granted")
        fragment.viewModel.repository.appSharedPreference.isWriteContactPermissionGranted = true
    }

    /**
     * Each denial builds a new dialog and shows it.
     */
    override fun onDenied(context: Context, list: ArrayList<String>) {
        val builder = AlertDialog.Builder(fragment.activity)
        builder.setMessage(fragment.getString(R.string.common_dialog_app_permission))
        builder.setPositiveButton(
            fragment.getString(R.string.common_settings),
            AppSettingsClickListener(fragment)
        )
        // The dialog is stored on the fragment, which can reach it after this callback returns.
        fragment.dialog = builder.create()
        fragment.dialog!!.setCancelable(true)
        fragment.dialog!!.show()
    }
}
