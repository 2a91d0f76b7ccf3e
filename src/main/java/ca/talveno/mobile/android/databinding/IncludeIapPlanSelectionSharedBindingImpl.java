package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.BR;
import ca.talveno.mobile.android.R;

/**
 * The include_iap_plan_selection_shared binding: under the plans include (which the screens bind themselves, with
 * their own view model), the plan selection's confirmation box and its label, the terms and privacy links, the legal
 * text and the subscribe button.
 */
public class IncludeIapPlanSelectionSharedBindingImpl extends IncludeIapPlanSelectionSharedBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
  static {
    sIncludes.setIncludes(0, new String[] {"include_iap_plans_shared"},
        new int[] {1},
        new int[] {R.layout.include_iap_plans_shared});
  }
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.confirmCheckbox, 2);
    sViewsWithIds.put(R.id.checkBoxLabel, 3);
    sViewsWithIds.put(R.id.termsButton, 4);
    sViewsWithIds.put(R.id.privacyButton, 5);
    sViewsWithIds.put(R.id.legalDescription, 6);
    sViewsWithIds.put(R.id.subscribeButton, 7);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public IncludeIapPlanSelectionSharedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private IncludeIapPlanSelectionSharedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ca.talveno.mobile.android.databinding.IncludeIapPlansSharedBinding) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (ca.talveno.mobile.android.common.view.LoadingButton) bindings[7]);
    ((View) bindings[0]).setTag(null);
    setContainedBinding(this.iapPlans);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    iapPlans.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (iapPlans.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.lifecycleOwnerWrapper == variableId) {
      setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionViewModel) variable);
    }
    else {
      return false;
    }
    return true;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = lifecycleOwnerWrapper;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.lifecycleOwnerWrapper);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionViewModel viewModel = mViewModel;
    com.dralanor.trikot.viewmodels.ButtonViewModel viewModelConfirmCheckbox = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelCheckBoxLabel = null;
    com.dralanor.trikot.viewmodels.ButtonViewModel viewModelTermsButton = null;
    com.dralanor.trikot.viewmodels.ButtonViewModel viewModelPrivacyButton = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelLegalDescription = null;
    com.evtara.media.sdk.viewmodel.components.LoadingButtonViewModel viewModelSubscribeButton = null;

    // 0x7 is lifecycleOwnerWrapper, viewModel or full invalidation: every binder takes both.
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        viewModelConfirmCheckbox = viewModel.getConfirmCheckbox();
        viewModelCheckBoxLabel = viewModel.getCheckBoxLabel();
        viewModelTermsButton = viewModel.getTermsButton();
        viewModelPrivacyButton = viewModel.getPrivacyButton();
        viewModelLegalDescription = viewModel.getLegalDescription();
        viewModelSubscribeButton = viewModel.getSubscribeButton();
      }
      com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.confirmCheckbox, viewModelConfirmCheckbox, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.checkBoxLabel, viewModelCheckBoxLabel, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.termsButton, viewModelTermsButton, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.privacyButton, viewModelPrivacyButton, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.legalDescription, viewModelLegalDescription, lifecycleOwnerWrapper);
      if (lifecycleOwnerWrapper != null) {
        ca.talveno.mobile.android.binding.LoadingButtonBinding.bindLoadingButtonText(this.subscribeButton, viewModelSubscribeButton, lifecycleOwnerWrapper);
      }
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindAction(this.subscribeButton, viewModelSubscribeButton, lifecycleOwnerWrapper);
    }
    executeBindingsOn(iapPlans);
  }
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidate all
  flag mapping end*/
}
