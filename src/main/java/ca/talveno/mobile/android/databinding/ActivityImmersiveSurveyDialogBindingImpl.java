/*
 * Binds the survey dialog layout, which has no included layouts and no observed fields. The two
 * setters store the survey view model and the lifecycle owner wrapper, mark a dirty bit and
 * request a rebind. executeBindings then reads six child view models from the survey view model
 * and hands each, with the wrapper, to a label, button or image binder for its view. Constant
 * styling, meaning the content's corner radius and the underline on the learn-more text, is
 * applied only on full invalidation.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityImmersiveSurveyDialogBindingImpl extends ActivityImmersiveSurveyDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, the mapping needs only the id table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The background is located by view id into slot 8; the views in slots 0 to 7 are located
        // by their binding tags.
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.background, 8);
    }

    public ActivityImmersiveSurveyDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 container, 1 content, 2 logo, 3 description, 4 sub-description, 5 start, 6
        // snooze, 7 learn more, 8 background.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityImmersiveSurveyDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing here is observed, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags on the eight tag-located views; the background was located by id
        // and is left alone.
        this.description.setTag(null);
        this.dialogContainer.setTag(null);
        this.dialogContent.setTag(null);
        this.learnMore.setTag(null);
        this.logo.setTag(null);
        this.snoozeButton.setTag(null);
        this.startButton.setTag(null);
        this.subDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 passes both mask 0x7 and mask 0x4, so one full invalidation rebinds the
                // six views and reapplies the corner radius and underline.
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
        // The ids 13 and 25 must match the notifyPropertyChanged calls below. An unknown id
        // returns false.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.survey.SurveyDialogViewModel) variable);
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
            // Bit 0x1 marks the wrapper. Every binder call takes the wrapper, so mask 0x7 reruns
            // all six.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.survey.SurveyDialogViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model. Example: with flags 0x2, 0x2 & 0x7 = 0x2, so the
            // binders rerun, while 0x2 & 0x4 = 0, so the corner radius and underline are not
            // reapplied.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is nothing to dispatch, and every id returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock, so a setter called during this pass sets new bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.survey.SurveyDialogViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelDescription = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelDismissButton = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelLogo = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelSnoozeButton = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelStartButton = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelSubDescription = null;

        // Mask 0x7 is any of the three bits. With a null view model all six stay null, and each
        // binder receives null for its view.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                    // read viewModel.dismissButton
                    viewModelDismissButton = viewModel.getDismissButton();
                    // read viewModel.logo
                    viewModelLogo = viewModel.getLogo();
                    // read viewModel.snoozeButton
                    viewModelSnoozeButton = viewModel.getSnoozeButton();
                    // read viewModel.startButton
                    viewModelStartButton = viewModel.getStartButton();
                    // read viewModel.subDescription
                    viewModelSubDescription = viewModel.getSubDescription();
                }
        }
        // This block tests the same mask as the reads above, so the binders always run with the
        // values just read.
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.description, viewModelDescription, lifecycleOwnerWrapper);
            // The dismiss button's view model drives the learn-more text view.
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.learnMore, viewModelDismissButton, lifecycleOwnerWrapper);
            ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.logo, viewModelLogo, lifecycleOwnerWrapper, true);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.snoozeButton, viewModelSnoozeButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.startButton, viewModelStartButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.subDescription, viewModelSubDescription, lifecycleOwnerWrapper);
        }
        // The corner radius comes from a dimension resource and the underline is a fixed true.
        // Neither depends on the variables, so both run only on full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.dialogContent, this.dialogContent.getResources().getDimension(ca.talveno.mobile.android.R.dimen.eligibility_dialog_corner_radius));
            ca.talveno.mobile.android.binding.TextViewBinding.bindUnderlined(this.learnMore, true);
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
