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
 * The view_iap_plan_separator binding: the row between two plans of a plan list, its conjunction.
 */
public class ViewIapPlanSeparatorBindingImpl extends ViewIapPlanSeparatorBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.conjunctionLabel, 1);
  }
  @NonNull
  private final android.view.View mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewIapPlanSeparatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ViewIapPlanSeparatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]);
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
      setViewModel((com.evtara.media.sdk.viewmodel.iap.list.PlanListItemSeparatorViewModel) variable);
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
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.iap.list.PlanListItemSeparatorViewModel viewModel) {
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
    com.evtara.media.sdk.viewmodel.iap.list.PlanListItemSeparatorViewModel viewModel = mViewModel;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelConjunctionLabel = null;

    // 0x7 is lifecycleOwnerWrapper, viewModel or full invalidation: every binder takes both.
    if ((dirtyFlags & 0x7L) != 0) {
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
      if (viewModel != null) {
        viewModelConjunctionLabel = viewModel.getConjunctionLabel();
      }
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.conjunctionLabel, viewModelConjunctionLabel, lifecycleOwnerWrapper);
    }
  }
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidate all
  flag mapping end*/
}
