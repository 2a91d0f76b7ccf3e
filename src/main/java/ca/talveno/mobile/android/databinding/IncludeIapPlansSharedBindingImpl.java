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
 * The include_iap_plans_shared binding: the plan screens' shared part, its title and subtitle, the plan collections'
 * tabs, the plans' loading and the plans of the selected collection (the screen's adapter gives each kind of row its
 * layout).
 */
public class IncludeIapPlansSharedBindingImpl extends IncludeIapPlansSharedBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.titleLabel, 1);
    sViewsWithIds.put(R.id.subtitleLabel, 2);
    sViewsWithIds.put(R.id.planCollectionTabs, 3);
    sViewsWithIds.put(R.id.loadingPlans, 4);
    sViewsWithIds.put(R.id.plans, 5);
  }
  @NonNull
  private final android.view.View mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public IncludeIapPlansSharedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private IncludeIapPlansSharedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (ca.talveno.mobile.android.common.view.DynamicTabTabLayout) bindings[3]
        , (android.widget.ProgressBar) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]);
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
      setViewModel((com.evtara.media.sdk.viewmodel.iap.BaseIAPPlanViewModel) variable);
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
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.iap.BaseIAPPlanViewModel viewModel) {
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
    com.evtara.media.sdk.viewmodel.iap.BaseIAPPlanViewModel viewModel = mViewModel;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitleLabel = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelSubtitleLabel = null;
    com.evtara.media.sdk.viewmodel.components.TabListViewModel viewModelPlanCollectionTabs = null;
    com.evtara.media.sdk.viewmodel.components.LoadingViewModel viewModelLoadingPlans = null;
    com.dralanor.trikot.viewmodels.ListViewModel viewModelPlans = null;

    // 0x7 is lifecycleOwnerWrapper, viewModel or full invalidation: every binder takes both.
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        viewModelTitleLabel = viewModel.getTitleLabel();
        viewModelSubtitleLabel = viewModel.getSubtitleLabel();
        viewModelPlanCollectionTabs = viewModel.getPlanCollectionTabs();
        viewModelLoadingPlans = viewModel.getLoadingPlans();
        viewModelPlans = viewModel.getPlans();
      }
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.titleLabel, viewModelTitleLabel, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.subtitleLabel, viewModelSubtitleLabel, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.loadingPlans, viewModelLoadingPlans, lifecycleOwnerWrapper);
      if (lifecycleOwnerWrapper != null && viewModelPlanCollectionTabs != null) {
        ca.talveno.mobile.android.binding.DynamicTabTabLayoutBindingKt.bindTabLayout(this.planCollectionTabs, viewModelPlanCollectionTabs, lifecycleOwnerWrapper, true);
      }
      if (lifecycleOwnerWrapper != null) {
        ca.talveno.mobile.android.common.binding.ListBinding.bindList(this.plans, viewModelPlans, lifecycleOwnerWrapper);
      }
    }
  }
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidate all
  flag mapping end*/
}
