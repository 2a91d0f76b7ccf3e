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
 * The featured expected goals row: each team's donut and lines, the text under them.
 */
public class ViewComparativeStatsFeaturedExpectedGoalsBindingImpl extends ViewComparativeStatsFeaturedExpectedGoalsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0,
        new String[] {"view_comparative_stats_featured_expected_goals_donut", "view_comparative_stats_featured_expected_goals_donut", "view_comparative_stats_featured_expected_goals_labels", "view_comparative_stats_featured_expected_goals_labels"},
        new int[] {1, 2, 3, 4},
        new int[] {R.layout.view_comparative_stats_featured_expected_goals_donut, R.layout.view_comparative_stats_featured_expected_goals_donut, R.layout.view_comparative_stats_featured_expected_goals_labels, R.layout.view_comparative_stats_featured_expected_goals_labels});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.text_bottom, 5);
  }
  // views
  @NonNull
  private final View mboundView0;

  public ViewComparativeStatsFeaturedExpectedGoalsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ViewComparativeStatsFeaturedExpectedGoalsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedExpectedGoalsDonutBinding) bindings[1]
        , (ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedExpectedGoalsLabelsBinding) bindings[3]
        , (ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedExpectedGoalsDonutBinding) bindings[2]
        , (ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedExpectedGoalsLabelsBinding) bindings[4]
        , (android.widget.TextView) bindings[5]);
    this.mboundView0 = (View) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.leftDonut);
    setContainedBinding(this.rightDonut);
    setContainedBinding(this.leftLabels);
    setContainedBinding(this.rightLabels);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    leftDonut.invalidateAll();
    rightDonut.invalidateAll();
    leftLabels.invalidateAll();
    rightLabels.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (leftDonut.hasPendingBindings()) {
      return true;
    }
    if (rightDonut.hasPendingBindings()) {
      return true;
    }
    if (leftLabels.hasPendingBindings()) {
      return true;
    }
    if (rightLabels.hasPendingBindings()) {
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
      setViewModel((com.evtara.media.sdk.viewmodel.widgets.comparativestats.FeaturedExpectedGoalsListItemViewModel) variable);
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
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.comparativestats.FeaturedExpectedGoalsListItemViewModel viewModel) {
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
    leftDonut.setLifecycleOwner(lifecycleOwner);
    rightDonut.setLifecycleOwner(lifecycleOwner);
    leftLabels.setLifecycleOwner(lifecycleOwner);
    rightLabels.setLifecycleOwner(lifecycleOwner);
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
    com.evtara.media.sdk.viewmodel.widgets.comparativestats.FeaturedExpectedGoalsListItemViewModel viewModel = mViewModel;
    com.evtara.media.sdk.viewmodel.widgets.comparativestats.expectedgoals.FeaturedExpectedGoalsSideViewModel viewModelLeft = null;
    com.evtara.media.sdk.viewmodel.widgets.comparativestats.expectedgoals.FeaturedExpectedGoalsSideViewModel viewModelRight = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelTextBottom = null;

    // read the members on a new view model, a new owner or a full rebind
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.left
        viewModelLeft = viewModel.getLeft();
        // read viewModel.right
        viewModelRight = viewModel.getRight();
        // read viewModel.textBottom
        viewModelTextBottom = viewModel.getTextBottom();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.leftDonut.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
      this.rightDonut.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
      this.leftLabels.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
      this.rightLabels.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.leftDonut.setViewModel(viewModelLeft);
      this.rightDonut.setViewModel(viewModelRight);
      this.leftLabels.setViewModel(viewModelLeft);
      this.rightLabels.setViewModel(viewModelRight);
    }
    // the views follow their view models with the owner
    if ((dirtyFlags & 0x7L) != 0 && lifecycleOwnerWrapper != null) {
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.textBottom, viewModelTextBottom, lifecycleOwnerWrapper);
    }
    executeBindingsOn(leftDonut);
    executeBindingsOn(rightDonut);
    executeBindingsOn(leftLabels);
    executeBindingsOn(rightLabels);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidate all
  flag mapping end*/
}
