/*
 * Long-press handler that hands the captured duplicate group to the owning MergeContactsAdapter's
 * longClickListener and always reports the event as consumed.
 */
package app.ralrivia.ui;

import android.view.View;

import java.util.List;

public final class ContactLongClickListener implements View.OnLongClickListener {
    public final MergeContactsAdapter owner;
    public final List innerList;

    public ContactLongClickListener(MergeContactsAdapter owner, List innerList) {
        this.owner = owner;
        this.innerList = innerList;
    }

    @Override
    public final boolean onLongClick(View view) {
        owner.longClickListener.invoke(innerList);
        return true;
    }
}
