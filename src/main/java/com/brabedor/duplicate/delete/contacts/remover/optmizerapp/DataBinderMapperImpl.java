/*
 * Registers the one layout this module binds and points the data binding runtime at the base
 * adapters mapper it depends on.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        // The map holds this single entry, so its capacity is 1, and the layout maps to id 1.
        DataBinderMapperImpl.layoutIds.put(R.layout.layout_promotional_ads, 1);
    }

    @Override  // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> dependencies = new ArrayList<>(1);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return dependencies;
    }
}
