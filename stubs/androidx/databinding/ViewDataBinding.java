/*
 * Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime; the only served
 * version needs newer lifecycle and Kotlin than this build): a binding, which holds its layout's
 * root view.
 */
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
