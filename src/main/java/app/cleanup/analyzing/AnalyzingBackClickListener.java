/*
 * Handles a click by logging the UninitializedPropertyAccessException message raised for
 * analyzeManual, then navigating from the fragment to the mainFragment destination.
 */
package app.cleanup.analyzing;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.analyzing.AnalyzingElvaTiaFragment;

import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class AnalyzingBackClickListener implements View.OnClickListener {
	public final AnalyzingElvaTiaFragment fragment;

	public AnalyzingBackClickListener(AnalyzingElvaTiaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		AnalyzingElvaTiaFragment fragment = this.fragment;
		try {
			// analyzeManual is never initialized, so this always falls back to the main screen
			Intrinsics.throwUninitializedPropertyAccessException("analyzeManual");
			throw null;
		} catch (UninitializedPropertyAccessException exception) {
			Timber.e(exception.getMessage());
			try {
				// findNavController throws when the fragment has no NavController, and navigate
				// throws when mainFragment cannot be reached from the current destination; either
				// Exception is only logged, so the user stays on the current screen.
				NavController navController = NavHostFragment.findNavController(fragment);
				navController.navigate(R.id.mainFragment);
			} catch (Exception e2) {
				Timber.e(e2.getMessage());
			}
			return;
		}
	}
}
