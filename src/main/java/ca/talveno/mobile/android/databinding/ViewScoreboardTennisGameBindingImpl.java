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
 * The view_scoreboard_tennis_game binding: a tennis game's card on the scoreboard: its title, the live logo, the
 * status and the broadcaster's logo, both players (view_scoreboard_tennis_game_player included twice) and the time
 * section (the start time and its broadcaster's logo) shown before the match starts.
 */
public class ViewScoreboardTennisGameBindingImpl extends ViewScoreboardTennisGameBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0,
        new String[] {"view_scoreboard_tennis_game_player", "view_scoreboard_tennis_game_player"},
        new int[] {8, 9},
        new int[] {R.layout.view_scoreboard_tennis_game_player, R.layout.view_scoreboard_tennis_game_player});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.eventTitle, 1);
    sViewsWithIds.put(R.id.liveLogo, 2);
    sViewsWithIds.put(R.id.gameStatus, 3);
    sViewsWithIds.put(R.id.brandLogo, 4);
    sViewsWithIds.put(R.id.timeSection, 5);
    sViewsWithIds.put(R.id.time, 6);
    sViewsWithIds.put(R.id.broadcasterLogo, 7);
  }
  @NonNull
  private final android.view.View mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewScoreboardTennisGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ViewScoreboardTennisGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (ca.talveno.mobile.android.databinding.ViewScoreboardTennisGamePlayerBinding) bindings[8]
        , (ca.talveno.mobile.android.databinding.ViewScoreboardTennisGamePlayerBinding) bindings[9]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[7]);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.firstPlayer);
    setContainedBinding(this.secondPlayer);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    firstPlayer.invalidateAll();
    secondPlayer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (firstPlayer.hasPendingBindings()) {
      return true;
    }
    if (secondPlayer.hasPendingBindings()) {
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
      setViewModel((com.evtara.media.sdk.viewmodel.gamestatus.TennisGameViewModel) variable);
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
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.gamestatus.TennisGameViewModel viewModel) {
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
    firstPlayer.setLifecycleOwner(lifecycleOwner);
    secondPlayer.setLifecycleOwner(lifecycleOwner);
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
    com.evtara.media.sdk.viewmodel.gamestatus.TennisGameViewModel viewModel = mViewModel;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelEventTitle = null;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelLiveLogo = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelGameStatus = null;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelBrandLogo = null;
    com.evtara.media.sdk.viewmodel.gamestatus.TennisGamePlayerViewModel viewModelFirstPlayer = null;
    com.evtara.media.sdk.viewmodel.gamestatus.TennisGamePlayerViewModel viewModelSecondPlayer = null;
    com.evtara.media.sdk.viewmodel.gamestatus.TennisGameTimeSectionViewModel viewModelTimeSection = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelTimeSectionTime = null;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelTimeSectionBroadcasterLogo = null;

    // read the members on a new view model or a full rebind
    if ((dirtyFlags & 0x6L) != 0) {
      if (viewModel != null) {
        viewModelFirstPlayer = viewModel.getFirstPlayer();
        viewModelSecondPlayer = viewModel.getSecondPlayer();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.firstPlayer.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
      this.secondPlayer.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.firstPlayer.setViewModel(viewModelFirstPlayer);
      this.secondPlayer.setViewModel(viewModelSecondPlayer);
    }
    // 0x7 is lifecycleOwnerWrapper, viewModel or full invalidation: every binder takes both.
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        viewModelEventTitle = viewModel.getEventTitle();
        viewModelLiveLogo = viewModel.getLiveLogo();
        viewModelGameStatus = viewModel.getGameStatus();
        viewModelBrandLogo = viewModel.getBrandLogo();
        viewModelTimeSection = viewModel.getTimeSection();
        viewModelTimeSectionTime = viewModelTimeSection.getTime();
        viewModelTimeSectionBroadcasterLogo = viewModelTimeSection.getBroadcasterLogo();
      }
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.eventTitle, viewModelEventTitle, lifecycleOwnerWrapper);
      ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.liveLogo, viewModelLiveLogo, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.gameStatus, viewModelGameStatus, lifecycleOwnerWrapper);
      ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.brandLogo, viewModelBrandLogo, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.timeSection, viewModelTimeSection, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.time, viewModelTimeSectionTime, lifecycleOwnerWrapper);
      ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.broadcasterLogo, viewModelTimeSectionBroadcasterLogo, lifecycleOwnerWrapper);
    }
    executeBindingsOn(firstPlayer);
    executeBindingsOn(secondPlayer);
  }
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidate all
  flag mapping end*/
}
