/*
 * Click handler that starts contact analysis once the accounts permission is held, and otherwise
 * requests that permission through the permissions library before going further.
 */
package app.elvatia.selection;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.selection.SelectionOptionElvaTiaFragment;

import androidx.core.content.ContextCompat;
import com.nabinbhandari.android.permissions.Permissions;

public final class SelectionAccountsPermissionClickListener implements View.OnClickListener {
    public final SelectionOptionElvaTiaFragment fragment;

    public SelectionAccountsPermissionClickListener(SelectionOptionElvaTiaFragment selectionOptionElvaTiaFragment) {
        this.fragment = selectionOptionElvaTiaFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SelectionOptionElvaTiaFragment selectionOptionElvaTiaFragment = this.fragment;
        int i = SelectionOptionElvaTiaFragment.DEFAULT_VALUE;
        // requireContext throws IllegalStateException if the fragment is detached when the click
        // arrives.
        // 0 means the permission is already granted
        if (ContextCompat.checkSelfPermission(selectionOptionElvaTiaFragment.requireContext(), Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED) {
            // Granted path: analysis starts at once, without any prompt.
            selectionOptionElvaTiaFragment.startAnalysis();
        } else {
            // The null rationale passes no explanation text, and the library reports the user's
            // answer to a SelectionOptionListener bound to this fragment, so analysis is not
            // started here on this path.
            Permissions.check(selectionOptionElvaTiaFragment.requireContext(), Manifest.permission.GET_ACCOUNTS, null, new SelectionOptionListener(selectionOptionElvaTiaFragment));
        }
    }
}
