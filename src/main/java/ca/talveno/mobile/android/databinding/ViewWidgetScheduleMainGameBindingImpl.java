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
 * The schedule's main game: both logos, the date, the status, score or time, the broadcaster and the game page's label.
 */
public class ViewWidgetScheduleMainGameBindingImpl extends ViewWidgetScheduleMainGameBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.left_team_logo, 2);
    sViewsWithIds.put(R.id.date, 3);
    sViewsWithIds.put(R.id.game_status, 4);
    sViewsWithIds.put(R.id.game_score, 5);
    sViewsWithIds.put(R.id.game_time, 6);
    sViewsWithIds.put(R.id.right_team_logo, 7);
    sViewsWithIds.put(R.id.broadcaster_logo, 8);
    sViewsWithIds.put(R.id.game_page_label, 9);
  }
  // views
  @NonNull
  private final View mboundView0;

  public ViewWidgetScheduleMainGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ViewWidgetScheduleMainGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[8]
        , (ca.talveno.mobile.android.widgets.CarouselScalableContainer) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[7]);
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
      setViewModel((com.evtara.media.sdk.viewmodel.widgets.schedule.ScheduleMainGameViewModel) variable);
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
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.schedule.ScheduleMainGameViewModel viewModel) {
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
    com.evtara.media.sdk.viewmodel.widgets.schedule.ScheduleMainGameViewModel viewModel = mViewModel;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelLeftTeamLogo = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelDate = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelGameStatus = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelGameScore = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelGameTime = null;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelRightTeamLogo = null;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelBroadcasterLogo = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelGamePageLabel = null;

    // read the members on a new view model, a new owner or a full rebind
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.leftTeamLogo
        viewModelLeftTeamLogo = viewModel.getLeftTeamLogo();
        // read viewModel.date
        viewModelDate = viewModel.getDate();
        // read viewModel.gameStatus
        viewModelGameStatus = viewModel.getGameStatus();
        // read viewModel.gameScore
        viewModelGameScore = viewModel.getGameScore();
        // read viewModel.gameTime
        viewModelGameTime = viewModel.getGameTime();
        // read viewModel.rightTeamLogo
        viewModelRightTeamLogo = viewModel.getRightTeamLogo();
        // read viewModel.broadcasterLogo
        viewModelBroadcasterLogo = viewModel.getBroadcasterLogo();
        // read viewModel.gamePageLabel
        viewModelGamePageLabel = viewModel.getGamePageLabel();
      }
    }
    // the views follow their view models with the owner
    if ((dirtyFlags & 0x7L) != 0 && lifecycleOwnerWrapper != null) {
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
      ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.leftTeamLogo, viewModelLeftTeamLogo, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.date, viewModelDate, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.gameStatus, viewModelGameStatus, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.gameScore, viewModelGameScore, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.gameTime, viewModelGameTime, lifecycleOwnerWrapper);
      ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.rightTeamLogo, viewModelRightTeamLogo, lifecycleOwnerWrapper);
      ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.broadcasterLogo, viewModelBroadcasterLogo, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.gamePageLabel, viewModelGamePageLabel, lifecycleOwnerWrapper);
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
