/*
 * Cancel handler for the popup that NextButtonListener opens when no option is chosen. It makes
 * the four option buttons clickable again and flips the visibility of the native ad and of the
 * Next button. Each flip depends on the current state, so the result depends on what
 * NextButtonListener left behind.
 */
package app.ui.incomplete.selection;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.selection.SelectOptionRemoveIncompleteFragment;

public final class ToggleOptionsListener implements View.OnClickListener {
    public final SelectOptionRemoveIncompleteFragment fragment;

    @Override
    public final void onClick(View v) {
        // Re-enables clicks on every option button, undoing the setClickable(false) calls made on
        // the empty Next click.
        View nameView = fragment.getView();
        ((AppCompatButton) (nameView == null ? null : nameView.findViewById(R.id.btn_missing_name))).setClickable(true);
        View numberView = fragment.getView();
        ((AppCompatButton) (numberView == null ? null : numberView.findViewById(R.id.btn_missing_number))).setClickable(true);
        View emailView = fragment.getView();
        ((AppCompatButton) (emailView == null ? null : emailView.findViewById(R.id.btn_missing_email))).setClickable(true);
        View addressView = fragment.getView();
        ((AppCompatButton) (addressView == null ? null : addressView.findViewById(R.id.btn_missing_adresses))).setClickable(true);
        View adView = fragment.getView();
        // A visible ad is hidden; any other state, including INVISIBLE, becomes visible.
        if ((adView == null ? null : adView.findViewById(R.id.native_ad)).getVisibility() == View.VISIBLE) {
            View hideAdView = fragment.getView();
            (hideAdView == null ? null : hideAdView.findViewById(R.id.native_ad)).setVisibility(View.GONE);
        } else {
            View showAdView = fragment.getView();
            (showAdView == null ? null : showAdView.findViewById(R.id.native_ad)).setVisibility(View.VISIBLE);
        }
        View nextView = fragment.getView();
        // This check is the reverse of the one in NextButtonListener: only GONE becomes VISIBLE,
        // while VISIBLE and INVISIBLE both become GONE; for example, Next hidden by an empty click
        // is shown again here.
        if (((Button) (nextView == null ? null : nextView.findViewById(R.id.btn_next))).getVisibility() == View.GONE) {
            View showNextView = fragment.getView();
            ((Button) (showNextView != null ? showNextView.findViewById(R.id.btn_next) : null)).setVisibility(View.VISIBLE);
        } else {
            View hideNextView = fragment.getView();
            ((Button) (hideNextView != null ? hideNextView.findViewById(R.id.btn_next) : null)).setVisibility(View.GONE);
        }
    }

    public ToggleOptionsListener(SelectOptionRemoveIncompleteFragment fragment) {
        this.fragment = fragment;
    }
}
