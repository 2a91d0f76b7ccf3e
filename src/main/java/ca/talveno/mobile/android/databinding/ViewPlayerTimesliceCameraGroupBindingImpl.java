/*
 * Keeps the camera-group Lottie view in step with its two variables by recording changes in a bit
 * mask and applying them in a later pass. Each setter stores its value, sets one dirty bit under
 * the instance lock, notifies observers of the variable id and requests a rebind. executeBindings
 * then snapshots and clears the mask, reads the view model's image and hands it, with the
 * lifecycle wrapper, to LottieImageViewBinding.bindLottieImageView. The constructor ends with
 * invalidateAll, so the first pass runs even if no variable is ever set.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewPlayerTimesliceCameraGroupBindingImpl extends ViewPlayerTimesliceCameraGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flags: 0x1 lifecycleOwnerWrapper, 0x2 viewModel, 0x4 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewPlayerTimesliceCameraGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings walks the root views and fills a one-slot array; because there are no
        // include or id tables, slot 0 is the tagged Lottie view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
    }
    private ViewPlayerTimesliceCameraGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[0]
            );
        // Clears the tag that mapBindings used to find this view.
        this.playerTimesliceCameraGroupImage.setTag(null);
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
            // Any set bit, including the 0x4 from invalidateAll, counts as pending until
            // executeBindings zeroes the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 and 25 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // leaves the binding unchanged and returns false.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.player.timeslice.grouping.TimeSliceCameraGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.player.timeslice.grouping.TimeSliceCameraGroupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under the lock, so a setter that runs during this pass
            // sets a fresh bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.player.timeslice.grouping.TimeSliceCameraGroupViewModel viewModel = mViewModel;
        com.evtara.media.sdk.viewmodel.components.LottieImageViewModel viewModelImage = null;

        // Mask 0x7 covers all three bits. For example, setViewModel alone leaves 0x2, and 0x2 &
        // 0x7 = 2, so the image is re-read; every kind of change rebinds the one view.
        if ((dirtyFlags & 0x7L) != 0) {



                // A null view model leaves viewModelImage null, and that null is what gets passed
                // to the binder.
                if (viewModel != null) {
                    // read viewModel.image
                    viewModelImage = viewModel.getImage();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ca.talveno.mobile.android.binding.LottieImageViewBinding.bindLottieImageView(this.playerTimesliceCameraGroupImage, viewModelImage, lifecycleOwnerWrapper, true);
        }
    }
}
