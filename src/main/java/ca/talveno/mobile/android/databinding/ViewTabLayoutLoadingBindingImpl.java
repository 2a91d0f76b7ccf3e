/*
 * Implements the tab loading binding, which has no variables: it maps the layout's views into the
 * superclass fields and keeps a single pending-bind flag. Views other than the root are found
 * through a static table of view ids to slot numbers. The constructor sets the flag to 1 through
 * invalidateAll, and executeBindings only clears it, because nothing is bound.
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
public class ViewTabLayoutLoadingBindingImpl extends ViewTabLayoutLoadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array: first tab 1, separator 2, second
        // tab 3; the root takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout_first, 1);
        sViewsWithIds.put(R.id.separator, 2);
        sViewsWithIds.put(R.id.tab_layout_second, 3);
    }

    private long mDirtyFlags = -1L;

    public ViewTabLayoutLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Slot count 4 is the root plus the three ids above; the constructor then reads slots 2,
        // 0, 1 and 3 to match the superclass parameter order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewTabLayoutLoadingBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (View) bindings[1]
                , (View) bindings[3]
        );
        this.tabLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single flag bit is used, because a full invalidation is the only thing that can
            // mark this binding dirty.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending flag so that hasPendingBindings reports false; there are no
        // expressions to evaluate.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
