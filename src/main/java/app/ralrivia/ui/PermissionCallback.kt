/*
 * Receives the outcome of the WRITE_CONTACTS request made by MergeClickListener. On denial it
 * shows a cancelable dialog whose settings button uses OpenSettingsListener. On a grant it only
 * records the permission in appPref and does not resume the merge.
 */
package app.ralrivia.ui

import android.app.AlertDialog
import android.content.Context
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.contacts.MergeContactsFragment
import timber.log.Timber
import com.nabinbhandari.android.permissions.PermissionHandler

internal class PermissionCallback (val fragment: MergeContactsFragment) : PermissionHandler(){
    override fun onDenied(context: Context?, requiredPermissions: ArrayList<String>?) {
        var builder = AlertDialog.Builder(fragment.activity)
        builder.setMessage(fragment.getString(R.string.common_dialog_app_permission))
        builder.setPositiveButton(fragment.getString(R.string.common_settings), OpenSettingsListener(fragment))
        // Assigned to fragment.dialog, replacing any earlier dialog reference held there.
        fragment.dialog = builder.create()
        fragment.dialog!!.setCancelable(true)
        fragment.dialog!!.show()
    }

    override fun onGranted() {
        Timber.d("abc")
        fragment.viewModel.repository.appPref.isWriteContactPermissionGranted = true

    }
}
