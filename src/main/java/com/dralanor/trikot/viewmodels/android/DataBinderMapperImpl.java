/*
 * Data binding mapper for a module with no binding layouts of its own: its lookup tables are
 * empty, so binder requests return null and tag lookups return 0. Real binding work comes through
 * collectDependencies, which hands the data binding runtime the base adapters mapper to chain to.
 */
package com.dralanor.trikot.viewmodels.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Instrumented
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Layout ids whose root view must carry a tag; it is created empty, so get returns the default
     * 0 for any id.
     */
    private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // A null or empty array skips the tag check and returns null.
        if (view != null && view.length != 0 && tagRequiredIds.get(layoutId) > 0 && view[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
    }

    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        } else {
            // A name missing from the map returns 0, the same value as a null tag.
            Integer tmpVal = (Integer) LayoutIdMap.layoutIdsByName.get(tag);
            return tmpVal == null ? 0 : tmpVal;
        }
    }

    public String convertBrIdToString(int localId) {
        // Only id 0 is registered, as "_all"; any other id gets null from SparseArray.get.
        return (String) BrIdNameMap.brIdNames.get(localId);
    }

    private static class BrIdNameMap {
        static final SparseArray<String> brIdNames = new SparseArray(1);

        private BrIdNameMap() {
        }

        static {
            brIdNames.put(0, "_all");
        }
    }

    private static class LayoutIdMap {
        static final HashMap<String, Integer> layoutIdsByName = new HashMap(0);

        private LayoutIdMap() {
        }
    }
}
