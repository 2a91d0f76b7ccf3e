/*
 * Binds a loading-placeholder row. Its ConstraintLayout root holds two copies of the same included
 * item-loading layout, kept as startItem and endItem. The row has no variables or expressions of
 * its own. Its work is to pass lifecycle owners, invalidation, pending-state checks and binding
 * passes on to both child bindings. One dirty-flag word records that a child reported a
 * whole-object change (0x1 for the start item, 0x2 for the end item) or that everything must be
 * redone (0x4). executeBindings clears that word before it runs each child's pending bindings.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetStartingGridListRowLoadingBindingImpl extends ViewWidgetStartingGridListRowLoadingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 of the mapped array is the root, and the two includes inside it fill slots 1 and
        // 2. That is why the array needs three entries, matching the count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"view_widget_starting_grid_list_item_loading", "view_widget_starting_grid_list_item_loading"},
            new int[] {1, 2},
            new int[] {R.layout.view_widget_starting_grid_list_item_loading,
                R.layout.view_widget_starting_grid_list_item_loading});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ViewWidgetStartingGridListRowLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewWidgetStartingGridListRowLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, one per child binding, and their ids 0 and
        // 1 are what onFieldChange switches on. Note that slot 2 is passed before slot 1.
        super(bindingComponent, root, 2
            , (ca.talveno.mobile.android.databinding.ViewWidgetStartingGridListItemLoadingBinding) bindings[2]
            , (ca.talveno.mobile.android.databinding.ViewWidgetStartingGridListItemLoadingBinding) bindings[1]
            );
        setContainedBinding(this.endItem);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read to locate this view in the layout.
        this.rootLayout.setTag(null);
        setContainedBinding(this.startItem);
        setRootTag(root);
        // The flags start with every bit set, and invalidateAll then sets 0x4 and cascades, so the
        // first frame binds both children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here, because any non-zero value keeps
                // hasPendingBindings true until the next executeBindings.
                mDirtyFlags = 0x4L;
        }
        startItem.invalidateAll();
        endItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row's own flags are checked first, under the lock. The children are asked only when
        // the row has nothing pending, and each answers from its own state.
        if (startItem.hasPendingBindings()) {
            return true;
        }
        if (endItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id, since the row declares no variables to store.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        startItem.setLifecycleOwner(lifecycleOwner);
        endItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 follow the order of local fields given to the superclass. Any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onStartItemChanged((ca.talveno.mobile.android.databinding.ViewWidgetStartingGridListItemLoadingBinding) object, fieldId);
            case 1 :
                return onEndItemChanged((ca.talveno.mobile.android.databinding.ViewWidgetStartingGridListItemLoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onStartItemChanged(ca.talveno.mobile.android.databinding.ViewWidgetStartingGridListItemLoadingBinding startItem, int fieldId) {
        // Only a change reported as BR._all marks the row dirty; a single-property change in the
        // child returns false and leaves the flags alone. Example: the start item reports BR._all,
        // 0x1 is ORed into the flags, and hasPendingBindings becomes true.
        if (fieldId == ca.talveno.mobile.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEndItemChanged(ca.talveno.mobile.android.databinding.ViewWidgetStartingGridListItemLoadingBinding endItem, int fieldId) {
        if (fieldId == ca.talveno.mobile.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run. A change reported during their pass
            // therefore sets a fresh bit instead of being wiped out.
            mDirtyFlags = 0;
        }
        executeBindingsOn(startItem);
        executeBindingsOn(endItem);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): startItem
        flag 1 (0x2L): endItem
        flag 2 (0x4L): null
    flag mapping end*/
}
