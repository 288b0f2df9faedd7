/*
 * Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime; the only served
 * version needs newer lifecycle and Kotlin than this build): the component handed to bindings.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
