/*
 * Implements the auto-error layout binding, pushing four parts of the error step view model into
 * the title, description, retry and close views. Setter calls and invalidateAll set bits in a mask
 * under the object's lock and request a rebind. executeBindings takes and clears that mask, reads
 * title, description, retry and close from the view model, and passes each with the lifecycle
 * wrapper to its binder. The mask starts fully set and the constructor invalidates, so a first
 * binding pass is always pending after construction.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtara.media.sdk.viewmodel.featuredialog.steps.auto.error.AutoErrorVerificationStepViewModel;

public class LayoutImmersiveEligibilityAutoErrorBindingImpl extends LayoutImmersiveEligibilityAutoErrorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public LayoutImmersiveEligibilityAutoErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Four views are looked up from the root; the constructor below depends on their slot
        // order.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private LayoutImmersiveEligibilityAutoErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , 0
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (TextView) bindings[1]
            , (ca.talveno.mobile.android.common.view.LoadingButton) bindings[2]
            , (TextView) bindings[0]
            );
        this.immersiveEligibilityAutoErrorCloseButton.setTag(null);
        this.immersiveEligibilityAutoErrorDescription.setTag(null);
        this.immersiveEligibilityAutoErrorRetryButton.setTag(null);
        this.immersiveEligibilityAutoErrorTitle.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 or 0x2 bits, which does not change the outcome
                // because every check below uses the 0x7 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the lifecycle wrapper and 25 the view model; these must stay in step with the
        // notifyPropertyChanged ids.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((AutoErrorVerificationStepViewModel) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable AutoErrorVerificationStepViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks only the view model bit, but since all four views share the 0x7 check, a new
            // view model rebinds every view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so this always reports that no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reset inside the lock so a setter running at the same time as this pass leaves its
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.featuredialog.steps.auto.error.AutoErrorVerificationStepViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelRetry = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelClose = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelDescription = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // A null view model leaves all four parts null, and each binder below is still
                // called with null.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                    // read viewModel.retry
                    viewModelRetry = viewModel.getRetry();
                    // read viewModel.close
                    viewModelClose = viewModel.getClose();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.immersiveEligibilityAutoErrorCloseButton, viewModelClose, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.immersiveEligibilityAutoErrorDescription, viewModelDescription, lifecycleOwnerWrapper);
            // The retry button goes through the app's loading-button text helper rather than the
            // shared button binder used for close.
            ca.talveno.mobile.android.binding.LoadingButtonBinding.bindLoadingButtonText(this.immersiveEligibilityAutoErrorRetryButton, viewModelRetry, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.immersiveEligibilityAutoErrorTitle, viewModelTitle, lifecycleOwnerWrapper);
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
