/*
 * Implements the tutorial overlay binding by finding the views once and keeping a bitmask of which
 * inputs changed. On each scheduled pass it copies the tutorial sub-models out of the view model
 * into the views. Each setter stores its value, sets its bit, notifies property observers and
 * requests a rebind. executeBindings later snapshots and clears the mask under the instance lock
 * and chooses what to rebind from it. Any change to either input re-runs all view-model binders,
 * while constant styling is applied only on a full invalidation.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.player.timeslice.TimeSliceVideoPlayerViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ViewPlayerTimesliceTutorialOverlayBindingImpl extends ViewPlayerTimesliceTutorialOverlayBinding {

    /**
     * No included layouts are declared, so mapBindings creates no nested bindings here.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id rather than by binding tag; the barrier lands in slot 13, the
        // last of the 14 slots allocated below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description_barrier, 13);
    }
    /**
     * The image in slot 1 receives the close-button model; it has no public field in the parent
     * class, so it is held here.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ViewPlayerTimesliceTutorialOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the hierarchy once and returns 14 views indexed by binding tag or by
        // the id table, which the private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ViewPlayerTimesliceTutorialOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable field is tracked, so changes reach the views
        // only through the setters or invalidateAll.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        // Clearing the lookup tags frees each view's tag for app use; the barrier, found by id, is
        // not cleared.
        this.mboundView1.setTag(null);
        this.overlaySubtitle.setTag(null);
        this.overlayTitle.setTag(null);
        this.panAnimation.setTag(null);
        this.panDescription.setTag(null);
        this.pinchAnimation.setTag(null);
        this.pinchDescription.setTag(null);
        this.startOnboarding.setTag(null);
        this.swipeHorizontalAnimation.setTag(null);
        this.swipeHorizontalDescription.setTag(null);
        this.swipeVerticalAnimation.setTag(null);
        this.swipeVerticalDescription.setTag(null);
        this.timesliceTutorialOverlay.setTag(null);
        // Records this binding on the root view so DataBindingUtil.getBinding can find it from
        // that view.
        setRootTag(root);
        // Sets the full-invalidation bit, so the first pass binds every view and also applies the
        // one-time corner radius.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which also replaces the all-ones initial value;
                // dropping pending bits 0x1 and 0x2 loses nothing, since 0x4 falls inside the 0x7
                // mask that drives every view-model binder.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones initial value; there are no
            // child bindings to consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes by variable id: 13 goes to the lifecycle wrapper and 25 to the view model. Any
        // other id returns false so the caller knows the variable is not part of this layout, and
        // a value of the wrong type throws ClassCastException at the cast.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((TimeSliceVideoPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // Sets bit 0x1 under the same lock executeBindings uses, so a pass running
            // concurrently cannot clear the bit before reading it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        // requestRebind only schedules a pass, so setting both variables back to back yields one
        // executeBindings run with mask 0x3.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable TimeSliceVideoPlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so no field change can mark
        // this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock, so a setter called during this pass
        // sets a fresh bit and schedules another run instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.player.timeslice.TimeSliceVideoPlayerViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel horizontalSwipeOneFingerLabel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel swipeTwoFingersLabel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel titleLabel = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel closeButton = null;
        com.evtara.media.sdk.viewmodel.components.LottieImageViewModel swipeTwoFingersImage = null;
        com.evtara.media.sdk.viewmodel.components.LottieImageViewModel horizontalSwipeOneFingerImage = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel startOnboardingButton = null;
        com.evtara.media.sdk.viewmodel.components.LottieImageViewModel verticalSwipeOneFingerImage = null;
        com.dralanor.trikot.viewmodels.LabelViewModel pinchLabel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel subtitleLabel = null;
        com.evtara.media.sdk.viewmodel.components.LottieImageViewModel pinchImage = null;
        com.dralanor.trikot.viewmodels.LabelViewModel verticalSwipeOneFingerLabel = null;
        com.evtara.media.sdk.viewmodel.player.timeslice.TimeSlicePlayerTutorialViewModel timeSlicePlayerTutorialViewModel = null;

        // Any of bits 0x1, 0x2 or 0x4 causes every sub-model to be read. With a null view model or
        // a null tutorial model they all stay null, and the binders below receive null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getTimeSlicePlayerTutorialViewModel()
                    timeSlicePlayerTutorialViewModel = viewModel.getTimeSlicePlayerTutorialViewModel();
                }


                if (timeSlicePlayerTutorialViewModel != null) {
                    // read viewModel.getTimeSlicePlayerTutorialViewModel().getCloseButton()
                    closeButton = timeSlicePlayerTutorialViewModel.getCloseButton();
                    // read viewModel.getTimeSlicePlayerTutorialViewModel().getSwipeTwoFingersImage()
                    swipeTwoFingersImage = timeSlicePlayerTutorialViewModel.getSwipeTwoFingersImage();
                    // read viewModel.getTimeSlicePlayerTutorialViewModel().getStartOnboardingButton()
                    startOnboardingButton = timeSlicePlayerTutorialViewModel.getStartOnboardingButton();
                    // read viewModel.getTimeSlicePlayerTutorialViewModel().getHorizontalSwipeOneFingerImage()
                    horizontalSwipeOneFingerImage = timeSlicePlayerTutorialViewModel.getHorizontalSwipeOneFingerImage();
                    // read viewModel.getTimeSlicePlayerTutorialViewModel().getVerticalSwipeOneFingerImage()
                    verticalSwipeOneFingerImage = timeSlicePlayerTutorialViewModel.getVerticalSwipeOneFingerImage();
                    // read viewModel.getTimeSlicePlayerTutorialViewModel().getPinchLabel()
                    pinchLabel = timeSlicePlayerTutorialViewModel.getPinchLabel();
                    // read viewModel.getTimeSlicePlayerTutorialViewModel().getSubtitleLabel()
                    subtitleLabel = timeSlicePlayerTutorialViewModel.getSubtitleLabel();
                    // read viewModel.getTimeSlicePlayerTutorialViewModel().getHorizontalSwipeOneFingerLabel()
                    horizontalSwipeOneFingerLabel = timeSlicePlayerTutorialViewModel.getHorizontalSwipeOneFingerLabel();
                    // read viewModel.getTimeSlicePlayerTutorialViewModel().getSwipeTwoFingersLabel()
                    swipeTwoFingersLabel = timeSlicePlayerTutorialViewModel.getSwipeTwoFingersLabel();
                    // read viewModel.getTimeSlicePlayerTutorialViewModel().getVerticalSwipeOneFingerLabel()
                    verticalSwipeOneFingerLabel = timeSlicePlayerTutorialViewModel.getVerticalSwipeOneFingerLabel();
                    // read viewModel.getTimeSlicePlayerTutorialViewModel().getTitleLabel()
                    titleLabel = timeSlicePlayerTutorialViewModel.getTitleLabel();
                    // read viewModel.getTimeSlicePlayerTutorialViewModel().getPinchImage()
                    pinchImage = timeSlicePlayerTutorialViewModel.getPinchImage();
                }
        }
        // Example: after setViewModel alone the mask is 0x2. 0x2 & 0x7 is nonzero, so each binder
        // below runs, while 0x2 & 0x4 is zero, so the corner radius is skipped.
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.mboundView1, closeButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.overlaySubtitle, subtitleLabel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.overlayTitle, titleLabel, lifecycleOwnerWrapper);
            // The pan views receive the two-finger swipe image and label; every Lottie view here
            // is bound with the final flag set to true.
            ca.talveno.mobile.android.binding.LottieImageViewBinding.bindLottieImageView(this.panAnimation, swipeTwoFingersImage, lifecycleOwnerWrapper, true);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.panDescription, swipeTwoFingersLabel, lifecycleOwnerWrapper);
            ca.talveno.mobile.android.binding.LottieImageViewBinding.bindLottieImageView(this.pinchAnimation, pinchImage, lifecycleOwnerWrapper, true);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.pinchDescription, pinchLabel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.startOnboarding, startOnboardingButton, lifecycleOwnerWrapper);
            ca.talveno.mobile.android.binding.LottieImageViewBinding.bindLottieImageView(this.swipeHorizontalAnimation, horizontalSwipeOneFingerImage, lifecycleOwnerWrapper, true);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.swipeHorizontalDescription, horizontalSwipeOneFingerLabel, lifecycleOwnerWrapper);
            ca.talveno.mobile.android.binding.LottieImageViewBinding.bindLottieImageView(this.swipeVerticalAnimation, verticalSwipeOneFingerImage, lifecycleOwnerWrapper, true);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.swipeVerticalDescription, verticalSwipeOneFingerLabel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.timesliceTutorialOverlay, timeSlicePlayerTutorialViewModel, lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The radius is constant, so it is applied only when bit 0x4 is set, which the
            // constructor does for the first pass.
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadiusDp(this.startOnboarding, 4f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
