/*
 * Binds the starting-grid page, whose root view is the RecyclerView. On each binding pass, the
 * group view model's items go to ListBinding.bindList together with the per-item layout and the
 * lifecycle owner wrapper. The two setters record in a dirty-flag word which variable changed and
 * then request a rebind. executeBindings snapshots and clears that word, then reads and binds the
 * items when any bit is set.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.List;

@Instrumented
public class ViewWidgetStartingGridPageBindingImpl extends ViewWidgetStartingGridPageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewWidgetStartingGridPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There is only one view slot, the root list, and no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewWidgetStartingGridPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means changes inside the view model's items are not observed here. The
        // list is rebound only after a setter call or invalidateAll.
        super(bindingComponent, root, 0
            , (ca.talveno.mobile.android.common.view.TouchDisabledRecyclerView) bindings[0]
            );
        this.items.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There are no child bindings to cascade to, unlike the loading layouts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 13 and 25 leaves both fields untouched and returns false.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.widgets.startinggrid.StartingGridListItemGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.startinggrid.StartingGridListItemGroupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.widgets.startinggrid.StartingGridListItemGroupViewModel viewModel = mViewModel;
        // Stays null when no bit is set or when the view model is null. In the null-model case
        // bindList is still called, with a null list.
        List viewModelItems = null;
        // Example: after setLifecycleOwnerWrapper alone the flags are 0x1. The items are then
        // re-read from the unchanged view model and bound again with the new wrapper.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.items
                viewModelItems = viewModel.getItems();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // R.layout.view_widget_starting_grid_list_item is the layout that bindList is given
            // for each entry.
            ca.talveno.mobile.android.common.binding.ListBinding.bindList(this.items, viewModelItems, R.layout.view_widget_starting_grid_list_item, lifecycleOwnerWrapper);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
