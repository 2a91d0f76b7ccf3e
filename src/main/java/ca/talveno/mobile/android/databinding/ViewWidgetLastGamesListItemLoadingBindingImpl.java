/*
 * Binds a loading-placeholder row whose root ConstraintLayout includes two copies of the
 * single-game-result loading layout, exposed as firstGameResult and secondGameResult. The row
 * holds no data of its own, so executeBindings only clears mDirtyFlags and then flushes each
 * included binding, and the real work happens in the children. invalidateAll, hasPendingBindings
 * and setLifecycleOwner each pass the call to both children, which keeps the pair in step with
 * this parent. Changes reported for local fields 0 and 1 set dirty bits 0x1 and 0x2, and
 * hasPendingBindings then reports them as pending work.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetLastGamesListItemLoadingBindingImpl extends ViewWidgetLastGamesListItemLoadingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: index 0 is the root, and the two includes registered under it fill
        // slots 1 and 2, in the order of the arrays below.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"view_widget_last_game_result_loading", "view_widget_last_game_result_loading"},
            new int[] {1, 2},
            new int[] {R.layout.view_widget_last_game_result_loading,
                R.layout.view_widget_last_game_result_loading});
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    // bit 0: firstGameResult, bit 1: secondGameResult, bit 2: invalidate all
    private long mDirtyFlags = -1L;

    public ViewWidgetLastGamesListItemLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the three slots, which the private
        // constructor then casts and wires up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewWidgetLastGamesListItemLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (ViewWidgetLastGameResultLoadingBinding) bindings[1]
            , (ViewWidgetLastGameResultLoadingBinding) bindings[2]
            );
        // setContainedBinding links each child to this binding, so the child's rebinds go through
        // this parent instead of running on their own.
        setContainedBinding(this.firstGameResult);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // mapBindings needed the root's tag only to find it, so the tag is cleared once mapping is
        // done.
        this.mboundView0.setTag(null);
        setContainedBinding(this.secondGameResult);
        setRootTag(root);
        // Runs last, after both children are wired, because invalidateAll calls into each of them;
        // the first pass is then a full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the initial value of -1 collapses to the single
                // invalidate-all bit.
                mDirtyFlags = 0x4L;
        }
        firstGameResult.invalidateAll();
        secondGameResult.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstGameResult.hasPendingBindings()) {
            return true;
        }
        if (secondGameResult.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        firstGameResult.setLifecycleOwner(lifecycleOwner);
        secondGameResult.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the first child. Only fieldId 0 marks bit 0x1; any other field
                // id returns false and leaves the flags alone.
                return onChangeFirstGame((ViewWidgetLastGameResultLoadingBinding) object, fieldId);
            case 1 :
                return onChangeSecondGame((ViewWidgetLastGameResultLoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstGame(ViewWidgetLastGameResultLoadingBinding FirstGame, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSecondGame(ViewWidgetLastGameResultLoadingBinding SecondGame, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression reads the flags, so they are simply cleared; the children's own
            // pending bindings then run in declaration order.
            mDirtyFlags = 0;
        }
        executeBindingsOn(firstGameResult);
        executeBindingsOn(secondGameResult);
    }
}
