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
import ca.talveno.mobile.android.common.view.ScrollingEnabledRecyclerView;

/**
 * Base of the view_manage_favourites_bottom_sheet layout's binding: the views and variables its callers use.
 */
public abstract class ViewManageFavouritesBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout bottomSheetFavourites;

  @NonNull
  public final View bottomSheetFavouritesColor;

  @NonNull
  public final ScrollingEnabledRecyclerView bottomSheetFavouritesList;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.dralanor.trikot.viewmodels.ViewModel mViewModel;

  protected ViewManageFavouritesBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout bottomSheetFavourites, View bottomSheetFavouritesColor,
      ScrollingEnabledRecyclerView bottomSheetFavouritesList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetFavourites = bottomSheetFavourites;
    this.bottomSheetFavouritesColor = bottomSheetFavouritesColor;
    this.bottomSheetFavouritesList = bottomSheetFavouritesList;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.dralanor.trikot.viewmodels.ViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.dralanor.trikot.viewmodels.ViewModel viewModel);

  @NonNull
  public static ViewManageFavouritesBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewManageFavouritesBottomSheetBinding>inflateInternal(inflater, R.layout.view_manage_favourites_bottom_sheet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewManageFavouritesBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewManageFavouritesBottomSheetBinding bind(@NonNull View view) {
    return (ViewManageFavouritesBottomSheetBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_manage_favourites_bottom_sheet);
  }
}
