package app.ui.main.clicks;

import android.view.View;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.main.MainFragment;

public final class DashboardClickListener implements View.OnClickListener {
	public final MainFragment fragment;

	public DashboardClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		MainFragment fragment = this.fragment;
		int unused = MainFragment.unusedValue;
		e.l.a.b drawer = fragment.drawer;
		// The drawer field may be null, and then the click does nothing; a non-null drawer must be
		// an e.l.a.d_2.
		if (drawer != null) {
			((e.l.a.d_2) drawer).b();
		}
	}
}
