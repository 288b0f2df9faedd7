/*
 * Handles the FAQ entry: it sets navigatedAway on the view model, closes the leftDrawer menu when
 * one is present, and navigates to FAQFragment.
 */
package app.ui.main.clicks;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.main.MainFragment;
import timber.log.Timber;
import com.yarolegovich.slidingrootnav.SlidingRootNav;

public final class FaqClickListener implements View.OnClickListener {
	public final MainFragment fragment;

	public FaqClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		MainFragment fragment = this.fragment;
		int unused = MainFragment.unusedValue;
		// The flag is set before the navigation attempt, so it stays true even if navigate fails
		// and only a log entry is written.
		fragment.getViewModel().setNavigatedAway(true);
		SlidingRootNav drawer = fragment.leftDrawer;
		if (drawer != null) {
			drawer.closeMenu();
		}
		try {
			NavController navController = NavHostFragment.findNavController(fragment);
			navController.navigate(R.id.FAQFragment);
		} catch (IllegalArgumentException e1) {
			Timber.e(e1.getMessage());
		}
	}
}
