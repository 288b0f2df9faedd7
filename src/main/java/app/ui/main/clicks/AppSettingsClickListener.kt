/*
 * Opens the system application-details settings screen for this app when a dialog button is
 * pressed.
 */
package app.ui.main.clicks

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.main.MainFragment

class AppSettingsClickListener(
    private val fragment: MainFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val context = fragment.activity as AppCompatActivity
        // A package: URI built from the activity's package name selects which app's details page
        // opens.
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        fragment.startActivity(intent)

    }
}
