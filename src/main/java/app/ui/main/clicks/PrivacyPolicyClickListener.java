/*
 * Sends the user to the privacy policy screen: it flags the view model as navigated away, closes
 * the leftDrawer menu if a drawer exists, and opens the privacy policy destination.
 */
package app.ui.main.clicks;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.main.MainFragment;
import timber.log.Timber;
import com.yarolegovich.slidingrootnav.SlidingRootNav;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
	public final MainFragment fragment;

	public PrivacyPolicyClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		MainFragment fragment = this.fragment;
		int unused = MainFragment.unusedValue;
		// Set before navigating, so the flag stays true even when the navigation below fails and
		// is only logged.
		fragment.getViewModel().setNavigatedAway(true);
		SlidingRootNav drawer = fragment.leftDrawer;
		if (drawer != null) {
			drawer.closeMenu();
		}
		try {
			NavController navController = NavHostFragment.findNavController(fragment);
			navController.navigate(R.id.privacyPolicyFragment);
		} catch (IllegalArgumentException e1) {
			Timber.e(e1.getMessage());
		}
	}
}
