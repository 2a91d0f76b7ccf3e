/*
 * Binds a layout whose root is a ConstraintLayout with four child views found by id, all kept as
 * plain View references. No variables are declared, so no binding pass ever writes to a view. The
 * public constructor has mapBindings fill a five-slot array, and the private constructor hands
 * those slots to the parent and marks the binding dirty. executeBindings then only clears that
 * mark.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetSeasonStatsPerPeriodLoadingTeamBottomBindingImpl extends ViewWidgetSeasonStatsPerPeriodLoadingTeamBottomBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These numbers are the array indexes that mapBindings fills: position goes to
        // bindings[1], ratio to [2], value to [3] and logo to [4], while slot 0 holds the root.
        sViewsWithIds.put(R.id.position, 1);
        sViewsWithIds.put(R.id.ratio, 2);
        sViewsWithIds.put(R.id.value, 3);
        sViewsWithIds.put(R.id.logo, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewWidgetSeasonStatsPerPeriodLoadingTeamBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the root plus the four ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewWidgetSeasonStatsPerPeriodLoadingTeamBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are tracked. The views follow the parent's parameter order
        // logo, position, ratio, value, which is why bindings[4] is passed first.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read on the root, before setRootTag links this binding
        // to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the only dirty bit and schedules a pass, so the first executeBindings still runs
        // and clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 is enough because no variable needs its own bit. This value
                // replaces the all-ones value the field starts with.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // The id and the value are ignored, and true comes back for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bits is the whole pass, so hasPendingBindings reports false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
