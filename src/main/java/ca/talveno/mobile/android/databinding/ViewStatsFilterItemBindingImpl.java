/*
 * Implements the filter item binding with a bit mask of the inputs that changed; on each pending
 * rebind it hands the spinner, the view model and the lifecycle wrapper to PickerBinding.bind. A
 * setter stores its value, sets its dirty bit under the object lock, notifies its variable id and
 * requests a rebind. executeBindings then takes and clears the mask under the lock and does the
 * work. The constructor marks everything dirty, so the first bind runs even if no variable is ever
 * set. Mask bits: 1 for the lifecycle wrapper, 2 for the view model, 4 for a full invalidation.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.binding.PickerBinding;
import ca.talveno.mobile.android.common.view.BindableSpinner;

import com.evtara.media.sdk.viewmodel.statistics.filter.StatisticsFilterItemViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewStatsFilterItemBindingImpl extends ViewStatsFilterItemBinding {

    /**
     * Null tables tell mapBindings that there are no included layouts and no views to look up by
     * id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with all bits set, and the constructor's invalidateAll then narrows it to 4; any
     * nonzero value means a bind is pending.
     */
    private long mDirtyFlags = -1L;

    public ViewStatsFilterItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks root and returns one slot per bound view; the count 1 covers only the
        // spinner, at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ViewStatsFilterItemBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root, 0
                , (BindableSpinner) bindings[0]
        );
        this.spinner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 4 alone is enough, because executeBindings tests the mask
            // against 7, which includes it.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock the writers use, so a bit set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 13 and 25 match the ids the setters pass to notifyPropertyChanged; any other id
        // returns false, so a caller can tell the variable is not part of this layout.
        if (13 == variableId) {
            // A value of the wrong type throws ClassCastException here rather than being ignored.
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        } else if (25 == variableId) {
            setViewModel((StatisticsFilterItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(
            @Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Fires on every call, including when the same value is set again, since no equality check
        // is made.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable StatisticsFilterItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no fields are observed, so only the setters and
        // invalidateAll can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock: a setter that runs during the bind sets a fresh bit
            // that causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        StatisticsFilterItemViewModel viewModel = mViewModel;

        // 7 is 1|2|4, so a change to either variable or a full invalidation runs the single
        // binding; for example, after only setViewModel the mask is 2, and 2 & 7 = 2.
        if ((dirtyFlags & 7) != 0) {
            // Both inputs are read once above and passed through even when null; the four trailing
            // nulls fill PickerBinding.bind's remaining parameters.
            PickerBinding.bind(this.spinner, viewModel, lifecycleOwnerWrapper, null, null, null, null);
        }
    }

}
