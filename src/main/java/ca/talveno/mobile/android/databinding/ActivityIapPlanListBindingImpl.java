/*
 * Binds an IAPPlanListViewModel to the cancel link, the next button, a legal text label and two
 * included layouts, one for shared plan content and one for a retryable error. mDirtyFlags uses
 * bits 0 and 1 for changes reported by the included bindings, bits 2 and 3 for the two variables,
 * and bit 4 for a full invalidation. executeBindings reads the button and label sub-models, binds
 * the views this class owns, passes the variables down to both included bindings, and then runs
 * their pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each reach the
 * two included bindings as well as this one.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.components.RetryableErrorViewModel;
import com.evtara.media.sdk.viewmodel.iap.list.IAPPlanListViewModel;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ActivityIapPlanListBindingImpl extends ActivityIapPlanListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all; the first argument of setIncludes is the parent slot, so the error
        // layout is included under the root (slot 0) into slot 6, and the shared plans layout is
        // included under mboundView1 into slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"view_retryable_error_generic"},
            new int[] {6},
            new int[] { ca.talveno.mobile.android.R.layout.view_retryable_error_generic});
        sIncludes.setIncludes(1, 
            new String[] {"include_iap_plans_shared"},
            new int[] {5},
            new int[] { ca.talveno.mobile.android.R.layout.include_iap_plans_shared});
        sViewsWithIds = new android.util.SparseIntArray();
        // The app bar and the compose toolbar have no binding tag, so they are found by id and
        // placed in slots 7 and 8.
        sViewsWithIds.put(R.id.appbar, 7);
        sViewsWithIds.put(R.id.compose_toolbar, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivityIapPlanListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityIapPlanListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives slot 0 to iapPlans and slot 1 to error, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (androidx.compose.ui.platform.ComposeView) bindings[8]
            , (ViewRetryableErrorGenericBinding) bindings[6]
            , (IncludeIapPlansSharedBinding) bindings[5]
            , (android.widget.Button) bindings[2]
            );
        this.cancelPlan.setTag(null);
        // Registers each included binding as contained by this one, so its rebind requests are
        // routed through this binding.
        setContainedBinding(this.error);
        setContainedBinding(this.iapPlans);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.nextButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Besides setting the full-bind bit, this invalidates both included bindings so
                // they rebind everything too.
                mDirtyFlags = 0x10L;
        }
        iapPlans.invalidateAll();
        error.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts as pending here.
        if (iapPlans.hasPendingBindings()) {
            return true;
        }
        if (error.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((IAPPlanListViewModel) variable);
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
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable IAPPlanListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both included bindings are given the same owner, so anything they observe follows the
        // screen's lifecycle.
        iapPlans.setLifecycleOwner(lifecycleOwner);
        error.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIapPlans((IncludeIapPlansSharedBinding) object, fieldId);
            case 1 :
                return onChangeError((ViewRetryableErrorGenericBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIapPlans(IncludeIapPlansSharedBinding iapPlans, int fieldId) {
        // Only fieldId 0 marks the included binding's bit; any other id is ignored and false is
        // returned.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeError(ViewRetryableErrorGenericBinding error, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        IAPPlanListViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelCancelPlanButton = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelLegalDescription = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelNextButton = null;
        RetryableErrorViewModel viewModelErrorRetryableError = null;

        // 0x1c is 0x4 (wrapper), 0x8 (view model) and 0x10 (full); a change reported only by an
        // included binding (0x1 or 0x2) does not cause the sub-models to be read again here.
        if ((dirtyFlags & 0x1cL) != 0) {



                if (viewModel != null) {
                    // read viewModel.cancelPlanButton
                    viewModelCancelPlanButton = viewModel.getCancelPlanButton();
                    // read viewModel.legalDescription
                    viewModelLegalDescription = viewModel.getLegalDescription();
                    // read viewModel.nextButton
                    viewModelNextButton = viewModel.getNextButton();
                }


                // The retryable error is read only when the view model or the full bit (0x18) is
                // set, which is the same mask under which it is later passed to the error binding.
                if ((dirtyFlags & 0x18L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.retryableError
                            viewModelErrorRetryableError = viewModel.getRetryableError();
                        }
                }
        }
        // The underline is applied only on a full invalidation, that is, from the constructor or a
        // later invalidateAll call.
        if ((dirtyFlags & 0x10L) != 0) {

            ca.talveno.mobile.android.binding.TextViewBinding.bindUnderlined(this.cancelPlan, true);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.cancelPlan, viewModelCancelPlanButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView4, viewModelLegalDescription, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.nextButton, viewModelNextButton, lifecycleOwnerWrapper);
        }
        // 0x14 is the wrapper bit or the full bit; after a wrapper-only change, both included
        // bindings receive the new wrapper without getting their view models again.
        if ((dirtyFlags & 0x14L) != 0) {

            this.error.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.iapPlans.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.error.setViewModel(viewModelErrorRetryableError);
            // The plans binding receives the whole list view model, while the error binding
            // receives only its retryable error sub-model, which is null when the view model is
            // null.
            this.iapPlans.setViewModel(viewModel);
        }
        // Runs after the variables are passed down, so both included bindings bind the values set
        // above within this same pass.
        executeBindingsOn(iapPlans);
        executeBindingsOn(error);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iapPlans
        flag 1 (0x2L): error
        flag 2 (0x4L): lifecycleOwnerWrapper
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
