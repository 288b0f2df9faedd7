/*
 * Click handler for the Next button on the selection screen. If any of the three shared option
 * flags is set, it navigates to the analysis fragment and stops. Otherwise it makes the three
 * option buttons unclickable, flips the Next button between shown and gone, and shows the native
 * ad view and the popup. It then sets the popup's cancel button to a ToggleAdClickListener, which
 * makes the options clickable again.
 */
package app.ui.merge.selection;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.selection.SelectionOptionMergeContactsFragment;

import kotlin.jvm.internal.Ref;
import timber.log.Timber;

public final class MergeNextListener implements View.OnClickListener {

    public final Ref.BooleanRef nameSelected;
    public final Ref.BooleanRef numberSelected;
    public final Ref.BooleanRef emailSelected;
    public final SelectionOptionMergeContactsFragment fragment;

    @Override
    public final void onClick(View it) {

        Ref.BooleanRef nameSelected = this.nameSelected;
        Ref.BooleanRef numberSelected = this.numberSelected;
        Ref.BooleanRef emailSelected = this.emailSelected;

        final SelectionOptionMergeContactsFragment fragment = this.fragment;

        int initialCount = SelectionOptionMergeContactsFragment.INITIAL_COUNT;

        // The single | is a non-short-circuit OR; because the operands are plain booleans it gives
        // the same result as ||, so for example name false, number true and email false yields
        // true and leads to navigation.
        if (nameSelected.element | numberSelected.element | emailSelected.element) {
            try {
                NavController navController = NavHostFragment.findNavController(fragment);
                navController.navigate(R.id.action_selectionOptionMergeContactsFragment_to_analyzingMergeContactsFragment);
            } catch (IllegalArgumentException iae) {
                Timber.e(iae.getMessage());

            }
            // The return keeps the popup code from running after a navigation attempt, whether
            // that attempt succeeded or was logged.
            return;
        }

        // No option chosen: lock the option buttons and show the popup
        View view = fragment.getView();
        ((AppCompatButton) (view == null ? null : view.findViewById(R.id.btn_merge_name))).setClickable(false);

        // Each button is looked up again through getView(); all three option buttons become
        // unclickable while the popup is shown.
        view = fragment.getView();
        ((AppCompatButton) (view == null ? null : view.findViewById(R.id.btn_merge_email))).setClickable(false);

        view = fragment.getView();
        ((AppCompatButton) (view == null ? null : view.findViewById(R.id.btn_merge_number))).setClickable(false);

        view = fragment.getView();
        Button button = (Button) (view == null ? null : view.findViewById(R.id.btn_next));
        // 0 is View.VISIBLE and 8 is View.GONE, so Next is flipped: a visible button becomes gone
        // and any other state becomes visible.
        if (button.getVisibility() == 0) {
            view = fragment.getView();
            button = (Button) (view == null ? null : view.findViewById(R.id.btn_next));
            button.setVisibility(8);
        } else {
            view = fragment.getView();
            button = (Button) (view == null ? null : view.findViewById(R.id.btn_next));
            button.setVisibility(0);
        }

        view = fragment.getView();
        View nativeAd = view == null ? null : view.findViewById(R.id.native_ad);
        // The ad view is always made visible here, whatever its previous state.
        nativeAd.setVisibility(0);

        view = fragment.getView();
        LinearLayout popup = (LinearLayout) (view == null ? null : view.findViewById(R.id.popup_main));
        popup.setVisibility(0);

        view = fragment.getView();
        button = (Button) (view == null ? null : view.findViewById(R.id.btn_cancel));
        // A new ToggleAdClickListener is attached each time the popup opens and replaces any
        // earlier listener on the cancel button.
        button.setOnClickListener(new ToggleAdClickListener(fragment));
    }

    public MergeNextListener(Ref.BooleanRef nameSelected, Ref.BooleanRef numberSelected,
                             Ref.BooleanRef emailSelected, SelectionOptionMergeContactsFragment fragment) {
        super();
        this.nameSelected = nameSelected;
        this.numberSelected = numberSelected;
        this.emailSelected = emailSelected;
        this.fragment = fragment;
    }
}
