package app.ui.main.clicks;

import android.view.View;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.main.MainFragment;
import com.yarolegovich.slidingrootnav.SlidingRootNav;

public final class DashboardClickListener implements View.OnClickListener {
	public final MainFragment fragment;

	public DashboardClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		MainFragment fragment = this.fragment;
		int unused = MainFragment.unusedValue;
		SlidingRootNav drawer = fragment.leftDrawer;
		// The drawer field may be null, and then the click does nothing; a non-null drawer must be
		// a SlidingRootNav.
		if (drawer != null) {
			drawer.closeMenu();
		}
	}
}
