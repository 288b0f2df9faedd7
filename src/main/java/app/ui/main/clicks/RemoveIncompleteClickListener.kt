/*
 * Opens the screen for choosing how to remove incomplete contacts. It does so only when the view
 * model is enabled, the contacts read permission is granted and the contact count is above zero.
 */
package app.ui.main.clicks

import android.Manifest
import android.content.pm.PackageManager
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.main.MainFragment
import timber.log.Timber

class RemoveIncompleteClickListener(private val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = fragment.activity as AppCompatActivity

        val permissionCheck = context.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS)
        // Failing either check routes to requestContactsPermission, so a disabled view model is
        // treated like a missing permission.
        if (!fragment.mainViewModel.isEnabled || permissionCheck != PackageManager.PERMISSION_GRANTED) {
            fragment.requestContactsPermission()
        } else if (fragment.contactCount!! > 0) {
            fragment.leftDrawer?.setMenuLocked(true)
            try {
                fragment.findNavController()
                    .navigate(R.id.action_mainFragment_to_selectOptionRemoveIncompleteFragment)
            } catch (exception: IllegalArgumentException) {
                // Logs and drops the IllegalArgumentException that navigate throws for an action
                // unknown at the current destination.
                Timber.e(exception.message)
            }

        } else fragment.showNoContactsState()
    }
}
