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
 * The view_shots_chart_notable_play binding: a notable play's card (the shots chart's and game flow's carousel, the
 * timeline's): the team's logo and colour, its three labels and the play button's logo; a tap runs the card's action.
 */
public class ViewShotsChartNotablePlayBindingImpl extends ViewShotsChartNotablePlayBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.playButton, 1);
    sViewsWithIds.put(R.id.playerDivider, 2);
    sViewsWithIds.put(R.id.playerDividerWhite, 3);
    sViewsWithIds.put(R.id.teamImage, 4);
    sViewsWithIds.put(R.id.topLabel, 5);
    sViewsWithIds.put(R.id.middleLabel, 6);
    sViewsWithIds.put(R.id.bottomLabel, 7);
    sViewsWithIds.put(R.id.playButtonLogo, 8);
  }
  @NonNull
  private final android.view.View mboundView0;
  @NonNull
  private final android.widget.TextView topLabel;
  @NonNull
  private final android.widget.TextView middleLabel;
  @NonNull
  private final android.widget.TextView bottomLabel;
  @NonNull
  private final android.widget.ImageView playButtonLogo;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewShotsChartNotablePlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ViewShotsChartNotablePlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (android.widget.ImageView) bindings[4]);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    this.topLabel = (android.widget.TextView) bindings[5];
    this.middleLabel = (android.widget.TextView) bindings[6];
    this.bottomLabel = (android.widget.TextView) bindings[7];
    this.playButtonLogo = (android.widget.ImageView) bindings[8];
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
      setViewModel((com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewModel) variable);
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
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewModel viewModel) {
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
    com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewModel viewModel = mViewModel;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelTeamImage = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelTopLabel = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelMiddleLabel = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelBottomLabel = null;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelPlayButtonLogo = null;

    // 0x7 is lifecycleOwnerWrapper, viewModel or full invalidation: every binder takes both.
    if ((dirtyFlags & 0x7L) != 0) {
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
      if (viewModel != null) {
        viewModelTeamImage = viewModel.getTeamImage();
        viewModelTopLabel = viewModel.getTopLabel();
        viewModelMiddleLabel = viewModel.getMiddleLabel();
        viewModelBottomLabel = viewModel.getBottomLabel();
        viewModelPlayButtonLogo = viewModel.getPlayButtonLogo();
      }
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindAction(this.mboundView0, viewModel, lifecycleOwnerWrapper);
      ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.teamImage, viewModelTeamImage, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.topLabel, viewModelTopLabel, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.middleLabel, viewModelMiddleLabel, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.bottomLabel, viewModelBottomLabel, lifecycleOwnerWrapper);
      ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.playButtonLogo, viewModelPlayButtonLogo, lifecycleOwnerWrapper);
      if (viewModel != null) {
        ca.talveno.mobile.android.binding.ViewBinding.bind(this.playerDivider, viewModel.getTeamColor());
      }
    }
  }
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidate all
  flag mapping end*/
}
