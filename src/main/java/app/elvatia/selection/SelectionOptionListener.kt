/*
 * Permission handler for the selection fragment: a grant starts that fragment's analysis, and any
 * other outcome is left to the PermissionHandler defaults.
 */
package app.elvatia.selection

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.selection.SelectionOptionElvaTiaFragment
import com.nabinbhandari.android.permissions.PermissionHandler

internal class SelectionOptionListener (val fragment: SelectionOptionElvaTiaFragment): PermissionHandler(){
    /**
     * Overrides onGranted() to start the fragment's analysis.
     */
    override fun onGranted() {
        fragment.startAnalysis()
    }
}
