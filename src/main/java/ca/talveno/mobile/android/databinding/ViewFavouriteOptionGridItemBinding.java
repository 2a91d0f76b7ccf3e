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
 * Base of the view_favourite_option_grid_item layout's binding: the views and variables its callers use.
 */
public abstract class ViewFavouriteOptionGridItemBinding extends ViewDataBinding {
  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.favourites.components.TeamFavouriteGridItemViewModel mViewModel;

  protected ViewFavouriteOptionGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.favourites.components.TeamFavouriteGridItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.favourites.components.TeamFavouriteGridItemViewModel viewModel);

  @NonNull
  public static ViewFavouriteOptionGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewFavouriteOptionGridItemBinding>inflateInternal(inflater, R.layout.view_favourite_option_grid_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewFavouriteOptionGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewFavouriteOptionGridItemBinding bind(@NonNull View view) {
    return (ViewFavouriteOptionGridItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_favourite_option_grid_item);
  }
}
