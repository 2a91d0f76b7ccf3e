/*
 * Gives typed access to the view_news_feed_game_status_card layout: a background ImageView, a
 * NewsFeedGameStatusHeader, an inner ConstraintLayout and a nested ViewLeagueEventBinding. It also
 * holds a bindable lifecycle owner wrapper and FeedGameStatusViewModel. Static inflate overloads
 * create the tree from that layout id and bind wraps an existing one, using
 * DataBindingUtil.getDefaultComponent() when no component is given. The variables are stored here
 * and read back by getters, while the abstract setters leave update scheduling to a concrete
 * subclass.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.home.NewsFeedGameStatusHeader;

import com.evtara.media.sdk.viewmodel.eventdetails.FeedGameStatusViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Abstract, so instances are obtained only through inflate or bind.
 */
@Instrumented
public abstract class ViewNewsFeedGameStatusCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;

  /**
   * A custom view type from the app's home package rather than a framework widget.
   */
  @NonNull
  public final NewsFeedGameStatusHeader header;

  @NonNull
  public final ConstraintLayout innerContent;

  /**
   * A binding object for a nested layout rather than a plain view; its own views and variables are
   * reached through it.
   */
  @NonNull
  public final ViewLeagueEventBinding viewLeagueEvent;

  /**
   * Both bindable variables are nullable and empty until their setters run.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected FeedGameStatusViewModel mViewModel;

  /**
   * _localFieldCount sets how many observable fields the base class watches; all four view
   * references are assigned once here and never reassigned.
   */
  protected ViewNewsFeedGameStatusCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backgroundImage, NewsFeedGameStatusHeader header,
      ConstraintLayout innerContent, ViewLeagueEventBinding viewLeagueEvent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.header = header;
    this.innerContent = innerContent;
    this.viewLeagueEvent = viewLeagueEvent;
  }

  @NonNull
  public static ViewNewsFeedGameStatusCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewNewsFeedGameStatusCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent decides whether the root is added to parent; either way parent supplies the
    // root's layout parameters.
    return ViewDataBinding.<ViewNewsFeedGameStatusCardBinding>inflateInternal(inflater, R.layout.view_news_feed_game_status_card, parent, attachToParent, component);
  }

  @NonNull
  public static ViewNewsFeedGameStatusCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewNewsFeedGameStatusCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root gets layout parameters only when added to a container later.
    return ViewDataBinding.<ViewNewsFeedGameStatusCardBinding>inflateInternal(inflater, R.layout.view_news_feed_game_status_card, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from view_news_feed_game_status_card.
   */
  public static ViewNewsFeedGameStatusCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewNewsFeedGameStatusCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed since the base bind returns a general ViewDataBinding.
    return (ViewNewsFeedGameStatusCardBinding)bind(component, view, R.layout.view_news_feed_game_status_card);
  }

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @Nullable
  public FeedGameStatusViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass implements these, deciding how a new value triggers a refresh of the card.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  public abstract void setViewModel(@Nullable FeedGameStatusViewModel viewModel);
}
