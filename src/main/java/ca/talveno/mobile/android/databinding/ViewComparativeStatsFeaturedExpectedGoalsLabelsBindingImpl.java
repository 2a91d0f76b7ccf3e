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
 * One team's expected goals lines: the total, from open play and from set plays.
 */
public class ViewComparativeStatsFeaturedExpectedGoalsLabelsBindingImpl extends ViewComparativeStatsFeaturedExpectedGoalsLabelsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0,
        new String[] {"view_comparative_stats_featured_expected_goals_double_text", "view_comparative_stats_featured_expected_goals_double_text", "view_comparative_stats_featured_expected_goals_double_text"},
        new int[] {1, 2, 3},
        new int[] {R.layout.view_comparative_stats_featured_expected_goals_double_text, R.layout.view_comparative_stats_featured_expected_goals_double_text, R.layout.view_comparative_stats_featured_expected_goals_double_text});
    sViewsWithIds = new SparseIntArray();
  }
  // views
  @NonNull
  private final View mboundView0;

  public ViewComparativeStatsFeaturedExpectedGoalsLabelsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ViewComparativeStatsFeaturedExpectedGoalsLabelsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedExpectedGoalsDoubleTextBinding) bindings[2]
        , (ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedExpectedGoalsDoubleTextBinding) bindings[3]
        , (ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedExpectedGoalsDoubleTextBinding) bindings[1]);
    this.mboundView0 = (View) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.totalLabels);
    setContainedBinding(this.openPlayLabels);
    setContainedBinding(this.setPlayLabels);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    totalLabels.invalidateAll();
    openPlayLabels.invalidateAll();
    setPlayLabels.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (totalLabels.hasPendingBindings()) {
      return true;
    }
    if (openPlayLabels.hasPendingBindings()) {
      return true;
    }
    if (setPlayLabels.hasPendingBindings()) {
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
      setViewModel((com.evtara.media.sdk.viewmodel.widgets.comparativestats.expectedgoals.FeaturedExpectedGoalsSideViewModel) variable);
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
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.comparativestats.expectedgoals.FeaturedExpectedGoalsSideViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    totalLabels.setLifecycleOwner(lifecycleOwner);
    openPlayLabels.setLifecycleOwner(lifecycleOwner);
    setPlayLabels.setLifecycleOwner(lifecycleOwner);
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
    com.evtara.media.sdk.viewmodel.widgets.comparativestats.expectedgoals.FeaturedExpectedGoalsSideViewModel viewModel = mViewModel;
    com.evtara.media.sdk.viewmodel.components.DoubleTextViewModel viewModelTotalLabels = null;
    com.evtara.media.sdk.viewmodel.components.DoubleTextViewModel viewModelOpenPlayLabels = null;
    com.evtara.media.sdk.viewmodel.components.DoubleTextViewModel viewModelSetPlayLabels = null;

    // read the members on a new view model or a full rebind
    if ((dirtyFlags & 0x6L) != 0) {
      if (viewModel != null) {
        // read viewModel.totalLabels
        viewModelTotalLabels = viewModel.getTotalLabels();
        // read viewModel.openPlayLabels
        viewModelOpenPlayLabels = viewModel.getOpenPlayLabels();
        // read viewModel.setPlayLabels
        viewModelSetPlayLabels = viewModel.getSetPlayLabels();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.totalLabels.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
      this.openPlayLabels.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
      this.setPlayLabels.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.totalLabels.setViewModel(viewModelTotalLabels);
      this.openPlayLabels.setViewModel(viewModelOpenPlayLabels);
      this.setPlayLabels.setViewModel(viewModelSetPlayLabels);
    }
    // the views follow their view models with the owner
    if ((dirtyFlags & 0x7L) != 0 && lifecycleOwnerWrapper != null) {
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
    }
    executeBindingsOn(totalLabels);
    executeBindingsOn(openPlayLabels);
    executeBindingsOn(setPlayLabels);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidate all
  flag mapping end*/
}
