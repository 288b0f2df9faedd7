/*
 * Handles a click on the merge button. When WRITE_CONTACTS is held, an empty selection shows an
 * error dialog. A non-empty selection is saved to appPref and the screen moves to the verification
 * screen. When the permission is missing, this click only starts the request and does not merge,
 * so the user must tap again after granting.
 */
package app.ralrivia.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.contacts.MergeContactsFragment
import timber.log.Timber
import com.nabinbhandari.android.permissions.Permissions

internal class MergeClickListener (val fragment: MergeContactsFragment) : View.OnClickListener{
    override fun onClick(view: View?) {
        // The drawer is locked on every path, including the error dialog and the permission
        // request, and nothing here unlocks it.
        fragment.drawer?.setMenuLocked(true)
        // WRITE_CONTACTS is checked on each click. Without it, the request goes through
        // Permissions.check with PermissionCallback.
        val isPermissionGranted = (fragment.activity as AppCompatActivity).checkCallingOrSelfPermission(Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED
        if (isPermissionGranted) {
            try {
                if (fragment.selectedContacts.isEmpty()) {
                    fragment.showNativeADAndDialog((fragment.activity as AppCompatActivity).getString(R.string.common_btn_cancel), (fragment.activity as AppCompatActivity).getString(R.string.lb_error), (fragment.activity as AppCompatActivity).getString(R.string.please_select_at_least_one_contact), false)
                } else {
                    // The screen id and the selection are written before navigating, so they are
                    // already in appPref when the destination opens.
                    fragment.viewModel.repository.appPref.screenId = 3
                    fragment.viewModel.repository.appPref.mergeContacts = fragment.selectedContacts
                    try {
                        fragment.drawer?.setMenuLocked(true)
                        // navigate throws IllegalArgumentException when the action does not start
                        // from the current destination; it is logged and the click continues.
                        NavHostFragment.findNavController(fragment).navigate(R.id.action_mergeContactsFragment_to_verificationCodeFragment)

                    } catch (e: IllegalArgumentException) {
                        Timber.e(e.message)
                    }
                    // Runs whether or not navigation succeeded, so the next click starts from an
                    // empty selection.
                    fragment.selectedContacts.clear()
                }
            } catch (e: OutOfMemoryError) {
                // An OutOfMemoryError anywhere in the granted branch is logged and sent as an
                // out_of_memory analytics event instead of ending the app.
                Timber.d(e.localizedMessage)
                val bundle = Bundle()
                bundle.putString("merge_screen_out_of_memory", e.message)
                fragment.firebaseAnalytics?.logEvent("out_of_memory", bundle)
            }
        } else Permissions.check(fragment.activity, Manifest.permission.WRITE_CONTACTS, null, PermissionCallback(fragment))
    }
}
