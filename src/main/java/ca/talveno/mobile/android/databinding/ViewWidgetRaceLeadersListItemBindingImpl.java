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
 * A race leader row: the position, the team's colour and logo, the driver and the laps led.
 */
public class ViewWidgetRaceLeadersListItemBindingImpl extends ViewWidgetRaceLeadersListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.position, 1);
    sViewsWithIds.put(R.id.team_color, 2);
    sViewsWithIds.put(R.id.team, 3);
    sViewsWithIds.put(R.id.driver, 4);
    sViewsWithIds.put(R.id.leading_laps, 5);
    sViewsWithIds.put(R.id.total_leading_laps, 6);
  }
  // views
  @NonNull
  private final View mboundView0;

  public ViewWidgetRaceLeadersListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ViewWidgetRaceLeadersListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.view.View) bindings[2]
        , (android.widget.TextView) bindings[6]);
    this.mboundView0 = (View) bindings[0];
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
      setViewModel((com.evtara.media.sdk.viewmodel.widgets.raceleaders.RaceLeaderItemViewModel) variable);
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
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.raceleaders.RaceLeaderItemViewModel viewModel) {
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
    com.evtara.media.sdk.viewmodel.widgets.raceleaders.RaceLeaderItemViewModel viewModel = mViewModel;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelPosition = null;
    com.dralanor.trikot.viewmodels.properties.Color viewModelTeamColor = null;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelTeam = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelDriver = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelLeadingLaps = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelTotalLeadingLaps = null;

    // read the members on a new owner, a new view model or a full rebind
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.position
        viewModelPosition = viewModel.getPosition();
        // read viewModel.teamColor
        viewModelTeamColor = viewModel.getTeamColor();
        // read viewModel.team
        viewModelTeam = viewModel.getTeam();
        // read viewModel.driver
        viewModelDriver = viewModel.getDriver();
        // read viewModel.leadingLaps
        viewModelLeadingLaps = viewModel.getLeadingLaps();
        // read viewModel.totalLeadingLaps
        viewModelTotalLeadingLaps = viewModel.getTotalLeadingLaps();
      }
    }
    // the views follow their view models with the owner
    if ((dirtyFlags & 0x7L) != 0 && lifecycleOwnerWrapper != null) {
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.position, viewModelPosition, lifecycleOwnerWrapper);
      ca.talveno.mobile.android.binding.ViewBinding.bindBackground(this.teamColor, viewModelTeamColor, (com.dralanor.trikot.viewmodels.properties.Color) null);
      ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.team, viewModelTeam, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.driver, viewModelDriver, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.leadingLaps, viewModelLeadingLaps, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.totalLeadingLaps, viewModelTotalLeadingLaps, lifecycleOwnerWrapper);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidate all
  flag mapping end*/
}
