/*
 * Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime; the only served
 * version needs newer lifecycle and Kotlin than this build): maps layouts to their bindings. A
 * mapper knows no layout unless it says otherwise; collectDependencies names the mappers of the
 * libraries it builds on (none by default).
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    /**
     * Gives null for every layout and view, where the library's getDataBinder is abstract.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
