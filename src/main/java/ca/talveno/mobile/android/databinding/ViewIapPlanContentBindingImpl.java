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
 * The view_iap_plan_content binding: a plan row's content, its radio button (the row's selection), logo, name,
 * subtitle, price with its billing cycle, promotional texts, description and what the plan includes.
 */
public class ViewIapPlanContentBindingImpl extends ViewIapPlanContentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.checkButton, 1);
    sViewsWithIds.put(R.id.logo, 2);
    sViewsWithIds.put(R.id.name, 3);
    sViewsWithIds.put(R.id.subtitle, 4);
    sViewsWithIds.put(R.id.billing, 5);
    sViewsWithIds.put(R.id.promotionalText1, 6);
    sViewsWithIds.put(R.id.promotionalText2, 7);
    sViewsWithIds.put(R.id.promotionalText3, 8);
    sViewsWithIds.put(R.id.description, 9);
    sViewsWithIds.put(R.id.inclusion, 10);
    sViewsWithIds.put(R.id.inclusionPrefix, 11);
    sViewsWithIds.put(R.id.inclusionLogo, 12);
    sViewsWithIds.put(R.id.inclusionDescriptionLabel, 13);
  }
  @NonNull
  private final android.view.View mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewIapPlanContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ViewIapPlanContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.TextView) bindings[13]);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.lifecycleOwnerWrapper == variableId) {
      setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.evtara.media.sdk.viewmodel.iap.list.PlanListItemViewModel) variable);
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
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.iap.list.PlanListItemViewModel viewModel) {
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
    com.evtara.media.sdk.viewmodel.iap.list.PlanListItemViewModel viewModel = mViewModel;
    com.dralanor.trikot.viewmodels.ButtonViewModel viewModelCheckButton = null;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelLogo = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelName = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelSubtitle = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelBilling = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelPromotionalText1 = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelPromotionalText2 = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelPromotionalText3 = null;
    com.evtara.media.sdk.viewmodel.components.SportsHtmlLabelViewModel viewModelDescription = null;
    com.evtara.media.sdk.viewmodel.iap.list.PlanListItemInclusionViewModel viewModelInclusion = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelInclusionPrefix = null;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelInclusionLogo = null;
    com.evtara.media.sdk.viewmodel.components.SportsHtmlLabelViewModel viewModelInclusionDescriptionLabel = null;

    // 0x7 is lifecycleOwnerWrapper, viewModel or full invalidation: every binder takes both.
    if ((dirtyFlags & 0x7L) != 0) {
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
      if (viewModel != null) {
        viewModelCheckButton = viewModel.getCheckButton();
        viewModelLogo = viewModel.getLogo();
        viewModelName = viewModel.getName();
        viewModelSubtitle = viewModel.getSubtitle();
        viewModelBilling = viewModel.getBilling();
        viewModelPromotionalText1 = viewModel.getPromotionalText1();
        viewModelPromotionalText2 = viewModel.getPromotionalText2();
        viewModelPromotionalText3 = viewModel.getPromotionalText3();
        viewModelDescription = viewModel.getDescription();
        viewModelInclusion = viewModel.getInclusion();
      }
      if (viewModelInclusion != null) {
        viewModelInclusionPrefix = viewModelInclusion.getPrefix();
        viewModelInclusionLogo = viewModelInclusion.getLogo();
        viewModelInclusionDescriptionLabel = viewModelInclusion.getDescriptionLabel();
      }
      com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.checkButton, viewModelCheckButton, lifecycleOwnerWrapper);
      ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.logo, viewModelLogo, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.name, viewModelName, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.subtitle, viewModelSubtitle, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.billing, viewModelBilling, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.promotionalText1, viewModelPromotionalText1, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.promotionalText2, viewModelPromotionalText2, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.promotionalText3, viewModelPromotionalText3, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.inclusion, viewModelInclusion, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.inclusionPrefix, viewModelInclusionPrefix, lifecycleOwnerWrapper);
      ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.inclusionLogo, viewModelInclusionLogo, lifecycleOwnerWrapper);
      if (lifecycleOwnerWrapper != null) {
        // The description and the inclusion's are HTML labels: TextViewBinding shows them, as the widgets' headers do.
        ca.talveno.mobile.android.binding.TextViewBinding.bind(this.description, viewModelDescription, lifecycleOwnerWrapper);
        ca.talveno.mobile.android.binding.TextViewBinding.bind(this.inclusionDescriptionLabel, viewModelInclusionDescriptionLabel, lifecycleOwnerWrapper);
      }
    }
  }
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidate all
  flag mapping end*/
}
