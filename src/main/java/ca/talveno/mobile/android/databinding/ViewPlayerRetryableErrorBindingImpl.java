/*
 * Implements the retryable error binding for a layout inflated as an array of root views. The
 * constructor maps five tagged views, hands them to the parent, clears their tags and marks
 * everything dirty. The two setters store the lifecycle owner wrapper or the error view model, set
 * a bit and request a rebind. executeBindings snapshots and clears the bits, reads three labels
 * and two buttons from the view model, and binds each to its view. It sets the learn more corner
 * radius only on a full invalidation.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewPlayerRetryableErrorBindingImpl extends ViewPlayerRetryableErrorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This is null because every view is found through its binding tag, so no view needs mapping
     * by id alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ViewPlayerRetryableErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The array has 5 slots, one per bound view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private ViewPlayerRetryableErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slots run opposite to field order: the close image is slot 0 and learnMore is slot 4.
        super(bindingComponent, roots[0], 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[0]
            );
        // The mapping tags are cleared from all five views before setRootTag tags the roots with
        // this binding.
        this.learnMore.setTag(null);
        this.playerRetryableErrorCode.setTag(null);
        this.playerRetryableErrorDescription.setTag(null);
        this.playerRetryableErrorTitle.setTag(null);
        this.playerRetryabledErrorClose.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 triggers every block in executeBindings, including the corner
                // radius, so nothing is lost by overwriting other bits.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This returns true from the moment a setter or invalidateAll runs until executeBindings
        // clears the flags.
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
        // Id 13 is the lifecycle owner and id 25 is the view model. Other ids return false.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            // The cast fails with ClassCastException if an object of another type is passed under
            // id 25.
            setViewModel((com.evtara.media.sdk.viewmodel.player.common.retryable.VideoPlayerRetryableErrorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        // Bit 0x1 marks the lifecycle owner wrapper. A change to it alone reruns all five binder
        // calls.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.player.common.retryable.VideoPlayerRetryableErrorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one lock lets a setter called during binding queue a fresh
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.player.common.retryable.VideoPlayerRetryableErrorViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelDescriptionLabel = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelCloseButton = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelErrorCodeLabel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitleLabel = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelLearnMoreButton = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // All five values are read together. If the view model is null, every one stays
                // null and each binder receives null.
                if (viewModel != null) {
                    // read viewModel.descriptionLabel
                    viewModelDescriptionLabel = viewModel.getDescriptionLabel();
                    // read viewModel.closeButton
                    viewModelCloseButton = viewModel.getCloseButton();
                    // read viewModel.errorCodeLabel
                    viewModelErrorCodeLabel = viewModel.getErrorCodeLabel();
                    // read viewModel.titleLabel
                    viewModelTitleLabel = viewModel.getTitleLabel();
                    // read viewModel.learnMoreButton
                    viewModelLearnMoreButton = viewModel.getLearnMoreButton();
                }
        }
        // The 4dp radius depends on no variable, so it is set only on the first pass or after
        // invalidateAll. It comes before the 0x7 block, so on that pass the radius is applied
        // before the button binder touches the same view.
        if ((dirtyFlags & 0x4L) != 0) {

            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadiusDp(this.learnMore, 4f);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Text views showing labels use LabelViewModelBinder, while learnMore and the close
            // image use ButtonViewModelBinder. All of them receive the same lifecycle owner
            // wrapper.
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.learnMore, viewModelLearnMoreButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.playerRetryableErrorCode, viewModelErrorCodeLabel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.playerRetryableErrorDescription, viewModelDescriptionLabel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.playerRetryableErrorTitle, viewModelTitleLabel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.playerRetryabledErrorClose, viewModelCloseButton, lifecycleOwnerWrapper);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
