/*
 * Implements the plan change binding. The constructor maps the view tree into a nine-slot array
 * using two static tables (included layouts and views found by id), then registers the included
 * bindings so they rebind with this one. The variable setters and change callbacks OR bits into
 * mDirtyFlags under synchronized(this) and request a rebind. executeBindings then takes and clears
 * those bits, reads sub-view-models from the plan change view model, and pushes them with the
 * lifecycle wrapper into the four child bindings and the current-plan label. Finally it runs each
 * child's pending bindings in the same pass.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ca.talveno.mobile.android.R;

import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ActivityIapPlanChangeBindingImpl extends ActivityIapPlanChangeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Nine slots: 0 is the root, 1 the container, 2 the current plan title, 3 to 6 the included
    // bindings, and 7 and 8 the views found by id. This must match the size of 9 passed to
    // mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // Layouts included directly under slot 0, the root: the footer goes to slot 5 and the error
    // view to slot 6.
    sIncludes.setIncludes(0, 
        new String[] {"include_iap_plan_selection_footer_shared", "view_retryable_error_generic"},
        new int[] {5, 6},
        new int[] {R.layout.include_iap_plan_selection_footer_shared,
            R.layout.view_retryable_error_generic});
    // Layouts included under slot 1, the container: the header goes to slot 3 and the plan
    // selection to slot 4.
    sIncludes.setIncludes(1, 
        new String[] {"activity_iap_plan_change_header", "include_iap_plan_selection_shared"},
        new int[] {3, 4},
        new int[] {R.layout.activity_iap_plan_change_header,
            R.layout.include_iap_plan_selection_shared});
    // These views are found by resource id instead of a binding tag: appbar goes to slot 7 and the
    // compose toolbar to slot 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 7);
    sViewsWithIds.put(R.id.compose_toolbar, 8);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  /**
   * The footer include has no field on the base type, so it is held here. It still receives the
   * same lifecycle wrapper and view model forwarding as the other includes.
   */
  @Nullable
  private final IncludeIapPlanSelectionFooterSharedBinding footerBinding;
  @NonNull
  private final LinearLayout containerLayout;

  public ActivityIapPlanChangeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root's tree and fills the nine-slot array, which the private
    // constructor then casts slot by slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityIapPlanChangeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The value 3 matches the three local field ids (0 to 2) handled in onFieldChange.
    super(bindingComponent, root, 3
        , (com.google.android.material.appbar.AppBarLayout) bindings[7]
        , (androidx.compose.ui.platform.ComposeView) bindings[8]
        , (android.widget.TextView) bindings[2]
        , (ca.talveno.mobile.android.databinding.ViewRetryableErrorGenericBinding) bindings[6]
        , (ca.talveno.mobile.android.databinding.ActivityIapPlanChangeHeaderBinding) bindings[3]
        , (ca.talveno.mobile.android.databinding.IncludeIapPlanSelectionSharedBinding) bindings[4]
        );
    // Clears the tag that was used to locate this view during mapping, so the view's tag is free
    // afterwards.
    this.currentPlanTitle.setTag(null);
    // Making a binding contained ties it to this parent, so the child's rebind requests go through
    // the parent's pass.
    setContainedBinding(this.error);
    setContainedBinding(this.header);
    setContainedBinding(this.iapPlanSelectionShared);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.footerBinding = (ca.talveno.mobile.android.databinding.IncludeIapPlanSelectionFooterSharedBinding) bindings[5];
    setContainedBinding(this.footerBinding);
    this.containerLayout = (android.widget.LinearLayout) bindings[1];
    this.containerLayout.setTag(null);
    // Tags the root with this binding so a later lookup from the root view finds the existing
    // binding instead of creating a new one.
    setRootTag(root);
    // Marks everything dirty and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing is enough because 0x20 is part of every mask tested in
        // executeBindings (0x38, 0x28 and 0x30), so it forces every block to run. This also
        // replaces the field's initial all-ones value on the first call.
        mDirtyFlags = 0x20L;
    }
    // The children are invalidated too, so a full rebind reaches the included layouts and not just
    // this level.
    header.invalidateAll();
    iapPlanSelectionShared.invalidateAll();
    footerBinding.invalidateAll();
    error.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true at the first sign of pending work, checking this binding's own bits first and
    // then each child in turn.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (header.hasPendingBindings()) {
        return true;
    }
    if (iapPlanSelectionShared.hasPendingBindings()) {
        return true;
    }
    if (footerBinding.hasPendingBindings()) {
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
    // These ids are the same ones passed to notifyPropertyChanged in the two setters. Any other id
    // returns false, meaning the variable is not part of this layout.
    if (13 == variableId) {
      setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
    }
    else if (25 == variableId) {
      setViewModel((com.evtara.media.sdk.viewmodel.iap.change.IAPPlanChangeViewModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    // Setting only bit 0x8 makes the label block (mask 0x38) and the wrapper forwarding block
    // (mask 0x28) run, but not the view model block (mask 0x30).
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.iap.change.IAPPlanChangeViewModel ViewModel) {
    // Setting only bit 0x10 re-runs the label block (0x38) and the sub-view-model block (0x30),
    // but the wrapper forwarding (0x28) is skipped.
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The same lifecycle owner is forwarded to all four children, so each included layout observes
    // with the owner this binding uses.
    super.setLifecycleOwner(lifecycleOwner);
    this.header.setLifecycleOwner(lifecycleOwner);
    this.iapPlanSelectionShared.setLifecycleOwner(lifecycleOwner);
    this.footerBinding.setLifecycleOwner(lifecycleOwner);
    this.error.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot an observed object was registered under: 0 is plan selection, 1 the
    // header and 2 the error binding. Returning true tells the base class a rebind is needed.
    switch (localFieldId) {
        case 0 :
            return onChangePlanSelection((ca.talveno.mobile.android.databinding.IncludeIapPlanSelectionSharedBinding) object, fieldId);
        case 1 :
            return onChangeHeader((ca.talveno.mobile.android.databinding.ActivityIapPlanChangeHeaderBinding) object, fieldId);
        case 2 :
            return onChangeError((ca.talveno.mobile.android.databinding.ViewRetryableErrorGenericBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangePlanSelection(ca.talveno.mobile.android.databinding.IncludeIapPlanSelectionSharedBinding PlanSelection, int fieldId) {
    // Only field id 0 sets the bit and reports a change. Any other field id from the child returns
    // false and leaves the flags untouched.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHeader(ca.talveno.mobile.android.databinding.ActivityIapPlanChangeHeaderBinding Header, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeError(ca.talveno.mobile.android.databinding.ViewRetryableErrorGenericBinding Error, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so a setter running during this pass sets
    // fresh bits and schedules another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Both fields are read into locals once, so every step of this pass uses the same pair of
    // values even if a setter runs meanwhile.
    com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    com.evtara.media.sdk.viewmodel.iap.change.IAPPlanChangeViewModel viewModel = mViewModel;
    com.evtara.media.sdk.viewmodel.components.RetryableErrorViewModel viewModelError = null;
    com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionFooterViewModel viewModelPlanSelectionFooter = null;
    com.evtara.media.sdk.viewmodel.iap.change.IAPPlanChangeHeaderViewModel viewModelChangePlanHeaderViewModel = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelCurrentPlanLabel = null;
    com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionViewModel viewModelPlanSelectionViewModel = null;

    // Mask 0x38 covers the wrapper, the view model and invalidate all, because the label binding
    // depends on both variables.
    if ((dirtyFlags & 0x38L) != 0) {

        // When the view model is null, the label stays null and the label binder is still called
        // with null.
        if (viewModel != null) {
            // read viewModel.currentPlanLabel
            viewModelCurrentPlanLabel = viewModel.getCurrentPlanLabel();
        }

        // Mask 0x30 covers the view model and invalidate all. The sub-view-models depend only on
        // the view model, so a wrapper-only change skips this block.
        if ((dirtyFlags & 0x30L) != 0) {

            if (viewModel != null) {
                // read viewModel.retryableError
                viewModelError = viewModel.getRetryableError();
                // read viewModel.planSelectionViewModel
                viewModelPlanSelectionViewModel = viewModel.getPlanSelectionViewModel();
                // read viewModel.changePlanHeaderViewModel
                viewModelChangePlanHeaderViewModel = viewModel.getChangePlanHeaderViewModel();
            }

            // The footer is read from the plan selection view model, so if either that or the top
            // view model is null, the footer receives null.
            if (viewModelPlanSelectionViewModel != null) {
                // read viewModel.planSelectionViewModel.planSelectionFooter
                viewModelPlanSelectionFooter = viewModelPlanSelectionViewModel.getPlanSelectionFooter();
            }
        }
    }
    if ((dirtyFlags & 0x38L) != 0) {
        LabelViewModelBinder.bind(this.currentPlanTitle, viewModelCurrentPlanLabel, lifecycleOwnerWrapper);
    }
    // Mask 0x28 means the wrapper changed or everything was invalidated. All four children get the
    // same wrapper.
    if ((dirtyFlags & 0x28L) != 0) {
        this.error.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        this.header.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        this.iapPlanSelectionShared.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        this.footerBinding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
    }
    if ((dirtyFlags & 0x30L) != 0) {
        this.error.setViewModel(viewModelError);
        this.header.setViewModel(viewModelChangePlanHeaderViewModel);
        this.iapPlanSelectionShared.setViewModel(viewModelPlanSelectionViewModel);
        this.footerBinding.setViewModel(viewModelPlanSelectionFooter);
    }
    // Runs each child's pending bindings now, in the order header, plan selection, footer, error.
    // The values just set therefore appear within this pass rather than in a later one.
    executeBindingsOn(header);
    executeBindingsOn(iapPlanSelectionShared);
    executeBindingsOn(footerBinding);
    executeBindingsOn(error);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): planSelection
      flag 1 (0x2L): header
      flag 2 (0x4L): error
      flag 3 (0x8L): lifecycleOwnerWrapper
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): invalidate all
    flag mapping end*/
}
