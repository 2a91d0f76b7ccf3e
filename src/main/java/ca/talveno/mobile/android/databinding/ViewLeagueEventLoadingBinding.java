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
 * Base of the view_league_event_loading layout's binding: the views and variables its callers use.
 */
public abstract class ViewLeagueEventLoadingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView shimmerLeftImage;

  @NonNull
  public final android.widget.ImageView shimmerRightImage;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.components.LoadingViewModel mViewModel;

  protected ViewLeagueEventLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView shimmerLeftImage, android.widget.ImageView shimmerRightImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shimmerLeftImage = shimmerLeftImage;
    this.shimmerRightImage = shimmerRightImage;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.components.LoadingViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.components.LoadingViewModel viewModel);

  @NonNull
  public static ViewLeagueEventLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewLeagueEventLoadingBinding>inflateInternal(inflater, R.layout.view_league_event_loading, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLeagueEventLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewLeagueEventLoadingBinding bind(@NonNull View view) {
    return (ViewLeagueEventLoadingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_league_event_loading);
  }
}
