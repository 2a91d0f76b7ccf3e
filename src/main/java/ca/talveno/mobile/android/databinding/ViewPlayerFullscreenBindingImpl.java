/*
 * Binds the fullscreen player layout, whose views come from an array of root views, to a
 * VideoPlayerFullscreenViewModel and a LifecycleOwnerWrapper. The constructor finds eight views by
 * index, passes six to the parent binding, keeps two text views for itself, and then marks
 * everything dirty. Each setter stores its variable, sets a dirty bit under the instance lock and
 * requests a rebind. executeBindings later takes and clears those bits, reads the button and label
 * sub-models from the view model, and hands each one, with the lifecycle wrapper, to the button or
 * label binder for its view. The fixed styling of the two private text views runs only on a full
 * rebind.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewPlayerFullscreenBindingImpl extends ViewPlayerFullscreenBinding  {

    /**
     * Passed as null to mapBindings, so there are no included layouts and no separate id map for
     * it to consult.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Slot 7 of the bindings array gets the action button, and mboundView6 (slot 6) gets the
     * information button; neither has a public field in the parent.
     */
    @NonNull
    private final android.widget.TextView mboundView7;

    /**
     * Maps the views of all roots into an 8-slot array, indices 0 to 7, and the casts in the
     * private constructor depend on that index order.
     */
    public ViewPlayerFullscreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 is the count of observed local fields, which is why onFieldChange never reports a
     * change; roots[0] becomes the binding's root view.
     */
    private ViewPlayerFullscreenBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag that mapBindings matched on each view once that view has been found.
        this.immersiveOverlayBack.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.playerFullscreenActionableDescription.setTag(null);
        this.playerFullscreenButtonsContainer.setTag(null);
        this.playerFullscreenDescription.setTag(null);
        this.playerFullscreenErrorCode.setTag(null);
        this.playerFullscreenTitle.setTag(null);
        // Records this binding on each root view before the first bind is scheduled.
        setRootTag(roots);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4, so the first
        // executeBindings runs both the sub-model binders and the fixed styling.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only the full-rebind bit is set, but 0x4 passes the 0x7 test in executeBindings, so
        // every view is rebound, and it also passes the 0x4 test that applies corner radius and
        // touch area.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is set, including between a setter call and the next
        // executeBindings; the read uses the same lock as the setters.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 13 and 25 are the only variables in this layout. Any other id returns false and changes
        // nothing.
        boolean variableSet = true;
        // 13: lifecycleOwnerWrapper, 25: viewModel
        if (13 == variableId) {
            // A value of any other type throws ClassCastException here before anything is stored;
            // a null passes the cast and clears the variable.
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.player.common.VideoPlayerFullscreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // The field is written before the bit is set, so if an executeBindings has already taken
        // the flags, 0x1 stays behind and hasPendingBindings stays true until the next pass.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 13, the same id that setVariable routes to this setter.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.player.common.VideoPlayerFullscreenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: if only setViewModel ran since the last pass, the flags are 0x2; 0x2 & 0x7
            // is nonzero, so all seven binders rerun, while 0x2 & 0x4 is zero, so the styling
            // block is skipped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, because no observed local fields are registered; only the
        // setters and invalidateAll trigger rebinds.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter that runs after this point
        // sets its bit again and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.player.common.VideoPlayerFullscreenViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelBackButton = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelInformationButton = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitleLabel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelDescriptionLabel = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelActionableDescriptionLabel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelErrorCodeLabel = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelActionButton = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model every sub-model stays null, and the binders below are
                // still called with those nulls.
                if (viewModel != null) {
                    // read viewModel.backButton
                    viewModelBackButton = viewModel.getBackButton();
                    // read viewModel.informationButton
                    viewModelInformationButton = viewModel.getInformationButton();
                    // read viewModel.titleLabel
                    viewModelTitleLabel = viewModel.getTitleLabel();
                    // read viewModel.descriptionLabel
                    viewModelDescriptionLabel = viewModel.getDescriptionLabel();
                    // read viewModel.actionableDescriptionLabel
                    viewModelActionableDescriptionLabel = viewModel.getActionableDescriptionLabel();
                    // read viewModel.errorCodeLabel
                    viewModelErrorCodeLabel = viewModel.getErrorCodeLabel();
                    // read viewModel.actionButton
                    viewModelActionButton = viewModel.getActionButton();
                }
        }
        // Uses the same 0x7 mask as the read above; even a wrapper-only change (0x1) rebinds every
        // view, because each binder takes the wrapper.
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.immersiveOverlayBack, viewModelBackButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.mboundView6, viewModelInformationButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.mboundView7, viewModelActionButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.playerFullscreenActionableDescription, viewModelActionableDescriptionLabel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.playerFullscreenDescription, viewModelDescriptionLabel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.playerFullscreenErrorCode, viewModelErrorCodeLabel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.playerFullscreenTitle, viewModelTitleLabel, lifecycleOwnerWrapper);
        }
        // Applies a 4.0f corner radius and 26 extra touch space to both private text views, only
        // when 0x4 is set, which happens after construction or invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadiusDp(this.mboundView6, 4.0f);
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindTouchAreaExtraSpaceDp(this.mboundView6, 26);
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadiusDp(this.mboundView7, 4.0f);
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindTouchAreaExtraSpaceDp(this.mboundView7, 26);
        }
    }
    // dirty flags: 0x1 lifecycleOwnerWrapper, 0x2 viewModel, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
