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
 * Base of the view_league_event_details_player_thumbnail layout's binding: the views its view model fills, and its variables.
 */
public abstract class ViewLeagueEventDetailsPlayerThumbnailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView playerViewThumbnail;

  @NonNull
  public final android.widget.ImageView thumbnailIcon;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsInlinePlayerViewModel mViewModel;

  protected ViewLeagueEventDetailsPlayerThumbnailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView playerViewThumbnail, android.widget.ImageView thumbnailIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerViewThumbnail = playerViewThumbnail;
    this.thumbnailIcon = thumbnailIcon;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsInlinePlayerViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsInlinePlayerViewModel viewModel);

  @NonNull
  public static ViewLeagueEventDetailsPlayerThumbnailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewLeagueEventDetailsPlayerThumbnailBinding>inflateInternal(inflater, R.layout.view_league_event_details_player_thumbnail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLeagueEventDetailsPlayerThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewLeagueEventDetailsPlayerThumbnailBinding bind(@NonNull View view) {
    return (ViewLeagueEventDetailsPlayerThumbnailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_league_event_details_player_thumbnail);
  }
}
