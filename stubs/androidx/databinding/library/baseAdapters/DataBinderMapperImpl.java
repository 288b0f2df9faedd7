/*
 * Stand-in for the data-binding runtime (androidx.databinding:databinding-adapters' generated
 * mapper; the only served version needs newer lifecycle and Kotlin than this build): the base
 * adapters' mapper, which the app's mapper names as its dependency. It maps no layout.
 */
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
