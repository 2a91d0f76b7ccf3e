/*
 * Pushes a TimeSliceOnboardingCameraGroupViewModel into the onboarding layout's root and three
 * text views, tracking pending work in a three-bit mask. Each setter records its bit under the
 * instance lock, announces the variable id and requests a rebind. executeBindings snapshots and
 * clears the mask, reads title, nextStep and skipOnboarding from the view model, and binds each to
 * its view together with the lifecycle wrapper. The whole view model is also bound to the root
 * ConstraintLayout. Underlining of the skip label is applied only when the invalidate-all bit is
 * set, which the constructor ensures for the first pass.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

public class ViewPlayerTimesliceOnboardingCameraGroupBindingImpl extends ViewPlayerTimesliceOnboardingCameraGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Gives the untagged Guideline slot 4 of the five-slot bindings array, after the tagged
        // root (0), title (1), skip (2) and next (3).
        sViewsWithIds.put(R.id.guide, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flags: 0x1 lifecycleOwnerWrapper, 0x2 viewModel, 0x4 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewPlayerTimesliceOnboardingCameraGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewPlayerTimesliceOnboardingCameraGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root ConstraintLayout from slot 0 is kept in its own field, since the base class
        // exposes no field for it; executeBindings binds the whole view model to it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags on the tagged views; the guideline, located through
        // sViewsWithIds, is not touched here.
        this.mboundView0.setTag(null);
        this.next.setTag(null);
        this.skip.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets the mask to 0x4, so the first pass both binds the view model and underlines the
        // skip label.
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
        // Ids 13 and 25 match the setters' notifyPropertyChanged calls. Other ids return false.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingCameraGroupViewModel) variable);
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
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingCameraGroupViewModel ViewModel) {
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
            dirtyFlags = mDirtyFlags;
            // The snapshot and clear happen under the lock, so a setter call racing this pass sets
            // a new bit for the next one instead of having it wiped.
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingCameraGroupViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelNextStep = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelSkipOnboarding = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model, all three child view models stay null and are passed to
                // their binders as null.
                if (viewModel != null) {
                    // read viewModel.nextStep
                    viewModelNextStep = viewModel.getNextStep();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.skipOnboarding
                    viewModelSkipOnboarding = viewModel.getSkipOnboarding();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
            ca.talveno.mobile.android.players.zaldenex.TimeSliceOnboardingBinding.bindNextStep(this.next, viewModelNextStep, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.skip, viewModelSkipOnboarding, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, viewModelTitle, lifecycleOwnerWrapper);
        }
        // Only invalidateAll sets 0x4. After setViewModel alone the mask is 0x2, and 0x2 & 0x4 =
        // 0, so underlining is not reapplied; after the constructor's 0x4 it is.
        if ((dirtyFlags & 0x4L) != 0) {

            ca.talveno.mobile.android.binding.TextViewBinding.bindUnderlined(this.skip, true);
        }
    }
}
