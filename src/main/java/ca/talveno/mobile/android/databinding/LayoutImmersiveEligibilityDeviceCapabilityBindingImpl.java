/*
 * Binds a DeviceCapabilityVerificationStepViewModel and a LifecycleOwnerWrapper to a title, a
 * loading text and a checkmark animation view. The two setters record a dirty bit and schedule a
 * pass. executeBindings takes and clears the bits under a lock, reads the loading text, title and
 * loading indicator, and hands them to the label and animation binders. Calling invalidateAll in
 * the constructor guarantees one full pass even before any variable is set.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.talveno.mobile.android.binding.LottieImageViewBinding;

import com.evtara.media.sdk.viewmodel.featuredialog.steps.auto.capability.DeviceCapabilityVerificationStepViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;

public class LayoutImmersiveEligibilityDeviceCapabilityBindingImpl extends LayoutImmersiveEligibilityDeviceCapabilityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public LayoutImmersiveEligibilityDeviceCapabilityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Three slots, all filled from binding tags in the layout. There are no includes and no
        // id-only views.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private LayoutImmersiveEligibilityDeviceCapabilityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 0 is the title, 1 the loading text and 2 the checkmark animation view.
        super(bindingComponent, roots[0]
            , 0
            , (ca.talveno.mobile.android.authentication.immersive.CheckmarkLoopAnimationView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[0]
            );
        this.immersiveEligibilityCapabilityVerificationCheck.setTag(null);
        this.immersiveEligibilityCapabilityVerificationLoadingText.setTag(null);
        this.immersiveEligibilityCapabilityVerificationTitle.setTag(null);
        setRootTag(roots);
        // Replaces the all-ones starting flags with 0x4 and schedules the first pass, so the views
        // are bound once with whatever variables exist at that time.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13 and 25 must equal the ids the setters pass to notifyPropertyChanged. Any other id
        // changes nothing and returns false, which tells the caller that this layout has no such
        // variable.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            // An object of another type passed under id 25 fails this cast.
            setViewModel((DeviceCapabilityVerificationStepViewModel) variable);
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
            // Bit 0x1 marks the wrapper as dirty. It is set under the same lock that
            // executeBindings uses to take the bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable DeviceCapabilityVerificationStepViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as dirty. Like bit 0x1, it makes every view rebind on
            // the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (super got 0), so nothing here can request a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together means a setter called mid-pass sets a fresh
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelLoadingText = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;
        com.evtara.media.sdk.viewmodel.components.LottieImageViewModel viewModelLoadingIndicator = null;
        DeviceCapabilityVerificationStepViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
                // A null view model leaves all three sub-models null, and each binder is called
                // with null.
                if (viewModel != null) {
                    // read viewModel.loadingText
                    viewModelLoadingText = viewModel.getLoadingText();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.loadingIndicator
                    viewModelLoadingIndicator = viewModel.getLoadingIndicator();
                }
        }
        // Any of the three bits rebinds all three views. For example, flags 0x2 give 0x2 & 0x7 =
        // 0x2, which is nonzero, so every bind call runs.
        if ((dirtyFlags & 0x7L) != 0) {
            // The checkmark view is driven by the view model's loading indicator. The trailing
            // true is passed unchanged to bindLottieImageView.
            LottieImageViewBinding.bindLottieImageView(this.immersiveEligibilityCapabilityVerificationCheck, viewModelLoadingIndicator, lifecycleOwnerWrapper, true);
            LabelViewModelBinder.bind(this.immersiveEligibilityCapabilityVerificationLoadingText, viewModelLoadingText, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.immersiveEligibilityCapabilityVerificationTitle, viewModelTitle, lifecycleOwnerWrapper);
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
