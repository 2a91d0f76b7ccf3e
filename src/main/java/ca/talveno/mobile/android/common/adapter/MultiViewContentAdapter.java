/*
 * Chooses a layout for each RecyclerView row and uses the layout resource id itself as the view
 * type number. getItemCount adds any leading hardcoded views to the data count. getItemViewType
 * gives those leading positions their hardcoded type. For data rows, it turns the item into a
 * value of type F through viewTypeValueFunction and looks that value up in the layouts registered
 * with addViewType, falling back to defaultLayoutId. onBindViewHolder runs the base binding before
 * the subclass bind, and getDataPosition turns adapter positions back into data indexes.
 */
package ca.talveno.mobile.android.common.adapter;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.dralanor.trikot.viewmodels.adapter.LifecycleAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public abstract class MultiViewContentAdapter<T, VH extends LifecycleAdapter.LifecycleViewHolder, F> extends SettableRecyclerViewAdapter<T, VH> {
    private int defaultLayoutId;
    private Function<T, F> viewTypeValueFunction;
    /**
     * Keyed by the value the function returns; calling addViewType again with an equal value
     * replaces the earlier layout.
     */
    private Map<F, Integer> viewTypeByValue;
    protected Context mContext;

    @Override
    public void onBindViewHolder(@NonNull VH viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        bind(viewHolder, position);
    }

    protected MultiViewContentAdapter(LifecycleOwner lifecycleOwner, Context context) {
        super(lifecycleOwner);

        mContext = context;
    }

    public void addViewType(F viewTypeValue, @LayoutRes int layoutResId) {
        if (viewTypeByValue == null) {
            viewTypeByValue = new HashMap<>();
        }

        viewTypeByValue.put(viewTypeValue, layoutResId);
    }

    protected abstract void bind(VH viewHolder, int position);

    protected Context getContext() {
        return mContext;
    }

    /**
     * Example: with two leading views, adapter position 2 maps to data index 0 and position 5 maps
     * to index 3.
     */
    protected int getDataPosition(int position) {
        return position - getLeadingHardcodedViewCount();
    }

    @LayoutRes
    public int getDefaultLayoutId() {
        return defaultLayoutId;
    }

    protected int getDynamicItemCount() {
        return super.getItemCount();
    }

    protected int getHardcodedViewType(int position) {
        // Allows declaring the view type of one or more views that don't fit the adapter strategy, e.g.: a header view.
        return -1;
    }

    @Override
    public int getItemCount() {
        // Example: four data items plus one leading header gives five rows.
        return super.getItemCount() + getLeadingHardcodedViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Leading views take their type from getHardcodedViewType; the lookup below fits data rows.
        if (position < getLeadingHardcodedViewCount()) {
            return getHardcodedViewType(position);
        }

        // Only reached for data rows, so the subtraction never yields a negative index.
        T item = getData().get(getDataPosition(position));
        F value = null;

        if (viewTypeValueFunction != null) {
            value = viewTypeValueFunction.apply(item);
        }

        return getViewTypeFromValue(value);
    }

    protected int getLeadingHardcodedViewCount() {
        return 0;
    }

    /**
     * Falls back to defaultLayoutId when no type was registered, when the value is null, or when
     * it has no entry. defaultLayoutId stays 0 until setDefaultLayoutId is called.
     */
    protected int getViewTypeFromValue(@Nullable F value) {
        if (viewTypeByValue == null) {
            return defaultLayoutId;
        }

        if (value != null && viewTypeByValue.containsKey(value)) {
            return viewTypeByValue.get(value);
        } else {
            return defaultLayoutId;
        }
    }

    public void setDefaultLayoutId(@LayoutRes int defaultLayoutId) {
        this.defaultLayoutId = defaultLayoutId;
    }

    public void setViewTypeValueFunction(@Nullable Function<T, F> viewTypeValueFunction) {
        this.viewTypeValueFunction = viewTypeValueFunction;
    }
}
