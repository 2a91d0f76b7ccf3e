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
 * The view_scoreboard_player_cell binding: one player's row of a single-player event: the position, the player's
 * image and flag (view_scoreboard_player_flag included), the name and sub-name and the two data columns.
 */
public class ViewScoreboardPlayerCellBindingImpl extends ViewScoreboardPlayerCellBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0,
        new String[] {"view_scoreboard_player_flag"},
        new int[] {6},
        new int[] {R.layout.view_scoreboard_player_flag});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.playerDataColumn1, 1);
    sViewsWithIds.put(R.id.playerDataColumn2, 2);
    sViewsWithIds.put(R.id.player_name, 3);
    sViewsWithIds.put(R.id.playerPosition, 4);
    sViewsWithIds.put(R.id.playerSubName, 5);
  }
  @NonNull
  private final android.view.View mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewScoreboardPlayerCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ViewScoreboardPlayerCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ca.talveno.mobile.android.databinding.ViewScoreboardPlayerFlagBinding) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.playerFlagImages);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    playerFlagImages.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (playerFlagImages.hasPendingBindings()) {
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
      setViewModel((com.evtara.media.sdk.viewmodel.scoreboard.listitems.PlayerListViewModel) variable);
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
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.scoreboard.listitems.PlayerListViewModel viewModel) {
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
    playerFlagImages.setLifecycleOwner(lifecycleOwner);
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
    com.evtara.media.sdk.viewmodel.scoreboard.listitems.PlayerListViewModel viewModel = mViewModel;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelPositionLabel = null;
    com.evtara.media.sdk.viewmodel.scoreboard.listitems.PlayerFlagImagesViewModel viewModelPlayerFlagImages = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelPlayerName = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelPlayerSubName = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelDataColumn1 = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelDataColumn2 = null;

    // read the members on a new view model or a full rebind
    if ((dirtyFlags & 0x6L) != 0) {
      if (viewModel != null) {
        viewModelPlayerFlagImages = viewModel.getPlayerFlagImages();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.playerFlagImages.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.playerFlagImages.setViewModel(viewModelPlayerFlagImages);
    }
    // 0x7 is lifecycleOwnerWrapper, viewModel or full invalidation: every binder takes both.
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        viewModelPositionLabel = viewModel.getPositionLabel();
        viewModelPlayerName = viewModel.getPlayerName();
        viewModelPlayerSubName = viewModel.getPlayerSubName();
        viewModelDataColumn1 = viewModel.getDataColumn1();
        viewModelDataColumn2 = viewModel.getDataColumn2();
      }
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.playerPosition, viewModelPositionLabel, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.playerName, viewModelPlayerName, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.playerSubName, viewModelPlayerSubName, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.playerDataColumn1, viewModelDataColumn1, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.playerDataColumn2, viewModelDataColumn2, lifecycleOwnerWrapper);
    }
    executeBindingsOn(playerFlagImages);
  }
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidate all
  flag mapping end*/
}
