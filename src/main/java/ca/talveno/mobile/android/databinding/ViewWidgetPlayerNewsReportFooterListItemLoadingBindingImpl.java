/*
 * Binds the footer list item's loading placeholder, which has no variables and no expressions. The
 * constructor maps the root plus two views found by id. The dirty flag exists only so that the
 * usual invalidate and rebind cycle can report a pending pass and then clear it.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetPlayerNewsReportFooterListItemLoadingBindingImpl extends ViewWidgetPlayerNewsReportFooterListItemLoadingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These slot numbers decide where each view lands in the mapped array. The title goes to
        // slot 1 and the indicator to slot 2, which is why the constructor reads bindings[2] for
        // the indicator and bindings[1] for the title; changing only one side would swap the two
        // views.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.collapsed_indicator, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * The only bit that matters is 0x1, which invalidateAll sets.
     */
    private long mDirtyFlags = -1L;
    /**
     * Returns whether there are pending bindings.
     *
     * @return true if there are pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public ViewWidgetPlayerNewsReportFooterListItemLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewWidgetPlayerNewsReportFooterListItemLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
        synchronized(this) {
            // There is nothing to update, so a pass only clears the flag and hasPendingBindings
            // becomes false.
            mDirtyFlags = 0;
        }
    }
}
