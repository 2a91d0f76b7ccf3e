package ca.talveno.mobile.android.common.adapter;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.dralanor.trikot.viewmodels.adapter.LifecycleAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Manages filterable lists of items of type {@link T}. Uses the fields of the T object to categorize
 * them and allows for filtering categories of items using the current set of items in the adapter.
 *
 * <p></p>
 *
 * Calling {@link FilterableContentAdapter#setFieldToFilter(Field)} defines the field used to build a
 * categorized list of the current contents of the adapter.
 * Then, {@link FilterableContentAdapter#filter(String)} would query the categorized list (called a type index)
 * and only display items matching the provided category.
 */
public abstract class FilterableContentAdapter<T, VH extends LifecycleAdapter.LifecycleViewHolder> extends SettableRecyclerViewAdapter<T, VH> {
    /**
     * This is what getItemCount counts. It is either one bucket of the type index (the same list
     * object, not a copy) or the full getData() list.
     */
    protected List<T> mFilteredData;
    protected final Context mContext;
    @LayoutRes
    protected int mResourceId;
    private boolean filterEnabled;

    private Field fieldToFilter;
    private Map<String, List<T>> itemsByFilterValue;
    private String currentFilter;
    private boolean filterSelected;
    private Map<String, String> filterTransformation;

    public FilterableContentAdapter(
            @NotNull LifecycleOwner lifecycleOwner,
            Context context,
            @LayoutRes int resourceId) {
        super(lifecycleOwner);

        mContext = context;
        mResourceId = resourceId;
        // Filtering is on by default here, so setFieldToFilter must be called before setData.
        // buildTypeIndex dereferences fieldToFilter without a null check.
        filterEnabled = true;
    }

    @Override
    public void onBindViewHolder(@NonNull VH viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        bind(viewHolder, position);
    }

    protected FilterableContentAdapter(
            @NotNull LifecycleOwner lifecycleOwner,
            @NonNull Context context,
            @LayoutRes int resourceId,
            boolean filterEnabled) {
        super(lifecycleOwner);

        mContext = context;
        mResourceId = resourceId;
        this.filterEnabled = filterEnabled;
    }

    /**
     * Categorizes {@link T} based on a field of T previously provided using
     * {@link FilterableContentAdapter#setFieldToFilter(Field)}.
     */
    private void buildTypeIndex() {
        // Rebuilt from scratch on every setData, so no category from earlier data survives.
        itemsByFilterValue = new HashMap<>();

        for (T item : getData()) {
            String filterValue = null;
            try {
                // A non-String field value throws ClassCastException. If access is denied, the
                // exception is only printed and filterValue stays null. Null values are grouped
                // under the null key, which HashMap accepts.
                filterValue = (String) fieldToFilter.get(item);
                // A transformation can merge raw values. With {"a"->"A", "b"->"A"}, items of both
                // end up in the "A" bucket, and getTypes reports only "A".
                if (filterTransformation != null && filterTransformation.containsKey(filterValue)) {
                    filterValue = filterTransformation.get(filterValue);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            if (itemsByFilterValue.containsKey(filterValue)) {
                itemsByFilterValue.get(filterValue).add(item);
            } else {
                List<T> entryList = new ArrayList<>();
                entryList.add(item);
                itemsByFilterValue.put(filterValue, entryList);
            }
        }
    }

    protected abstract void bind(VH viewHolder, int position);

    /**
     * Filters existing items under a category indicated by the parameter.
     * @param filter the category to filter for, mapped to T's fieldToFilter field.
     */
    public void filter(@Nullable String filter) {
        // Remembered so setData can re-apply the same category to new data.
        currentFilter = filter;
        filterSelected = true;

        // Requires the index built by setData. A value with no bucket falls back to all data.
        // Passing null returns only the null-valued items when any item had a null field value.
        List<T> data = itemsByFilterValue.get(filter);

        if (data == null) {
            mFilteredData = getData();
        } else {
            mFilteredData = data;
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (mFilteredData != null) {
            return mFilteredData.size();
        } else {
            return 0;
        }
    }

    public ArrayList<String> getTypes() {
        if (filterEnabled) {
            // Key order follows the HashMap, so it is unspecified, and it may contain null.
            // Returns null when filtering is disabled.
            return new ArrayList<>(itemsByFilterValue.keySet());
        } else {
            return null;
        }
    }

    @Override
    public void setData(@Nullable List<T> data) {
        super.setData(data);

        if (filterEnabled) {
            buildTypeIndex();
            // Re-applies the last filter, if one was selected. If that category no longer exists
            // in the new data, all items are shown.
            if (filterSelected) {
                filter(currentFilter);
            } else {
                mFilteredData = getData();
                notifyDataSetChanged();
            }
        } else {
            // Without filtering the given list is displayed as is, and a null list yields a count
            // of 0.
            mFilteredData = data;
        }
    }


    /**
     * Defines the name of the field the adapter will use to filter by.
     * The field indicated should correspond to the same type as the adapted type {@link T}.
     * This must be called *before* {@link #setData(List)} is called.
     * @param fieldToFilter the {@link Field} holding the value to use for filtering.
     * The value must be a String at the time of the call to {@link #buildTypeIndex()}.
     */
    public void setFieldToFilter(Field fieldToFilter) {
        this.fieldToFilter = fieldToFilter;
    }

    /**
     * Given {@link Map#containsKey(Object)}, will transform the filterable value to a more
     * adequate mapping upon a match.
     * @param transformation {@link Map} used to transform and display filterable values.
     */
    public void setFilterTransformation(@NonNull Map<String, String> transformation) {
        this.filterTransformation = transformation;
    }
}
