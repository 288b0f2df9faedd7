/*
 * Toggles one contact row between selected and unselected on each click, swapping its border and
 * duplicate icon and passing the row's list item with the new state to the adapter's click
 * listener. The state lives in the text of holder.selecterView, so it belongs to the view holder
 * rather than to the item, and the position is fixed when the listener is built.
 */
package app.contacts.duplicates.ui;

import android.view.View;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;

import app.util.AppUtils;

public final class ItemClickListener implements View.OnClickListener {
    public final  ContactsAdapter.ContactViewHolder holder;
    public final ContactsAdapter adapter;
    public final int position;

    public ItemClickListener(ContactsAdapter.ContactViewHolder holder, ContactsAdapter adapter, int position) {
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ContactsAdapter.ContactViewHolder holder = this.holder;
        ContactsAdapter adapter = this.adapter;
        int position = this.position;
        // the text of selecterView holds the selection state: "0" unselected, "1" selected
        if (holder.selecterView.getText().equals("0")) {
            AppUtils.setBackgroundResource(adapter.getContext(), R.drawable.border_green,
                    holder.itemView);
            holder.duplicateView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_duplicates_white,
                    0, 0, 0);
            // The click listener runs before selecterView is updated, so while it runs the view
            // still shows the old state.
            adapter.getClickListener().invoke(adapter.getList().get(position), true);
            holder.selecterView.setText("1");
        } else {
            holder.duplicateView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_duplicates,
                    0, 0, 0);
            AppUtils.setBackgroundResource(adapter.getContext(), R.drawable.border_blue,
                    holder.itemView);
            adapter.getClickListener().invoke(adapter.getList().get(position), false);
            holder.selecterView.setText("0");
        }
    }
}
