package app.ui.mergecontacts.analyzing;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.analyzing.AnalyzingMergeContactsFragment;

import d.u.f_2;

import h.g_2;
import h.l.c.i_2;
import timber.log.Timber;

/**
 * Click handler on the analyzing merge screen. Its recovery path logs the failure and returns to
 * the main screen.
 */
public final class AnalyzeMergeClickListener implements View.OnClickListener {
    public final AnalyzingMergeContactsFragment fragment;

    public AnalyzeMergeClickListener(AnalyzingMergeContactsFragment analyzingMergeContactsFragment) {
        this.fragment = analyzingMergeContactsFragment;
    }

    public final void onClick(View view) {
        AnalyzingMergeContactsFragment analyzingMergeContactsFragment = this.fragment;
        int ignoredValue = AnalyzingMergeContactsFragment.defaultValue;
        i_2.e(analyzingMergeContactsFragment, "this$0");
        try {
            i_2.j("analyzeMerge");
            throw null;
        } catch (g_2 exception) {
            Timber.e(exception.getMessage());
            // After logging the g_2 message, navigation to the main screen is attempted as a
            // fallback.
            try {
                i_2.f(analyzingMergeContactsFragment, "$this$findNavController");
                f_2 navController = NavHostFragment.b(analyzingMergeContactsFragment);
                i_2.b(navController, "NavHostFragment.findNavController(this)");
                navController.e(R.id.action_analyzingMergeContactsFragment_to_mainFragment);
            } catch (Exception exception2) {
                Timber.e(exception2.getMessage());
            }
        }
    }
}
