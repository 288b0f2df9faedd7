/*
 * Dialog button listener that opens the system app details settings page for this app's own
 * package. The page is addressed by a package URI built from the activity's package name. Both
 * dialog arguments are ignored.
 */
package app.elvatia.contacts.adapter

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.contacts.ElvaTiaFragment

class OpenSettingsClickListener(private val fragment: ElvaTiaFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val activityRef = fragment.activity as AppCompatActivity
        val uri: Uri = Uri.fromParts("package", activityRef.packageName, null)
        intent.data = uri
        fragment.startActivity(intent)
    }
}
