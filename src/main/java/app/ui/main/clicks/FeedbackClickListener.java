/*
 * Leaves the main screen for the feedback screen, first marking the view model as navigated away
 * and closing the leftDrawer menu if one is set.
 */
package app.ui.main.clicks;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.main.MainFragment;
import timber.log.Timber;
import com.yarolegovich.slidingrootnav.SlidingRootNav;

public final class FeedbackClickListener implements View.OnClickListener {
	public final MainFragment fragment;

	public FeedbackClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		MainFragment fragment = this.fragment;
		int unused = MainFragment.unusedValue;
		fragment.getViewModel().setNavigatedAway(true);
		SlidingRootNav drawer = fragment.leftDrawer;
		// A null leftDrawer is skipped, so navigation still goes ahead when there is no drawer.
		if (drawer != null) {
			drawer.closeMenu();
		}
		// Navigation errors of type IllegalArgumentException are logged instead of thrown.
		try {
			NavController navController = NavHostFragment.findNavController(fragment);
			navController.navigate(R.id.feedbackFragment);
		} catch (IllegalArgumentException e1) {
			Timber.e(e1.getMessage());
		}
	}
}
