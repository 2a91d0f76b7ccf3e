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
 * The view_highlight_item binding (screens under 460dp): a highlight's thumbnail with its playback icon, title,
 * description and the immersive player's logo with its label, as the wider layouts' bindings bind them.
 */
public class ViewHighlightItemBindingImpl extends ViewHighlightItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.description, 1);
    sViewsWithIds.put(R.id.immersiveLogo, 2);
    sViewsWithIds.put(R.id.immersive_logo_container, 3);
    sViewsWithIds.put(R.id.immersiveLogoDivider, 4);
    sViewsWithIds.put(R.id.immersiveLogoLabel, 5);
    sViewsWithIds.put(R.id.thumbnail, 6);
    sViewsWithIds.put(R.id.title, 7);
    sViewsWithIds.put(R.id.playbackIcon, 8);
  }
  @NonNull
  private final android.view.View mboundView0;
  @NonNull
  private final android.widget.ImageView playbackIcon;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewHighlightItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ViewHighlightItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.view.View) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[7]);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    this.playbackIcon = (android.widget.ImageView) bindings[8];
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
      setViewModel((com.evtara.media.sdk.viewmodel.eventdetails.VideoHighlightViewModel) variable);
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
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.eventdetails.VideoHighlightViewModel viewModel) {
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
    com.evtara.media.sdk.viewmodel.eventdetails.VideoHighlightViewModel viewModel = mViewModel;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelThumbnail = null;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelPlaybackIcon = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelDescription = null;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelImmersiveLogo = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelImmersiveLogoLabel = null;

    // 0x7 is lifecycleOwnerWrapper, viewModel or full invalidation: every binder takes both.
    if ((dirtyFlags & 0x7L) != 0) {
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
      if (viewModel != null) {
        viewModelThumbnail = viewModel.getThumbnail();
        viewModelPlaybackIcon = viewModel.getPlaybackIcon();
        viewModelTitle = viewModel.getTitle();
        viewModelDescription = viewModel.getDescription();
        viewModelImmersiveLogo = viewModel.getImmersiveLogo();
        viewModelImmersiveLogoLabel = viewModel.getImmersiveLogoLabel();
      }
      ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.thumbnail, viewModelThumbnail, lifecycleOwnerWrapper);
      ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.playbackIcon, viewModelPlaybackIcon, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, viewModelTitle, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.description, viewModelDescription, lifecycleOwnerWrapper);
      ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.immersiveLogo, viewModelImmersiveLogo, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.immersiveLogoDivider, viewModelImmersiveLogo, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.immersiveLogoLabel, viewModelImmersiveLogoLabel, lifecycleOwnerWrapper);
    }
  }
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidate all
  flag mapping end*/
}
