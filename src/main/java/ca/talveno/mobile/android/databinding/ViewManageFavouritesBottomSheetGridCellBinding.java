package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

/**
 * Base of the view_manage_favourites_bottom_sheet_grid_cell layout's binding: the views its view model fills, and its variables.
 */
public abstract class ViewManageFavouritesBottomSheetGridCellBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView favouriteOptionDragHandle;

  @NonNull
  public final android.widget.TextView favouriteOptionExtra;

  @NonNull
  public final android.view.View favouriteOptionIconBackground;

  @NonNull
  public final androidx.constraintlayout.motion.widget.MotionLayout favouriteOptionMotionLayout;

  @NonNull
  public final android.widget.TextView favouriteOptionTitle;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.favourites.components.DraggableFavouriteItemViewModel mViewModel;

  protected ViewManageFavouritesBottomSheetGridCellBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView favouriteOptionDragHandle, android.widget.TextView favouriteOptionExtra, android.view.View favouriteOptionIconBackground, androidx.constraintlayout.motion.widget.MotionLayout favouriteOptionMotionLayout, android.widget.TextView favouriteOptionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favouriteOptionDragHandle = favouriteOptionDragHandle;
    this.favouriteOptionExtra = favouriteOptionExtra;
    this.favouriteOptionIconBackground = favouriteOptionIconBackground;
    this.favouriteOptionMotionLayout = favouriteOptionMotionLayout;
    this.favouriteOptionTitle = favouriteOptionTitle;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.favourites.components.DraggableFavouriteItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.favourites.components.DraggableFavouriteItemViewModel viewModel);

  @NonNull
  public static ViewManageFavouritesBottomSheetGridCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewManageFavouritesBottomSheetGridCellBinding>inflateInternal(inflater, R.layout.view_manage_favourites_bottom_sheet_grid_cell, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewManageFavouritesBottomSheetGridCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewManageFavouritesBottomSheetGridCellBinding bind(@NonNull View view) {
    return (ViewManageFavouritesBottomSheetGridCellBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_manage_favourites_bottom_sheet_grid_cell);
  }
}
