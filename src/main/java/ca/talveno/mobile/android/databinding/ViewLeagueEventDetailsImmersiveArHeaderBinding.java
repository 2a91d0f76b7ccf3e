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
 * Base of the view_league_event_details_immersive_ar_header layout's binding: the views its view model fills (the phone's
 * background, or the tablet's in layout-w720dp), and its variables.
 */
public abstract class ViewLeagueEventDetailsImmersiveArHeaderBinding extends ViewDataBinding {
  @Nullable
  public final android.widget.ImageView backgroundImage;

  @Nullable
  public final android.widget.ImageView tabletBackgroundImage;

  @NonNull
  public final android.widget.ImageView logo;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView subtitle;

  @NonNull
  public final android.widget.Button watchButton;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.ar.ImmersiveARHeaderViewModel mViewModel;

  protected ViewLeagueEventDetailsImmersiveArHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backgroundImage, android.widget.ImageView tabletBackgroundImage, android.widget.ImageView logo, android.widget.TextView title, android.widget.TextView subtitle, android.widget.Button watchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.tabletBackgroundImage = tabletBackgroundImage;
    this.logo = logo;
    this.title = title;
    this.subtitle = subtitle;
    this.watchButton = watchButton;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.ar.ImmersiveARHeaderViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.ar.ImmersiveARHeaderViewModel viewModel);

  @NonNull
  public static ViewLeagueEventDetailsImmersiveArHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewLeagueEventDetailsImmersiveArHeaderBinding>inflateInternal(inflater, R.layout.view_league_event_details_immersive_ar_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLeagueEventDetailsImmersiveArHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewLeagueEventDetailsImmersiveArHeaderBinding bind(@NonNull View view) {
    return (ViewLeagueEventDetailsImmersiveArHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_league_event_details_immersive_ar_header);
  }
}
