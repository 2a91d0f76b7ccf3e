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
 * The view_manage_favourites_bottom_sheet_grid_cell binding: a chosen favourite in the onboarding's favourites sheet:
 * its icon, title, extra information and drag handle.
 */
public class ViewManageFavouritesBottomSheetGridCellBindingImpl extends ViewManageFavouritesBottomSheetGridCellBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.favouriteOptionDragHandle, 1);
    sViewsWithIds.put(R.id.favouriteOptionExtra, 2);
    sViewsWithIds.put(R.id.favouriteOptionIconBackground, 3);
    sViewsWithIds.put(R.id.favouriteOptionMotionLayout, 4);
    sViewsWithIds.put(R.id.favouriteOptionTitle, 5);
    sViewsWithIds.put(R.id.favouriteOptionIcon, 6);
  }
  @NonNull
  private final android.view.View mboundView0;
  @NonNull
  private final android.widget.ImageView favouriteOptionIcon;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewManageFavouritesBottomSheetGridCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ViewManageFavouritesBottomSheetGridCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[3]
        , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[4]
        , (android.widget.TextView) bindings[5]);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    this.favouriteOptionIcon = (android.widget.ImageView) bindings[6];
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
      setViewModel((com.evtara.media.sdk.viewmodel.favourites.components.DraggableFavouriteItemViewModel) variable);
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
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.favourites.components.DraggableFavouriteItemViewModel viewModel) {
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
    com.evtara.media.sdk.viewmodel.favourites.components.DraggableFavouriteItemViewModel viewModel = mViewModel;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelIcon = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelExtraInfo = null;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelDragIcon = null;

    // 0x7 is lifecycleOwnerWrapper, viewModel or full invalidation: every binder takes both.
    if ((dirtyFlags & 0x7L) != 0) {
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
      if (viewModel != null) {
        viewModelIcon = viewModel.getIcon();
        viewModelTitle = viewModel.getTitle();
        viewModelExtraInfo = viewModel.getExtraInfo();
        viewModelDragIcon = viewModel.getDragIcon();
      }
      ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.favouriteOptionIcon, viewModelIcon, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.favouriteOptionTitle, viewModelTitle, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.favouriteOptionExtra, viewModelExtraInfo, lifecycleOwnerWrapper);
      ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.favouriteOptionDragHandle, viewModelDragIcon, lifecycleOwnerWrapper);
    }
  }
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidate all
  flag mapping end*/
}
