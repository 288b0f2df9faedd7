package app.ralrivia.ui;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ContactGroupAdapter owner;
    public final int position;

    public ItemLongClickListener(ContactGroupAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The position was captured at bind time, so this reads whatever list holds at that
        // index now. The callback's result decides whether the event is consumed.
        return owner.longClickListener.invoke(owner.list.get(position));
    }
}
