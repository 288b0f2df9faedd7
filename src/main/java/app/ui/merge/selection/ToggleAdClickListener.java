/*
 * Cancel handler for the selection popup. It makes the three option buttons clickable again, then
 * flips both the native ad view and the Next button between visible and gone. After
 * MergeNextListener has hidden a visible Next and shown the ad, one click here shows Next again
 * and hides the ad.
 */
package app.ui.merge.selection;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.selection.SelectionOptionMergeContactsFragment;

public final class ToggleAdClickListener implements View.OnClickListener {

    public final SelectionOptionMergeContactsFragment fragment;


    @Override
    public final void onClick(View it) {

        SelectionOptionMergeContactsFragment selectionFragment = fragment;

        int initialCount = SelectionOptionMergeContactsFragment.INITIAL_COUNT;

        // Unlock the option buttons again
        View view = selectionFragment.getView();
        ((AppCompatButton) (view == null ? null : view.findViewById(R.id.btn_merge_name))).setClickable(true);

        view = selectionFragment.getView();
        ((AppCompatButton) (view == null ? null : view.findViewById(R.id.btn_merge_email))).setClickable(true);

        view = selectionFragment.getView();
        ((AppCompatButton) (view == null ? null : view.findViewById(R.id.btn_merge_number))).setClickable(true);

        view = selectionFragment.getView();
        View nativeAd = view == null ? null : view.findViewById(R.id.native_ad);
        // 0 is View.VISIBLE, so a visible ad is set to GONE (8), and any other state, INVISIBLE
        // included, is made visible.
        if (nativeAd.getVisibility() == 0) {
            view = selectionFragment.getView();
            nativeAd = view == null ? null : view.findViewById(R.id.native_ad);
            nativeAd.setVisibility(8);
        } else {
            view = selectionFragment.getView();
            nativeAd = view == null ? null : view.findViewById(R.id.native_ad);
            nativeAd.setVisibility(0);
        }

        view = selectionFragment.getView();
        Button button = (Button) (view == null ? null : view.findViewById(R.id.btn_next));
        // Only a GONE (8) Next button is made visible; a visible or INVISIBLE one becomes gone.
        if (button.getVisibility() == 8) {
            view = selectionFragment.getView();
            button = (Button) (view == null ? null : view.findViewById(R.id.btn_next));
            button.setVisibility(View.VISIBLE);
        } else {
            view = selectionFragment.getView();
            button = (Button) (view == null ? null : view.findViewById(R.id.btn_next));
            button.setVisibility(8);
        }

    }

    public ToggleAdClickListener(SelectionOptionMergeContactsFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
