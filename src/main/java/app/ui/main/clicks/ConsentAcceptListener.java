/*
 * Shows m_dashboard, hides lay_consent, and then stores true through setFirstOpen, which it
 * reaches via the view model's repository preferences.
 */
package app.ui.main.clicks;

import android.view.View;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.main.MainFragment;

public final class ConsentAcceptListener implements View.OnClickListener {
	public final MainFragment fragment;

	public ConsentAcceptListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		MainFragment fragment = this.fragment;
		int unused = MainFragment.unusedValue;
		View dashboardRoot = fragment.getView();
		(dashboardRoot == null ? null : dashboardRoot.findViewById(R.id.m_dashboard)).setVisibility(0);
		View consentRoot = fragment.getView();
		(consentRoot != null ? consentRoot.findViewById(R.id.lay_consent) : null).setVisibility(8);
		fragment.getViewModel().getRepository().getPreferences().setFirstOpen(true);
	}
}
