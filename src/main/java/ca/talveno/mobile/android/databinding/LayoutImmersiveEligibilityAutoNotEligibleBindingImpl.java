/*
 * Binds an AutoNotEligibleVerificationStepViewModel and a LifecycleOwnerWrapper to four views: a
 * title, a description, a more-information view and a close button. Each setter stores its value,
 * raises one bit in mDirtyFlags and asks for a rebind. executeBindings then copies and clears
 * those bits, reads the four sub-models from the view model and passes each one to a label or
 * button binder along with the wrapper. The constructor calls invalidateAll, so the first pass
 * binds every view even if no variable was ever set.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtara.media.sdk.viewmodel.featuredialog.steps.auto.noteligible.AutoNotEligibleVerificationStepViewModel;
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;

public class LayoutImmersiveEligibilityAutoNotEligibleBindingImpl extends LayoutImmersiveEligibilityAutoNotEligibleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public LayoutImmersiveEligibilityAutoNotEligibleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings walks the root views and fills a four-slot array using the binding tags in
        // the layout. Nothing is included and no view is looked up by id, so both lookup tables
        // are null.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private LayoutImmersiveEligibilityAutoNotEligibleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 0 is the title, 1 the description, 2 the more-information view and 3 the close
        // button. The more-information slot is a TextView, yet executeBindings binds it with the
        // button binder.
        super(bindingComponent, roots[0]
            , 0
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[0]
            );
        this.immersiveEligibilityAutoNotEligibleCloseButton.setTag(null);
        this.immersiveEligibilityAutoNotEligibleDescription.setTag(null);
        this.immersiveEligibilityAutoNotEligibleMoreInformation.setTag(null);
        this.immersiveEligibilityAutoNotEligibleTitle.setTag(null);
        // Tags the root views with this binding, so the binding can later be found from its views.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x4 alone is enough, because executeBindings
                // tests the whole 0x7 mask.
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
        // 13 and 25 must match the ids the setters pass to notifyPropertyChanged. An unknown id
        // returns false and changes nothing.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((AutoNotEligibleVerificationStepViewModel) variable);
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
            // Bit 0x1 marks the wrapper as dirty. This lock pairs with the one in executeBindings,
            // so a bit raised during a pass is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners on this binding, then schedules the pass that ends in
        // executeBindings.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable AutoNotEligibleVerificationStepViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Super was given zero local fields, so no observable is tracked and no change can request
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and clear happen under the lock. A setter called while views are being
            // bound raises its bit again and triggers a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelDescription = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelClose = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelMoreInformation = null;
        AutoNotEligibleVerificationStepViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
                // With a null view model, all four sub-models stay null and the binders below
                // receive null.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                    // read viewModel.close
                    viewModelClose = viewModel.getClose();
                    // read viewModel.moreInformation
                    viewModelMoreInformation = viewModel.getMoreInformation();
                }
        }
        // This uses the same 0x7 mask, so any bit rebinds all four views. For example, after
        // setLifecycleOwnerWrapper the flags are 0x1; 0x1 & 0x7 is nonzero, so the view model is
        // read again and every view is bound again.
        if ((dirtyFlags & 0x7L) != 0) {
            ButtonViewModelBinder.bind(this.immersiveEligibilityAutoNotEligibleCloseButton, viewModelClose, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.immersiveEligibilityAutoNotEligibleDescription, viewModelDescription, lifecycleOwnerWrapper);
            ButtonViewModelBinder.bind(this.immersiveEligibilityAutoNotEligibleMoreInformation, viewModelMoreInformation, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.immersiveEligibilityAutoNotEligibleTitle, viewModelTitle, lifecycleOwnerWrapper);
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
