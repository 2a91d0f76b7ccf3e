/*
 * Wires the calendar fragment layout's views into typed fields. A static table gives each view ID
 * a slot in the bindings array. The constructor takes the views out of that array and hands them
 * to the parent class. The layout binds no variables, so the dirty flags track one pending bit
 * that a rebind only clears.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class FragmentCalendarBindingImpl extends FragmentCalendarBinding  {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each view ID gets its index in the bindings array. Index 0 belongs to the root, so the
        // slots start at 1 and mapBindings is asked for 12 entries (0 through 11).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.calendarContainerTopGuideline, 1);
        sViewsWithIds.put(R.id.calendarCloseButton, 2);
        sViewsWithIds.put(R.id.calendarContainer, 3);
        sViewsWithIds.put(R.id.calendarHeaderContainer, 4);
        sViewsWithIds.put(R.id.calendarHeaderRightGuideline, 5);
        sViewsWithIds.put(R.id.calendarHeaderLeftGuideline, 6);
        sViewsWithIds.put(R.id.calendarHeaderPreviousMonth, 7);
        sViewsWithIds.put(R.id.calendarHeaderMonth, 8);
        sViewsWithIds.put(R.id.calendarHeaderNextMonth, 9);
        sViewsWithIds.put(R.id.calendarContents, 10);
        sViewsWithIds.put(R.id.calendarTodayButton, 11);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot recorded in sViewsWithIds. For example,
        // calendarCloseButton was put at 2 and bindings[2] is cast to Button. Changing one without
        // the other hands the parent the wrong view or throws ClassCastException. bindings[0] is
        // the root ConstraintLayout.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the root view's tag after mapping, then setRootTag records this binding on the
        // root.
        this.calendarOutsideArea.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x1 is the only flag this binding uses and marks everything for rebinding; requestRebind
        // then schedules executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A nonzero flag means executeBindings has not run since the last invalidation.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No variables feed any view here, so executing bindings only resets the flags, after
        // which hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
