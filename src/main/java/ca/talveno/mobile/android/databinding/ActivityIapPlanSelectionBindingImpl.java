/*
 * Binds the plan-selection screen layout. The layout holds three included sub-layouts (a shared
 * selection section, a footer and a retryable error view), plus an app bar and a toolbar view.
 * Each setter stores its variable, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later copies and clears those bits, pushes the lifecycle wrapper and the
 * view-model parts down into the three child bindings, and then runs each child's own bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner likewise fan out to all three children,
 * so callers drive only this binding.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ca.talveno.mobile.android.R;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ActivityIapPlanSelectionBindingImpl extends ActivityIapPlanSelectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The bindings array has seven slots: 0 is the root, 1 the inner ConstraintLayout, 2 to 4
        // the included layouts, and 5 and 6 the views mapped by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Two includes sit directly under slot 0 and land in slots 3 (footer) and 4 (error); the
        // shared section is included inside slot 1 and lands in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"include_iap_plan_selection_footer_shared", "view_retryable_error_generic"},
            new int[] {3, 4},
            new int[] {R.layout.include_iap_plan_selection_footer_shared,
			 R.layout.view_retryable_error_generic}
        );
        sIncludes.setIncludes(1, 
            new String[] {"include_iap_plan_selection_shared"},
            new int[] {2},
            new int[] {R.layout.include_iap_plan_selection_shared});
        // These views have ids but no bindings of their own; they fill the slots the constructor
        // casts to AppBarLayout and ComposeView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.compose_toolbar, 6);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final IncludeIapPlanSelectionFooterSharedBinding planSelectionFooterBinding;
    @NonNull
    private final ConstraintLayout contentLayout;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityIapPlanSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityIapPlanSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two ids onFieldChange handles: 0 for the shared
        // section and 1 for the error include.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (androidx.compose.ui.platform.ComposeView) bindings[6]
            , (ViewRetryableErrorGenericBinding) bindings[4]
            , (IncludeIapPlanSelectionSharedBinding) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.planSelectionFooterBinding = (IncludeIapPlanSelectionFooterSharedBinding) bindings[3];
        // The footer is registered as a contained binding like the other two includes, but it is
        // held in a private field because the base class exposes only the error and shared
        // includes.
        setContainedBinding(this.planSelectionFooterBinding);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        setContainedBinding(this.error);
        setContainedBinding(this.iapPlanSelectionShared);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x10 is the invalidate-all bit, and both masks in executeBindings (0x18 and 0x14)
        // include it, so a full invalidation re-pushes the wrapper and every view-model part.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        iapPlanSelectionShared.invalidateAll();
        planSelectionFooterBinding.invalidateAll();
        error.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit, or else if the shared section,
     * footer or error child does, returning on the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (iapPlanSelectionShared.hasPendingBindings()) {
            return true;
        }
        if (planSelectionFooterBinding.hasPendingBindings()) {
            return true;
        }
        if (error.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        iapPlanSelectionShared.setLifecycleOwner(lifecycleOwner);
        planSelectionFooterBinding.setLifecycleOwner(lifecycleOwner);
        error.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * 13 is the id setLifecycleOwnerWrapper reports through notifyPropertyChanged and 25 the id
     * setViewModel reports; any other id stores nothing and returns false. A value of the wrong
     * type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // 0x4 falls only inside the 0x14 mask in executeBindings, so changing just the wrapper
            // re-pushes the wrapper but not the view models.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * A change with field id 0 in the shared section sets bit 0x1, and in the error child bit 0x2;
     * both return true, and every other case returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIapPlanSelectionShared((IncludeIapPlanSelectionSharedBinding) object, fieldId);
            case 1 :
                return onChangeError((ViewRetryableErrorGenericBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIapPlanSelectionShared(IncludeIapPlanSelectionSharedBinding iapPlanSelectionShared, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeError(ViewRetryableErrorGenericBinding Error, int fieldId) {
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
            // The bits are copied and reset under the lock, so a setter that runs during this pass
            // sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionViewModel viewModel = mViewModel;
        com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionFooterViewModel planSelectionFooterViewModel = null;
        com.evtara.media.sdk.viewmodel.components.RetryableErrorViewModel retryableErrorViewModel = null;

        // Example: after setViewModel alone the flags are 0x8. 0x8 & 0x18 is nonzero, so the
        // footer and error parts are read, while 0x8 & 0x14 is zero, so the wrapper step below is
        // skipped. A null viewModel leaves both parts null, and the children then receive null.
        if ((dirtyFlags & 0x18L) != 0) {
            if (viewModel != null) {
                // read viewModel.planSelectionFooter
                planSelectionFooterViewModel = viewModel.getPlanSelectionFooter();
                // read viewModel.retryableError
                retryableErrorViewModel = viewModel.getRetryableError();
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.error.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.iapPlanSelectionShared.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.planSelectionFooterBinding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The error child and the footer each receive one part of the view model, while the
            // shared section receives the whole viewModel.
            this.error.setViewModel(retryableErrorViewModel);
            this.iapPlanSelectionShared.setViewModel(viewModel);
            this.planSelectionFooterBinding.setViewModel(planSelectionFooterViewModel);
        }
        // Children run their pending bindings right after their variables are set, within the same
        // pass.
        executeBindingsOn(iapPlanSelectionShared);
        executeBindingsOn(planSelectionFooterBinding);
        executeBindingsOn(error);
    }
    /* flag mapping
        flag 0 (0x1L): iapPlanSelectionShared
        flag 1 (0x2L): error
        flag 2 (0x4L): lifecycleOwnerWrapper
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
