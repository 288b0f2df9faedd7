package app.contacts.removeincomplete.observer;

import android.view.View;

/**
 * Forwards a long press to the adapter's long-click callback for the contact bound at this
 * position.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {

    public final ContactsIncompleteAdapter adapter;
    public final int position;

    public ItemLongClickListener(ContactsIncompleteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public final boolean onLongClick(View view) {
        ContactsIncompleteAdapter adapter = this.adapter;
        int position = this.position;
        // The position is fixed when bound, so it must still index adapter.list; the returned
        // Boolean decides whether the press is consumed.
        return adapter.longClickListener.invoke(adapter.list.get(position))
            .booleanValue();
    }
}
