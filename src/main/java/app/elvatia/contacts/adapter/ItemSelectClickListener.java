package app.elvatia.contacts.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;

/**
 * Toggles one contact row between selected and unselected on each tap: it switches the row border
 * between green and blue, reports the item and its new state to the adapter's click callback, and
 * stores the state in the holder's flag text.
 */
public final class ItemSelectClickListener implements View.OnClickListener {
    public final ContactsAdapter.ContactViewHolder holder;
    public final ContactsAdapter adapter;
    public final int position;

    public ItemSelectClickListener(ContactsAdapter.ContactViewHolder contactViewHolder, ContactsAdapter contactsAdapter, int position) {
        this.holder = contactViewHolder;
        this.adapter = contactsAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The holder's flag text keeps the selection state: "0" unselected, "1" selected.
        if (holder.getSelecterView().getText().equals("0")) {
            View itemView = holder.itemView;
            itemView.setBackground(ContextCompat.getDrawable(adapter.getContext(), R.drawable.border_green));
            // The callback receives the item at the position captured when the listener was made,
            // so that position has to still match the adapter's list.
            adapter.getClickListener().invoke(adapter.getList().get(position), Boolean.TRUE);
            // The flag is updated only after the callback returns, so the next tap takes the
            // opposite branch.
            holder.getSelecterView().setText("1");
        } else {
            View itemView = holder.itemView;
            itemView.setBackground(ContextCompat.getDrawable(adapter.getContext(), R.drawable.border_blue));
            // An unselected row gets the blue border back, and the callback is told false.
            adapter.getClickListener().invoke(adapter.getList().get(position), Boolean.FALSE);
            holder.getSelecterView().setText("0");
        }
    }
}
