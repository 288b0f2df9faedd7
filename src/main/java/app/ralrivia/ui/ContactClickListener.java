/*
 * Toggles a whole duplicate group between selected and unselected when its row is tapped. The
 * selector TextView's text is the state flag: "0" means unselected and "1" means selected. Each
 * tap recolors the row border and swaps the duplicates icon. It then reports the group and the new
 * state to the owning adapter's clickListener and writes the opposite flag back.
 */
package app.ralrivia.ui;

import android.view.View;
import android.widget.TextView;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;

import app.util.AppUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ContactClickListener implements View.OnClickListener {
    public final TextView selector;
    public final View view;
    public final MergeContactsAdapter owner;
    public final TextView textViewTotalDuplicates;
    public final List finalInnerList;

    public ContactClickListener(
            TextView selector,
            View view,
            MergeContactsAdapter owner,
            TextView textViewTotalDuplicates,
            List finalInnerList) {
        this.selector = selector;
        this.view = view;
        this.owner = owner;
        this.textViewTotalDuplicates = textViewTotalDuplicates;
        this.finalInnerList = finalInnerList;
    }

    @Override
    public final void onClick(View v) {
        // toggle duplicates
        if (Intrinsics.areEqual(selector.getText(), "0")) {
            AppUtils.setBackgroundResource(owner.context, R.drawable.border_green, view);
            textViewTotalDuplicates.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_duplicates_white, 0, 0, 0);
            owner.clickListener.invoke(finalInnerList, Boolean.TRUE);
            // The flag is written only after the callback, so the callback runs while the selector
            // still holds the old value.
            selector.setText("1");
        } else {
            textViewTotalDuplicates.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_duplicates, 0, 0, 0);
            AppUtils.setBackgroundResource(owner.context, R.drawable.border_blue, view);
            owner.clickListener.invoke(finalInnerList, Boolean.FALSE);
            selector.setText("0");
        }
    }
}
