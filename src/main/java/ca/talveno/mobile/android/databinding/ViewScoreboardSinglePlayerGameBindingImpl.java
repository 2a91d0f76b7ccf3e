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
 * The view_scoreboard_single_player_game binding: a single-player event's header on the scoreboard (its title,
 * date, additional infos, watch button and broadcaster's logo) and its player list's column headings. The row
 * itself and its player list are the scoreboard adapter's (ScoreboardAdapterBindings' bindSinglePlayerGame).
 */
public class ViewScoreboardSinglePlayerGameBindingImpl extends ViewScoreboardSinglePlayerGameBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.eventTitle, 1);
    sViewsWithIds.put(R.id.date, 2);
    sViewsWithIds.put(R.id.topLeftAdditionalInfo1, 3);
    sViewsWithIds.put(R.id.topLeftAdditionalInfo2, 4);
    sViewsWithIds.put(R.id.topRightAdditionalInfo, 5);
    sViewsWithIds.put(R.id.watchLiveButton, 6);
    sViewsWithIds.put(R.id.brandLogo, 7);
    sViewsWithIds.put(R.id.positionLabel, 8);
    sViewsWithIds.put(R.id.playerLabel, 9);
    sViewsWithIds.put(R.id.dataColumn1Label, 10);
    sViewsWithIds.put(R.id.dataColumn2Label, 11);
    sViewsWithIds.put(R.id.playerList, 12);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewScoreboardSinglePlayerGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ViewScoreboardSinglePlayerGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]);
    ((View) bindings[0]).setTag(null);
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
      setViewModel((com.evtara.media.sdk.viewmodel.scoreboard.listitems.SinglePlayerGameViewModel) variable);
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
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.scoreboard.listitems.SinglePlayerGameViewModel viewModel) {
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
    com.evtara.media.sdk.viewmodel.scoreboard.listitems.SinglePlayerGameViewModel viewModel = mViewModel;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelEventTitle = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelDate = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelTopLeftAdditionalInfo1 = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelTopLeftAdditionalInfo2 = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelTopRightAdditionalInfo = null;
    com.dralanor.trikot.viewmodels.ButtonViewModel viewModelWatchLiveButton = null;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelBrandLogo = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelPlayerListHeaderPositionLabel = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelPlayerListHeaderPlayerLabel = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelPlayerListHeaderDataColumn1Label = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelPlayerListHeaderDataColumn2Label = null;

    // 0x7 is lifecycleOwnerWrapper, viewModel or full invalidation: every binder takes both.
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        viewModelEventTitle = viewModel.getEventTitle();
        viewModelDate = viewModel.getDate();
        viewModelTopLeftAdditionalInfo1 = viewModel.getTopLeftAdditionalInfo1();
        viewModelTopLeftAdditionalInfo2 = viewModel.getTopLeftAdditionalInfo2();
        viewModelTopRightAdditionalInfo = viewModel.getTopRightAdditionalInfo();
        viewModelWatchLiveButton = viewModel.getWatchLiveButton();
        viewModelBrandLogo = viewModel.getBrandLogo();
        viewModelPlayerListHeaderPositionLabel = viewModel.getPlayerListHeader().getPositionLabel();
        viewModelPlayerListHeaderPlayerLabel = viewModel.getPlayerListHeader().getPlayerLabel();
        viewModelPlayerListHeaderDataColumn1Label = viewModel.getPlayerListHeader().getDataColumn1Label();
        viewModelPlayerListHeaderDataColumn2Label = viewModel.getPlayerListHeader().getDataColumn2Label();
      }
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.eventTitle, viewModelEventTitle, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.date, viewModelDate, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.topLeftAdditionalInfo1, viewModelTopLeftAdditionalInfo1, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.topLeftAdditionalInfo2, viewModelTopLeftAdditionalInfo2, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.topRightAdditionalInfo, viewModelTopRightAdditionalInfo, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.watchLiveButton, viewModelWatchLiveButton, lifecycleOwnerWrapper);
      ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.brandLogo, viewModelBrandLogo, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.positionLabel, viewModelPlayerListHeaderPositionLabel, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.playerLabel, viewModelPlayerListHeaderPlayerLabel, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.dataColumn1Label, viewModelPlayerListHeaderDataColumn1Label, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.dataColumn2Label, viewModelPlayerListHeaderDataColumn2Label, lifecycleOwnerWrapper);
    }
  }
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidate all
  flag mapping end*/
}
