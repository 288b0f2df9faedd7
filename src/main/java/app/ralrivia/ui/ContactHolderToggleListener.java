/*
 * Flips a single contact in a ContactGroupAdapter row between selected and unselected. The
 * holder's selectView text carries the state, "0" for off and "1" for on. A tap recolors the item
 * border, swaps the icon on duplicateView, passes the contact and the new state to the adapter's
 * clickListener, and stores the flipped flag.
 */
package app.ralrivia.ui;

import android.view.View;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ContactHolderToggleListener implements View.OnClickListener {
    /**
     * The holder supplies the state label, the icon view and the itemView that gets the border.
     */
    public final ContactGroupAdapter.ContactViewHolder holder;
    public final ContactGroupAdapter owner;
    public final int position;

    public ContactHolderToggleListener(
            ContactGroupAdapter.ContactViewHolder holder,
            ContactGroupAdapter owner,
            int position) {
        this.holder = holder;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (Intrinsics.areEqual(holder.selectView.getText(), "0")) {
            AppUtils.setBackgroundResource(owner.context, R.drawable.border_green, holder.itemView);
            holder.duplicateView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_duplicates_white, 0, 0, 0);
            // The contact is read from list at click time, using the position captured when
            // the holder was bound.
            owner.clickListener.invoke(owner.list.get(position), Boolean.TRUE);
            holder.selectView.setText("1");
        } else {
            // The deselect path repeats the select steps with the blue border and the plain icon,
            // and reports FALSE.
            holder.duplicateView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_duplicates, 0, 0, 0);
            AppUtils.setBackgroundResource(owner.context, R.drawable.border_blue, holder.itemView);
            owner.clickListener.invoke(owner.list.get(position), Boolean.FALSE);
            holder.selectView.setText("0");
        }
    }
}
