/*
 * Binds one adapter row to a click: the position captured at construction picks the item from the
 * adapter's list at click time, and that item is passed to the adapter's click callback.
 */
package app.ui.contactsync.adapter;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final AccountsAdapter adapter;
    public final int position;

    public PositionClickListener(AccountsAdapter accountsAdapter, int position) {
        this.adapter = accountsAdapter;
        this.position = position;
    }

    public final void onClick(View view) {
        AccountsAdapter accountsAdapter = this.adapter;
        int position = this.position;
        accountsAdapter.getClickListener().invoke(accountsAdapter.getItems().get(position));
    }
}
