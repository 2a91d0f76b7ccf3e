/*
 * Backs the camera grouping binding with three CameraGroupView children mapped from a layout with
 * an array of root views. Setting either variable only stores the reference: no dirty bit is set,
 * no property change is announced and no rebind is requested. The stored values are therefore
 * available through the getters, but executeBindings does not push them into the child views. The
 * mask starts at all ones, the constructor narrows it to 0x4 through invalidateAll, and the first
 * executeBindings pass resets it to zero.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewPlayerTimesliceCameraGroupingBindingImpl extends ViewPlayerTimesliceCameraGroupingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Apart from this starting value, only invalidateAll and executeBindings write the mask, so
     * hasPendingBindings turns true again only after invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewPlayerTimesliceCameraGroupingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The array has three slots, one per CameraGroupView; roots[0] becomes the binding's root
        // view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private ViewPlayerTimesliceCameraGroupingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (ca.talveno.mobile.android.players.zaldenex.CameraGroupView) bindings[0]
            , (ca.talveno.mobile.android.players.zaldenex.CameraGroupView) bindings[1]
            , (ca.talveno.mobile.android.players.zaldenex.CameraGroupView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate each group view.
        this.timesliceCameraGroup1.setTag(null);
        this.timesliceCameraGroup2.setTag(null);
        this.timesliceCameraGroup3.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 and 25 match the ids used by the other timeslice bindings. Any other id is ignored
        // and reported as false.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.player.timeslice.grouping.TimeSliceCameraGroupingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    }
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.player.timeslice.grouping.TimeSliceCameraGroupingViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so there is never
        // a change to handle and the method returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound here; only the pending flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
