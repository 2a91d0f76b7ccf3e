/*
 * Implements the title binding. It finds the root TextView, records changed inputs in a bit mask,
 * and on each rebind passes the text view, the view model and the lifecycle wrapper to
 * LabelViewModelBinder.bind. A setter stores its value, sets bit 1 (wrapper) or bit 2 (view model)
 * under the object lock, notifies its variable id and requests a rebind; invalidateAll sets bit 4.
 * executeBindings takes and clears the mask under the lock, so an update that arrives during a
 * bind causes another pass rather than being dropped.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtara.media.sdk.viewmodel.components.LabelListItemViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewStatsFilterTitleBindingImpl extends ViewStatsFilterTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * The bound text view, taken from bindings[0] of mapBindings; if that slot is not a TextView,
     * the constructor's cast fails.
     */
    @NonNull
    private final TextView mboundView0;
    /**
     * Initialised with all bits set; the constructor's invalidateAll then replaces this with 4.
     */
    private long mDirtyFlags = -1L;

    public ViewStatsFilterTitleBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Slot count 1: only the view at index 0 is collected, as there are no includes and no id
        // lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ViewStatsFilterTitleBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 4 alone is enough: executeBindings tests the mask against 7, so a full
            // invalidation runs the binder once.
            mDirtyFlags = 4;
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
        // Same ids as the item binding: 13 selects the lifecycle wrapper and 25 the view model;
        // any other id yields false.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        } else if (25 == variableId) {
            // A value that is not a LabelListItemViewModel throws ClassCastException here.
            setViewModel((LabelListItemViewModel) variable);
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
    public void setViewModel(@Nullable LabelListItemViewModel ViewModel) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        LabelListItemViewModel viewModel = mViewModel;

        // Any of bits 1, 2 or 4 triggers the single binder call; for example, after both setters
        // the mask is 3, and 3 & 7 = 3, which still means one call.
        if ((dirtyFlags & 7) != 0) {
            // Both values were read once above, so a setter that runs concurrently affects the
            // next pass, not this one.
            LabelViewModelBinder.bind(this.mboundView0, viewModel, lifecycleOwnerWrapper);
        }
    }

}
