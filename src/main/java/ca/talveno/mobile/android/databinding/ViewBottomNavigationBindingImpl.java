/*
 * Locates views only: mapBindings fills six slots, the root ConstraintLayout in slot 0 and the
 * five navigation items by id in slots 1 to 5. With no variables and no observed fields, the dirty
 * bits only track whether the initial pass has run.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewBottomNavigationBindingImpl extends ViewBottomNavigationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = new android.util.SparseIntArray();
        // These slot numbers must match the bindings indices the constructor casts.
        viewIds.put(R.id.bottom_navigation_item_1, 1);
        viewIds.put(R.id.bottom_navigation_item_2, 2);
        viewIds.put(R.id.bottom_navigation_item_3, 3);
        viewIds.put(R.id.bottom_navigation_item_4, 4);
        viewIds.put(R.id.bottom_navigation_item_5, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewBottomNavigationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
    }
    private ViewBottomNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields and no variables: after construction only invalidateAll can set a dirty
        // bit again.
        super(bindingComponent, root, 0
            , (ca.talveno.mobile.android.main.view.BottomNavigationItemView) bindings[1]
            , (ca.talveno.mobile.android.main.view.BottomNavigationItemView) bindings[2]
            , (ca.talveno.mobile.android.main.view.BottomNavigationItemView) bindings[3]
            , (ca.talveno.mobile.android.main.view.BottomNavigationItemView) bindings[4]
            , (ca.talveno.mobile.android.main.view.BottomNavigationItemView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // This layout has no variables; the value is ignored and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Only clears the bits, after which hasPendingBindings reports false; no view is changed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
