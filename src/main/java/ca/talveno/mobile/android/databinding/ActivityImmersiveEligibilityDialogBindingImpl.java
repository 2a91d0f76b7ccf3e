/*
 * Binds the immersive eligibility dialog layout, whose content view holds four included step
 * layouts, each with its own child binding. The setters store the dialog view model and the
 * lifecycle owner wrapper, set dirty bits and request a rebind. executeBindings then clears those
 * bits and passes the wrapper, and each step's own view model taken from the dialog view model,
 * down to the matching child binding. It then runs the children's pending bindings. Lifecycle
 * owner, invalidation and pending-binding checks are forwarded to all four children, and one flag
 * covers the content's constant corner radius.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityImmersiveEligibilityDialogBindingImpl extends ActivityImmersiveEligibilityDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots: 0 is the root container, 1 the content view, 2 to 5 the included
        // step bindings and 6 the background view.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The includes belong to the view in slot 1, and each layout name is paired by position
        // with its slot and layout resource: error goes to 2, eligible to 3, not eligible to 4 and
        // device capability to 5.
        sIncludes.setIncludes(1,
            new String[]{"layout_immersive_eligibility_auto_error", "layout_immersive_eligibility_auto_eligible", "layout_immersive_eligibility_auto_not_eligible", "layout_immersive_eligibility_device_capability"},
            new int[]{2, 3, 4, 5},
            new int[]{ca.talveno.mobile.android.R.layout.layout_immersive_eligibility_auto_error, ca.talveno.mobile.android.R.layout.layout_immersive_eligibility_auto_eligible, ca.talveno.mobile.android.R.layout.layout_immersive_eligibility_auto_not_eligible, ca.talveno.mobile.android.R.layout.layout_immersive_eligibility_device_capability});
        // The background is located by its view id rather than by a binding tag, so it gets its
        // own slot, 6, here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.immersive_eligibility_dialog_background, 6);
    }

    public ActivityImmersiveEligibilityDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the seven-slot array that the private
        // constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityImmersiveEligibilityDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count, one per included step binding. The argument order
        // differs from the include order, so each cast must follow the slot numbers given in
        // sIncludes.
        super(bindingComponent, root, 4
            , (ca.talveno.mobile.android.databinding.LayoutImmersiveEligibilityAutoEligibleBinding) bindings[3]
            , (ca.talveno.mobile.android.databinding.LayoutImmersiveEligibilityAutoErrorBinding) bindings[2]
            , (ca.talveno.mobile.android.databinding.LayoutImmersiveEligibilityAutoNotEligibleBinding) bindings[4]
            , (ca.talveno.mobile.android.databinding.LayoutImmersiveEligibilityDeviceCapabilityBinding) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Registering each child as contained ties its rebind requests to this binding, so
        // executeBindingsOn below can run their work in the same pass.
        setContainedBinding(this.autoEligibleStep);
        setContainedBinding(this.autoErrorStep);
        setContainedBinding(this.autoNotEligibleStep);
        setContainedBinding(this.capabilityVerificationStep);
        // Clears the binding tags that mapBindings used to locate the two container views; the
        // background was located by id and is not touched.
        this.immersiveEligibilityDialogContainer.setTag(null);
        this.immersiveEligibilityDialogContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x40 is set, yet it passes every mask in executeBindings, because 0x40
                // & 0x60 and 0x40 & 0x50 are both nonzero. A full invalidation therefore re-reads
                // the view model, resets the wrapper on every step and reapplies the corner
                // radius.
                mDirtyFlags = 0x40L;
        }
        // Each child is invalidated as well, so its own views rebind even though this binding only
        // passes values to it.
        autoErrorStep.invalidateAll();
        autoEligibleStep.invalidateAll();
        autoNotEligibleStep.invalidateAll();
        capabilityVerificationStep.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending here; otherwise the children are checked in
            // turn, and the first one with work makes the answer true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (autoErrorStep.hasPendingBindings()) {
            return true;
        }
        if (autoEligibleStep.hasPendingBindings()) {
            return true;
        }
        if (autoNotEligibleStep.hasPendingBindings()) {
            return true;
        }
        if (capabilityVerificationStep.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 13 and 25 must match the ids passed to notifyPropertyChanged in the setters. An
        // unknown id returns false and changes nothing.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.featuredialog.ImmersiveFeatureDialogViewModel) variable);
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
            // Bit 0x10 marks the wrapper; in executeBindings it falls under mask 0x50 and reaches
            // all four steps.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.featuredialog.ImmersiveFeatureDialogViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x20 marks the view model; mask 0x60 in executeBindings re-reads the four step
            // view models from it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is pushed to every included step, so the children observe with the
        // dialog's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        autoErrorStep.setLifecycleOwner(lifecycleOwner);
        autoEligibleStep.setLifecycleOwner(lifecycleOwner);
        autoNotEligibleStep.setLifecycleOwner(lifecycleOwner);
        capabilityVerificationStep.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the error step, 1 capability, 2 eligible and 3 not eligible, which
        // is not the slot order. Any other id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeAutoErrorStep((ca.talveno.mobile.android.databinding.LayoutImmersiveEligibilityAutoErrorBinding) object, fieldId);
            case 1 :
                return onChangeCapabilityVerificationStep((ca.talveno.mobile.android.databinding.LayoutImmersiveEligibilityDeviceCapabilityBinding) object, fieldId);
            case 2 :
                return onChangeAutoEligibleStep((ca.talveno.mobile.android.databinding.LayoutImmersiveEligibilityAutoEligibleBinding) object, fieldId);
            case 3 :
                return onChangeAutoNotEligibleStep((ca.talveno.mobile.android.databinding.LayoutImmersiveEligibilityAutoNotEligibleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAutoErrorStep(ca.talveno.mobile.android.databinding.LayoutImmersiveEligibilityAutoErrorBinding AutoErrorStep, int fieldId) {
        // In this and the next three handlers, only field id 0 sets the step's bit (0x1, 0x2, 0x4
        // or 0x8) and returns true; any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCapabilityVerificationStep(ca.talveno.mobile.android.databinding.LayoutImmersiveEligibilityDeviceCapabilityBinding CapabilityVerificationStep, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAutoEligibleStep(ca.talveno.mobile.android.databinding.LayoutImmersiveEligibilityAutoEligibleBinding AutoEligibleStep, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAutoNotEligibleStep(ca.talveno.mobile.android.databinding.LayoutImmersiveEligibilityAutoNotEligibleBinding AutoNotEligibleStep, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.featuredialog.ImmersiveFeatureDialogViewModel viewModel = mViewModel;
        com.evtara.media.sdk.viewmodel.featuredialog.steps.auto.noteligible.AutoNotEligibleVerificationStepViewModel viewModelAutoNotEligibleVerificationStepViewModel = null;
        com.evtara.media.sdk.viewmodel.featuredialog.steps.auto.error.AutoErrorVerificationStepViewModel viewModelAutoErrorVerificationStepViewModel = null;
        com.evtara.media.sdk.viewmodel.featuredialog.steps.auto.capability.DeviceCapabilityVerificationStepViewModel viewModelDeviceCapabilityVerificationStepViewModel = null;
        com.evtara.media.sdk.viewmodel.featuredialog.steps.auto.eligible.AutoEligibleVerificationStepViewModel viewModelAutoEligibleVerificationStepViewModel = null;

        // Mask 0x60 is the view model bit or the full-rebind bit. With a null view model, all four
        // step view models stay null and each step receives null.
        if ((dirtyFlags & 0x60L) != 0) {



                if (viewModel != null) {
                    // read viewModel.autoNotEligibleVerificationStepViewModel
                    viewModelAutoNotEligibleVerificationStepViewModel = viewModel.getAutoNotEligibleVerificationStepViewModel();
                    // read viewModel.autoErrorVerificationStepViewModel
                    viewModelAutoErrorVerificationStepViewModel = viewModel.getAutoErrorVerificationStepViewModel();
                    // read viewModel.deviceCapabilityVerificationStepViewModel
                    viewModelDeviceCapabilityVerificationStepViewModel = viewModel.getDeviceCapabilityVerificationStepViewModel();
                    // read viewModel.autoEligibleVerificationStepViewModel
                    viewModelAutoEligibleVerificationStepViewModel = viewModel.getAutoEligibleVerificationStepViewModel();
                }
        }
        // Mask 0x50 is the wrapper bit or the full-rebind bit. Example: after
        // setLifecycleOwnerWrapper alone the flags are 0x10, so this block runs while both 0x60
        // blocks and the 0x40 block are skipped.
        if ((dirtyFlags & 0x50L) != 0) {

            this.autoEligibleStep.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.autoErrorStep.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.autoNotEligibleStep.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.capabilityVerificationStep.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.autoEligibleStep.setViewModel(viewModelAutoEligibleVerificationStepViewModel);
            this.autoErrorStep.setViewModel(viewModelAutoErrorVerificationStepViewModel);
            this.autoNotEligibleStep.setViewModel(viewModelAutoNotEligibleVerificationStepViewModel);
            this.capabilityVerificationStep.setViewModel(viewModelDeviceCapabilityVerificationStepViewModel);
        }
        // The corner radius depends only on a dimension resource, so it is applied on full
        // invalidation alone.
        if ((dirtyFlags & 0x40L) != 0) {

            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.immersiveEligibilityDialogContent, this.immersiveEligibilityDialogContent.getResources().getDimension(ca.talveno.mobile.android.R.dimen.eligibility_dialog_corner_radius));
        }
        // Runs the children's pending bindings now, so the values just set on them take effect in
        // this same pass.
        executeBindingsOn(autoErrorStep);
        executeBindingsOn(autoEligibleStep);
        executeBindingsOn(autoNotEligibleStep);
        executeBindingsOn(capabilityVerificationStep);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): autoErrorStep
        flag 1 (0x2L): capabilityVerificationStep
        flag 2 (0x4L): autoEligibleStep
        flag 3 (0x8L): autoNotEligibleStep
        flag 4 (0x10L): lifecycleOwnerWrapper
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
