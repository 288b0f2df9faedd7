/*
 * Opens the terms and conditions screen after marking the view model as navigated away and closing
 * the leftDrawer menu when that field is non-null.
 */
package app.ui.main.clicks;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.main.MainFragment;
import timber.log.Timber;
import com.yarolegovich.slidingrootnav.SlidingRootNav;

public final class TermsAndConditionsClickListener implements View.OnClickListener {
	public final MainFragment fragment;

	public TermsAndConditionsClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		MainFragment fragment = this.fragment;
		int unused = MainFragment.unusedValue;
		fragment.getViewModel().setNavigatedAway(true);
		SlidingRootNav drawer = fragment.leftDrawer;
		if (drawer != null) {
			drawer.closeMenu();
		}
		// NavController.navigate throws IllegalArgumentException when the destination cannot be
		// reached from the current one; that case is logged and the current screen stays, while
		// other exceptions propagate.
		try {
			NavController navController = NavHostFragment.findNavController(fragment);
			navController.navigate(R.id.termsAndConditionsFragment);
		} catch (IllegalArgumentException e1) {
			Timber.e(e1.getMessage());
		}
	}
}
