/*
 * Opens the system details screen for this app when a dialog button is pressed. Any button does
 * this, because neither the dialog nor the button index is read.
 */
package app.contacts.duplicates.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.contacts.RemoveFullDuplicatesFragment

class AppSettingsClickListener(private val fragment: RemoveFullDuplicatesFragment) :
        DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        // The data URI has the form package:<name>, which tells the details screen which app to
        // show.
        val uri = Uri.fromParts("package",
                (fragment.activity as AppCompatActivity).packageName, null
        )
        intent.data = uri
        fragment.startActivity(intent)
    }
}
