/*
 * Binds the gesture onboarding view model into its views by recording changed inputs as bits in
 * mDirtyFlags and applying them when the framework calls executeBindings. Each setter stores its
 * field, sets its bit under the object lock, notifies observers and requests a rebind.
 * invalidateAll sets a separate bit for a full pass. executeBindings takes and clears the flags
 * and reads five child view models from the gesture view model. It then hands each child model to
 * a binder together with the lifecycle owner wrapper.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.binding.LottieImageViewBinding;
import ca.talveno.mobile.android.players.zaldenex.TimeSliceOnboardingBinding;

import com.evtara.media.sdk.viewmodel.components.LottieImageViewModel;
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingGestureViewModel;
import com.dralanor.trikot.viewmodels.ButtonViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ViewPlayerTimesliceOnboardingGestureBindingImpl extends ViewPlayerTimesliceOnboardingGestureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewPlayerTimesliceOnboardingGestureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 is the root layout and indices 1 to 5 hold the views unpacked in the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewPlayerTimesliceOnboardingGestureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing observable is registered, which matches
        // onFieldChange returning false. Slot order differs from field order: title is 1,
        // animation 2, subTitle 3, skip 4, next 5.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding markers that mapBindings used to locate each view, leaving the tags
        // free.
        this.animation.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.next.setTag(null);
        this.skip.setTag(null);
        this.subTitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the views are filled even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing them, but nothing pending is lost: 0x4 alone
                // passes the 0x7 check in executeBindings and also triggers the underline step.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a setter call or an invalidation has not yet been consumed by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 and 25 must match the ids passed to notifyPropertyChanged in the setters. An unknown
        // id returns false and leaves the state unchanged.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingGestureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // The bit is set under the lock so it cannot be lost between executeBindings reading
            // the flags and zeroing them.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding learn that variable 13 changed before the rebind is queued.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingGestureViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so nothing reaching here
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a setter that runs during the bind sets a
        // fresh bit and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        TimeSliceOnboardingGestureViewModel viewModel = mViewModel;
        LottieImageViewModel animationValue = null;
        ButtonViewModel nextStepValue = null;
        LabelViewModel titleValue = null;
        ButtonViewModel skipOnboardingValue = null;
        LabelViewModel subTitleValue = null;

        // Mask 0x7 covers all three bits, so any change rebinds every view. Example: after only
        // setViewModel, the flags are 0x2, and 0x2 & 0x7 = 2, so all six binders run. A null view
        // model leaves the five values null, and they are still passed on.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    animationValue = viewModel.getAnimation();
                    nextStepValue = viewModel.getNextStep();
                    titleValue = viewModel.getTitle();
                    skipOnboardingValue = viewModel.getSkipOnboarding();
                    subTitleValue = viewModel.getSubTitle();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            LottieImageViewBinding.bindLottieImageView(this.animation, animationValue, lifecycleOwnerWrapper, true);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
            TimeSliceOnboardingBinding.bindNextStep(this.next, nextStepValue, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.skip, skipOnboardingValue, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.subTitle, subTitleValue, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, titleValue, lifecycleOwnerWrapper);
        }
        // Example: 0x2 & 0x4 = 0, so the underline on skip is applied only on passes that follow
        // invalidateAll, including the one from the constructor.
        if ((dirtyFlags & 0x4L) != 0) {

            android.widget.TextView viewModelViewTextView = this.skip;
            boolean viewModelViewTextViewUnderlineIntValue = true;

            ca.talveno.mobile.android.binding.TextViewBinding.bindUnderlined(viewModelViewTextView, viewModelViewTextViewUnderlineIntValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
