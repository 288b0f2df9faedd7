/*
 * Makes the btn_remove_full_duplicate, btn_remove_incomplete, btn_ralrivia and btn_manual_cleanup
 * views clickable, removes bg_blur from the layout, and then flips native_ad between shown and
 * gone.
 */
package app.ui.main.clicks;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.main.MainFragment;

public final class ButtonsEnableListener implements View.OnClickListener {
	public final MainFragment fragment;

	public ButtonsEnableListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		Fragment fragment = this.fragment;
		int unused = MainFragment.unusedValue;
		// Each view is looked up again through fragment.getView(), so the listener acts on
		// whatever view tree the fragment holds at click time.
		View fullDuplicateRoot = fragment.getView();
		View missingView = null;
		(fullDuplicateRoot == null ? null : fullDuplicateRoot.findViewById(R.id.btn_remove_full_duplicate))
				.setClickable(true);
		View incompleteRoot = fragment.getView();
		(incompleteRoot == null ? null : incompleteRoot.findViewById(R.id.btn_remove_incomplete)).setClickable(true);
		View mergeRoot = fragment.getView();
		(mergeRoot == null ? null : mergeRoot.findViewById(R.id.btn_ralrivia)).setClickable(true);
		View manualRoot = fragment.getView();
		(manualRoot == null ? null : manualRoot.findViewById(R.id.btn_manual_cleanup)).setClickable(true);
		View blurRoot = fragment.getView();
		(blurRoot == null ? null : blurRoot.findViewById(R.id.bg_blur)).setVisibility(8);
		View adCheckRoot = fragment.getView();
		// Toggle the native ad between visible and gone
		if ((adCheckRoot == null ? null : adCheckRoot.findViewById(R.id.native_ad)).getVisibility() == 0) {
			View adRoot = fragment.getView();
			(adRoot != null ? adRoot.findViewById(R.id.native_ad) : missingView).setVisibility(8);
		} else {
			View adRoot = fragment.getView();
			(adRoot != null ? adRoot.findViewById(R.id.native_ad) : missingView).setVisibility(0);
		}
	}
}
