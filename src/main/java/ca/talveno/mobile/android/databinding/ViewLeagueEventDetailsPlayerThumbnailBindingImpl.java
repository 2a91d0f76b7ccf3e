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
 * The view_league_event_details_player_thumbnail binding: the inline player's thumbnail (a tap asks for playback)
 * with its play or lock icon over it, both shown while the player is not playing.
 */
public class ViewLeagueEventDetailsPlayerThumbnailBindingImpl extends ViewLeagueEventDetailsPlayerThumbnailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.player_view_thumbnail, 1);
    sViewsWithIds.put(R.id.thumbnail_icon, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewLeagueEventDetailsPlayerThumbnailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ViewLeagueEventDetailsPlayerThumbnailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]);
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
      setViewModel((com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsInlinePlayerViewModel) variable);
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
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsInlinePlayerViewModel viewModel) {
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
    com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsInlinePlayerViewModel viewModel = mViewModel;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelThumbnail = null;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelThumbnailIcon = null;

    // 0x7 is lifecycleOwnerWrapper, viewModel or full invalidation: the members are read again.
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.thumbnail
        viewModelThumbnail = viewModel.getThumbnail();
        // read viewModel.thumbnailIcon
        viewModelThumbnailIcon = viewModel.getThumbnailIcon();
      }
    }
    // 0x7 is lifecycleOwnerWrapper, viewModel or full invalidation: every binder takes both.
    if ((dirtyFlags & 0x7L) != 0 && lifecycleOwnerWrapper != null) {
      ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.playerViewThumbnail, viewModelThumbnail, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindAction(this.playerViewThumbnail, viewModelThumbnail, lifecycleOwnerWrapper);
      ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.thumbnailIcon, viewModelThumbnailIcon, lifecycleOwnerWrapper);
    }
  }
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidate all
  flag mapping end*/
}
