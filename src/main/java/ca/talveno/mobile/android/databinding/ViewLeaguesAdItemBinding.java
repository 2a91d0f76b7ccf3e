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
 * Base of the view_leagues_ad_item layout's binding: the views its view model fills, and its variables.
 */
public abstract class ViewLeaguesAdItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView disclaimer;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.leagues.LeagueAdListItemViewModel mViewModel;

  protected ViewLeaguesAdItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView disclaimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disclaimer = disclaimer;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.leagues.LeagueAdListItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.leagues.LeagueAdListItemViewModel viewModel);

  @NonNull
  public static ViewLeaguesAdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewLeaguesAdItemBinding>inflateInternal(inflater, R.layout.view_leagues_ad_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLeaguesAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewLeaguesAdItemBinding bind(@NonNull View view) {
    return (ViewLeaguesAdItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_leagues_ad_item);
  }
}
