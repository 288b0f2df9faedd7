package app.elvatia.contacts.adapter;

import android.view.View;

/**
 * Passes a long press on a list row to the adapter's long-click callback with the item at the
 * fixed position, and returns the callback's result as the consumed flag.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ContactsAdapter adapter;
    public final int position;

    public ItemLongClickListener(ContactsAdapter contactsAdapter, int position) {
        this.adapter = contactsAdapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        return adapter.getLongClickListener().invoke(adapter.getList().get(position));
    }
}
