/*
 * Gives typed access to the background image, the beta label and the logo of the
 * immersive-features game status layout, and holds its lifecycle owner wrapper and view model.
 * Every bind and inflate overload ends in one of two deprecated methods, which hand the layout id
 * and component to ViewDataBinding and cast the result to this type. The setters are abstract, and
 * the getters return the protected fields a subclass writes.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.view.CropImageView;

import com.evtara.media.sdk.viewmodel.gamestatus.FeedGameStatusImmersiveFeaturesViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewNewsFeedGameStatusImmersiveFeaturesBinding extends ViewDataBinding {
  @NonNull
  public final CropImageView backgroundImage;

  @NonNull
  public final TextView betaLabel;

  @NonNull
  public final ImageView logo;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Null until setViewModel runs; the setter also accepts null to clear it.
   */
  @Bindable
  protected FeedGameStatusImmersiveFeaturesViewModel mViewModel;

  /**
   * The views must be passed in this order; each is assigned once to its final field.
   */
  protected ViewNewsFeedGameStatusImmersiveFeaturesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CropImageView backgroundImage, TextView betaLabel, ImageView logo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.betaLabel = betaLabel;
    this.logo = logo;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(
      @Nullable FeedGameStatusImmersiveFeaturesViewModel viewModel);

  @Nullable
  public FeedGameStatusImmersiveFeaturesViewModel getViewModel() {
    return mViewModel;
  }

  public static ViewNewsFeedGameStatusImmersiveFeaturesBinding bind(@NonNull View view) {
    // bind attaches to a view that is already inflated, and that view has to be this layout's root
    // for the cast to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewNewsFeedGameStatusImmersiveFeaturesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewNewsFeedGameStatusImmersiveFeaturesBinding)bind(component, view, R.layout.view_news_feed_game_status_immersive_features);
  }

  @NonNull
  public static ViewNewsFeedGameStatusImmersiveFeaturesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on to the four-argument overload, which does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewNewsFeedGameStatusImmersiveFeaturesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewNewsFeedGameStatusImmersiveFeaturesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated layout is returned unattached.
    return (ViewNewsFeedGameStatusImmersiveFeaturesBinding)inflateInternal(inflater, R.layout.view_news_feed_game_status_immersive_features, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewNewsFeedGameStatusImmersiveFeaturesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ViewNewsFeedGameStatusImmersiveFeaturesBinding)inflateInternal(inflater, R.layout.view_news_feed_game_status_immersive_features, root, attachToRoot, component);
  }
}
