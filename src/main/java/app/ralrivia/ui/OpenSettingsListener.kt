package app.ralrivia.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.contacts.MergeContactsFragment

/**
 * The permission dialog's settings button: opens this app's details page in the system settings.
 */
internal class OpenSettingsListener(private val fragment: MergeContactsFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The "package" scheme with this package name opens this app's own details page.
        intent.data = Uri.fromParts("package", fragment.requireActivity().packageName, null)
        // requireActivity throws IllegalStateException when the fragment is detached.
        fragment.startActivity(intent)
    }
}
