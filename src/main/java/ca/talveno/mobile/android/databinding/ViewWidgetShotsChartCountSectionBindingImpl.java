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
 * The shots chart's count of the selected team: its logo and short name, and its shots, shots on goal and goals.
 */
public class ViewWidgetShotsChartCountSectionBindingImpl extends ViewWidgetShotsChartCountSectionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0,
        new String[] {"view_widget_shots_chart_count_double_text", "view_widget_shots_chart_count_double_text", "view_widget_shots_chart_count_double_text"},
        new int[] {4, 5, 6},
        new int[] {R.layout.view_widget_shots_chart_count_double_text, R.layout.view_widget_shots_chart_count_double_text, R.layout.view_widget_shots_chart_count_double_text});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.logo, 1);
    sViewsWithIds.put(R.id.teamName, 2);
    sViewsWithIds.put(R.id.spacer, 3);
  }
  // views
  @NonNull
  private final View mboundView0;

  public ViewWidgetShotsChartCountSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ViewWidgetShotsChartCountSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ca.talveno.mobile.android.databinding.ViewWidgetShotsChartCountDoubleTextBinding) bindings[6]
        , (android.widget.ImageView) bindings[1]
        , (ca.talveno.mobile.android.databinding.ViewWidgetShotsChartCountDoubleTextBinding) bindings[4]
        , (ca.talveno.mobile.android.databinding.ViewWidgetShotsChartCountDoubleTextBinding) bindings[5]
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[2]);
    this.mboundView0 = (View) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.shots);
    setContainedBinding(this.shotsOnGoal);
    setContainedBinding(this.goals);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    shots.invalidateAll();
    shotsOnGoal.invalidateAll();
    goals.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (shots.hasPendingBindings()) {
      return true;
    }
    if (shotsOnGoal.hasPendingBindings()) {
      return true;
    }
    if (goals.hasPendingBindings()) {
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
      setViewModel((com.evtara.media.sdk.viewmodel.widgets.shotschart.ShotsChartCountByPlayTypeViewModel) variable);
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
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.shotschart.ShotsChartCountByPlayTypeViewModel viewModel) {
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
    shots.setLifecycleOwner(lifecycleOwner);
    shotsOnGoal.setLifecycleOwner(lifecycleOwner);
    goals.setLifecycleOwner(lifecycleOwner);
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
    com.evtara.media.sdk.viewmodel.widgets.shotschart.ShotsChartCountByPlayTypeViewModel viewModel = mViewModel;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelTeamLogo = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelTeamShortName = null;
    com.evtara.media.sdk.viewmodel.components.DoubleTextViewModel viewModelShots = null;
    com.evtara.media.sdk.viewmodel.components.DoubleTextViewModel viewModelShotsOnGoal = null;
    com.evtara.media.sdk.viewmodel.components.DoubleTextViewModel viewModelGoals = null;

    // read the members on a new view model, a new owner or a full rebind
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.teamLogo
        viewModelTeamLogo = viewModel.getTeamLogo();
        // read viewModel.teamShortName
        viewModelTeamShortName = viewModel.getTeamShortName();
        // read viewModel.shots
        viewModelShots = viewModel.getShots();
        // read viewModel.shotsOnGoal
        viewModelShotsOnGoal = viewModel.getShotsOnGoal();
        // read viewModel.goals
        viewModelGoals = viewModel.getGoals();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.shots.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
      this.shotsOnGoal.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
      this.goals.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.shots.setViewModel(viewModelShots);
      this.shotsOnGoal.setViewModel(viewModelShotsOnGoal);
      this.goals.setViewModel(viewModelGoals);
    }
    // the views follow their view models with the owner
    if ((dirtyFlags & 0x7L) != 0 && lifecycleOwnerWrapper != null) {
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
      ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.logo, viewModelTeamLogo, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.teamName, viewModelTeamShortName, lifecycleOwnerWrapper);
    }
    executeBindingsOn(shots);
    executeBindingsOn(shotsOnGoal);
    executeBindingsOn(goals);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidate all
  flag mapping end*/
}
