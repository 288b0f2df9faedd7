/*
 * Forwards a long press on a row to the adapter's long-click listener with the item at the
 * position fixed when this listener was built. That listener's result decides whether the press is
 * consumed.
 */
package app.contacts.duplicates.ui;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ContactsAdapter adapter;
    public final int position;

    public ItemLongClickListener(ContactsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        ContactsAdapter adapter = this.adapter;
        int position = this.position;
        return adapter.getLongClickListener().invoke(adapter.getList().get(position));
    }
}
