/*
 * Dialog button listener that opens the system app-details settings page for this app; it ignores
 * the dialog and the button index.
 */
package app.contacts.removeincomplete.observer

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.contacts.RemoveIncompleteFragment

class OpenAppSettingsClickListener(private val fragment: RemoveIncompleteFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // Builds a package: URI from the host activity's package name, which
        // ACTION_APPLICATION_DETAILS_SETTINGS uses to pick the app.
        val uri =
                Uri.fromParts("package", (fragment.activity as AppCompatActivity).packageName, null)
        intent.data = uri
        fragment.startActivity(intent)
    }
}
