/*
 * Toggles a contact row between selected and unselected on each tap, keeping the selector text,
 * the row border and the adapter's click callback in step. The row's state is read from the
 * selector view's text, not from the adapter's data.
 */
package app.contacts.removeincomplete.observer;

import android.view.View;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class ItemSelectClickListener implements View.OnClickListener {

    public final ContactsIncompleteAdapter.ContactViewHolder holder;
    public final ContactsIncompleteAdapter adapter;
    public final int position;

    public ItemSelectClickListener(ContactsIncompleteAdapter.ContactViewHolder holder,
        ContactsIncompleteAdapter adapter, int position) {
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ContactsIncompleteAdapter.ContactViewHolder holder = this.holder;
        ContactsIncompleteAdapter adapter = this.adapter;
        int position = this.position;
        // The selector text is "1" for a selected contact and "0" otherwise.
        if (Intrinsics
            .areEqual(holder.selecterView
                .getText(), "0")) {
            Timber.d("selected");
            // A selected row gets a green border and a deselected row gets a blue one. Both are
            // set through AppUtils with the adapter's context.
            AppUtils.setBackgroundResource(adapter.context, R.drawable.border_green, holder.itemView);
            // The callback gets true here and false below, and position must still index
            // adapter.list.
            adapter.clickListener.invoke(adapter.list.get(position), true);
            // Here the text becomes "1" after the callback, while the unselected branch resets it
            // to "0" before the callback. Either way, the next tap takes the opposite branch.
            holder.selecterView
                .setText("1");
        } else {
            Timber.d("unselected");
            holder.selecterView
                .setText("0");
            AppUtils.setBackgroundResource(adapter.context, R.drawable.border_blue, holder.itemView);
            adapter.clickListener.invoke(adapter.list.get(position), false);
        }
    }
}
