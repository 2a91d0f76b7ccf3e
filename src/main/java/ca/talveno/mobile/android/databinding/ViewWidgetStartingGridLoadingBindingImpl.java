/*
 * Binds the starting-grid loading placeholder. A shimmer frame at the root holds a container with
 * three included row-loading bindings. Two variables, a lifecycle owner wrapper and a loading view
 * model, are stored through setVariable or the typed setters; each setter sets a dirty bit,
 * announces the property and requests a rebind. executeBindings then hands both variables to
 * bindViewModel on the shimmer frame and runs each row's pending bindings. Invalidation, pending
 * checks and lifecycle owners are passed on to all three rows.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetStartingGridLoadingBindingImpl extends ViewWidgetStartingGridLoadingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the shimmer root, 1 is the container, and 2 to 4 are the rows. The rows
        // are included inside slot 1, which is why setIncludes names index 1 rather than 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1,
            new String[] {"view_widget_starting_grid_list_row_loading", "view_widget_starting_grid_list_row_loading", "view_widget_starting_grid_list_row_loading"},
            new int[] {2, 3, 4},
            new int[] {R.layout.view_widget_starting_grid_list_row_loading,
                R.layout.view_widget_starting_grid_list_row_loading,
                R.layout.view_widget_starting_grid_list_row_loading});
        sViewsWithIds = null;
    }
    @NonNull
    private final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
    @NonNull
    private final android.widget.LinearLayout listContainer;
    @NonNull
    private final ca.talveno.mobile.android.databinding.ViewWidgetStartingGridListRowLoadingBinding firstRow;
    @NonNull
    private final ca.talveno.mobile.android.databinding.ViewWidgetStartingGridListRowLoadingBinding secondRow;
    @NonNull
    private final ca.talveno.mobile.android.databinding.ViewWidgetStartingGridListRowLoadingBinding thirdRow;

    public ViewWidgetStartingGridLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewWidgetStartingGridLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no child object is observed, so onFieldChange never has a case
        // to handle.
        super(bindingComponent, root, 0
            );
        this.shimmerLayout = (com.facebook.shimmer.ShimmerFrameLayout) bindings[0];
        this.shimmerLayout.setTag(null);
        this.listContainer = (android.widget.LinearLayout) bindings[1];
        this.listContainer.setTag(null);
        this.firstRow = (ca.talveno.mobile.android.databinding.ViewWidgetStartingGridListRowLoadingBinding) bindings[2];
        // Registering each row as a contained binding sends the row's rebind requests through this
        // binding.
        setContainedBinding(this.firstRow);
        this.secondRow = (ca.talveno.mobile.android.databinding.ViewWidgetStartingGridListRowLoadingBinding) bindings[3];
        setContainedBinding(this.secondRow);
        this.thirdRow = (ca.talveno.mobile.android.databinding.ViewWidgetStartingGridListRowLoadingBinding) bindings[4];
        setContainedBinding(this.thirdRow);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x4 by assignment is enough, because executeBindings tests the mask 0x7
                // and any of the three bits triggers a full pass.
                mDirtyFlags = 0x4L;
        }
        firstRow.invalidateAll();
        secondRow.invalidateAll();
        thirdRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Rows are asked only when this binding's own flags are clear. They are checked in order
        // first, second, third, stopping at the first one with pending work.
        if (firstRow.hasPendingBindings()) {
            return true;
        }
        if (secondRow.hasPendingBindings()) {
            return true;
        }
        if (thirdRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The setters announce the same ids, 13 and 25, through notifyPropertyChanged. Any other
        // id returns false, telling the caller the value was not stored here.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.components.LoadingViewModel) variable);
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
            // OR keeps any bit set earlier, so two changes made before a pass both survive until
            // it runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.components.LoadingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        firstRow.setLifecycleOwner(lifecycleOwner);
        secondRow.setLifecycleOwner(lifecycleOwner);
        thirdRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under one lock. A setter that runs concurrently either
            // lands in this snapshot or sets a new bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so the call below sees one consistent pair.
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.components.LoadingViewModel viewModel = mViewModel;
        // 0x7 covers all three bits. Example: after only setViewModel the flags are 0x2, and 0x2 &
        // 0x7 = 2, so bindViewModel runs with the new model and the current wrapper, which may be
        // null.
        if ((dirtyFlags & 0x7L) != 0) {
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.shimmerLayout, viewModel, lifecycleOwnerWrapper);
        }
        // The rows run on every pass whatever the flags say, and each one decides from its own
        // state whether to rebind.
        executeBindingsOn(firstRow);
        executeBindingsOn(secondRow);
        executeBindingsOn(thirdRow);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
