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
 * The at-bat widget: its header, the pitcher against the batter, the count (balls, strikes, outs), the on-deck and
 * last batters, and the loading and error views.
 */
public class ViewWidgetAtBatBindingImpl extends ViewWidgetAtBatBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    sIncludes.setIncludes(0,
        new String[] {"view_widget_header", "view_widget_at_bat_left_player", "view_widget_at_bat_right_player", "view_widget_at_bat_stat", "view_widget_at_bat_stat", "view_widget_at_bat_stat", "view_widget_player_details", "view_widget_player_details", "view_widget_at_bat_loading", "view_error"},
        new int[] {4, 5, 6, 7, 8, 9, 10, 11, 12, 13},
        new int[] {R.layout.view_widget_header, R.layout.view_widget_at_bat_left_player, R.layout.view_widget_at_bat_right_player, R.layout.view_widget_at_bat_stat, R.layout.view_widget_at_bat_stat, R.layout.view_widget_at_bat_stat, R.layout.view_widget_player_details, R.layout.view_widget_player_details, R.layout.view_widget_at_bat_loading, R.layout.view_error});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.versus, 1);
    sViewsWithIds.put(R.id.on_deck_title, 2);
    sViewsWithIds.put(R.id.last_batter_title, 3);
  }
  // views
  @NonNull
  private final View mboundView0;
  @NonNull
  private final ca.talveno.mobile.android.databinding.ViewWidgetHeaderBinding header;
  @NonNull
  private final ca.talveno.mobile.android.databinding.ViewWidgetAtBatLoadingBinding loading;
  @NonNull
  private final ca.talveno.mobile.android.databinding.ViewErrorBinding error;

  public ViewWidgetAtBatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ViewWidgetAtBatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ca.talveno.mobile.android.databinding.ViewWidgetAtBatStatBinding) bindings[7]
        , (ca.talveno.mobile.android.databinding.ViewWidgetPlayerDetailsBinding) bindings[11]
        , (android.widget.TextView) bindings[3]
        , (ca.talveno.mobile.android.databinding.ViewWidgetAtBatLeftPlayerBinding) bindings[5]
        , (ca.talveno.mobile.android.databinding.ViewWidgetPlayerDetailsBinding) bindings[10]
        , (android.widget.TextView) bindings[2]
        , (ca.talveno.mobile.android.databinding.ViewWidgetAtBatStatBinding) bindings[9]
        , (ca.talveno.mobile.android.databinding.ViewWidgetAtBatRightPlayerBinding) bindings[6]
        , (ca.talveno.mobile.android.databinding.ViewWidgetAtBatStatBinding) bindings[8]
        , (android.widget.TextView) bindings[1]);
    this.mboundView0 = (View) bindings[0];
    this.mboundView0.setTag(null);
    this.header = (ca.talveno.mobile.android.databinding.ViewWidgetHeaderBinding) bindings[4];
    setContainedBinding(this.header);
    setContainedBinding(this.leftPlayer);
    setContainedBinding(this.rightPlayer);
    setContainedBinding(this.balls);
    setContainedBinding(this.strikes);
    setContainedBinding(this.outs);
    setContainedBinding(this.onDeckPlayer);
    setContainedBinding(this.lastBatterPlayer);
    this.loading = (ca.talveno.mobile.android.databinding.ViewWidgetAtBatLoadingBinding) bindings[12];
    setContainedBinding(this.loading);
    this.error = (ca.talveno.mobile.android.databinding.ViewErrorBinding) bindings[13];
    setContainedBinding(this.error);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    header.invalidateAll();
    leftPlayer.invalidateAll();
    rightPlayer.invalidateAll();
    balls.invalidateAll();
    strikes.invalidateAll();
    outs.invalidateAll();
    onDeckPlayer.invalidateAll();
    lastBatterPlayer.invalidateAll();
    loading.invalidateAll();
    error.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (header.hasPendingBindings()) {
      return true;
    }
    if (leftPlayer.hasPendingBindings()) {
      return true;
    }
    if (rightPlayer.hasPendingBindings()) {
      return true;
    }
    if (balls.hasPendingBindings()) {
      return true;
    }
    if (strikes.hasPendingBindings()) {
      return true;
    }
    if (outs.hasPendingBindings()) {
      return true;
    }
    if (onDeckPlayer.hasPendingBindings()) {
      return true;
    }
    if (lastBatterPlayer.hasPendingBindings()) {
      return true;
    }
    if (loading.hasPendingBindings()) {
      return true;
    }
    if (error.hasPendingBindings()) {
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
      setViewModel((com.evtara.media.sdk.viewmodel.widgets.atbat.AtBatWidgetViewModel) variable);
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
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.atbat.AtBatWidgetViewModel viewModel) {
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
    header.setLifecycleOwner(lifecycleOwner);
    leftPlayer.setLifecycleOwner(lifecycleOwner);
    rightPlayer.setLifecycleOwner(lifecycleOwner);
    balls.setLifecycleOwner(lifecycleOwner);
    strikes.setLifecycleOwner(lifecycleOwner);
    outs.setLifecycleOwner(lifecycleOwner);
    onDeckPlayer.setLifecycleOwner(lifecycleOwner);
    lastBatterPlayer.setLifecycleOwner(lifecycleOwner);
    loading.setLifecycleOwner(lifecycleOwner);
    error.setLifecycleOwner(lifecycleOwner);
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
    com.evtara.media.sdk.viewmodel.widgets.atbat.AtBatWidgetViewModel viewModel = mViewModel;
    com.evtara.media.sdk.viewmodel.widgets.WidgetHeaderViewModel viewModelHeader = null;
    com.evtara.media.sdk.viewmodel.widgets.atbat.AtBatPlayerViewModel viewModelLeftPlayer = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelVersusLabel = null;
    com.evtara.media.sdk.viewmodel.widgets.atbat.AtBatPlayerViewModel viewModelRightPlayer = null;
    com.evtara.media.sdk.viewmodel.widgets.atbat.AtBatGameDetailViewModel viewModelBallsGameDetail = null;
    com.evtara.media.sdk.viewmodel.widgets.atbat.AtBatGameDetailViewModel viewModelStrikesGameDetail = null;
    com.evtara.media.sdk.viewmodel.widgets.atbat.AtBatGameDetailViewModel viewModelOutsGameDetail = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelOnDeckTitle = null;
    com.evtara.media.sdk.viewmodel.widgets.WidgetPlayerDetailsViewModel viewModelOnDeckDetails = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelLastBatterTitle = null;
    com.evtara.media.sdk.viewmodel.widgets.WidgetPlayerDetailsViewModel viewModelLastBatterDetails = null;
    com.evtara.media.sdk.viewmodel.components.LoadingViewModel viewModelLoading = null;
    com.evtara.media.sdk.viewmodel.components.ErrorViewModel viewModelError = null;

    // read the members on a new view model, a new owner or a full rebind
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.header
        viewModelHeader = viewModel.getHeader();
        // read viewModel.leftPlayer
        viewModelLeftPlayer = viewModel.getLeftPlayer();
        // read viewModel.versusLabel
        viewModelVersusLabel = viewModel.getVersusLabel();
        // read viewModel.rightPlayer
        viewModelRightPlayer = viewModel.getRightPlayer();
        // read viewModel.ballsGameDetail
        viewModelBallsGameDetail = viewModel.getBallsGameDetail();
        // read viewModel.strikesGameDetail
        viewModelStrikesGameDetail = viewModel.getStrikesGameDetail();
        // read viewModel.outsGameDetail
        viewModelOutsGameDetail = viewModel.getOutsGameDetail();
        // read viewModel.onDeckTitle
        viewModelOnDeckTitle = viewModel.getOnDeckTitle();
        // read viewModel.onDeckDetails
        viewModelOnDeckDetails = viewModel.getOnDeckDetails();
        // read viewModel.lastBatterTitle
        viewModelLastBatterTitle = viewModel.getLastBatterTitle();
        // read viewModel.lastBatterDetails
        viewModelLastBatterDetails = viewModel.getLastBatterDetails();
        // read viewModel.loading
        viewModelLoading = viewModel.getLoading();
        // read viewModel.error
        viewModelError = viewModel.getError();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.header.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
      this.leftPlayer.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
      this.rightPlayer.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
      this.balls.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
      this.strikes.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
      this.outs.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
      this.onDeckPlayer.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
      this.lastBatterPlayer.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
      this.loading.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
      this.error.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.header.setViewModel(viewModelHeader);
      this.leftPlayer.setViewModel(viewModelLeftPlayer);
      this.rightPlayer.setViewModel(viewModelRightPlayer);
      this.balls.setViewModel(viewModelBallsGameDetail);
      this.strikes.setViewModel(viewModelStrikesGameDetail);
      this.outs.setViewModel(viewModelOutsGameDetail);
      this.onDeckPlayer.setViewModel(viewModelOnDeckDetails);
      this.lastBatterPlayer.setViewModel(viewModelLastBatterDetails);
      this.loading.setViewModel(viewModelLoading);
      this.error.setViewModel(viewModelError);
    }
    // the views follow their view models with the owner
    if ((dirtyFlags & 0x7L) != 0 && lifecycleOwnerWrapper != null) {
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.versus, viewModelVersusLabel, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.onDeckTitle, viewModelOnDeckTitle, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.lastBatterTitle, viewModelLastBatterTitle, lifecycleOwnerWrapper);
    }
    executeBindingsOn(header);
    executeBindingsOn(leftPlayer);
    executeBindingsOn(rightPlayer);
    executeBindingsOn(balls);
    executeBindingsOn(strikes);
    executeBindingsOn(outs);
    executeBindingsOn(onDeckPlayer);
    executeBindingsOn(lastBatterPlayer);
    executeBindingsOn(loading);
    executeBindingsOn(error);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidate all
  flag mapping end*/
}
