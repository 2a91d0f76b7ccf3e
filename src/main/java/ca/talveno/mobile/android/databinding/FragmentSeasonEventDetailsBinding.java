/*
 * Declares the typed handle for the fragment_season_event_details layout. Public final fields
 * expose its views and the bindings of its included sub-layouts, and two bindable variables hold a
 * lifecycle wrapper and the season details view model. Every static inflate and bind method ends
 * in ViewDataBinding, either inflateInternal for a fresh inflation or bind for an existing view,
 * and passes the layout id so the concrete subclass gets built. The getters here return the stored
 * variables, while the setters are abstract, so a subclass decides how a new value leads to a
 * rebind.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.view.ItemsCarouselView;
import ca.talveno.mobile.android.details.InlinePlayerView;
import ca.talveno.mobile.android.notifications.breakingnews.BreakingNewsView;

import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueSeasonDetailsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.dralanor.coffeeshop.view.lockable.LockableCoordinatorLayout;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Views are fixed at construction; only the two protected variables change over the binding's
 * lifetime.
 */
@Instrumented
public abstract class FragmentSeasonEventDetailsBinding extends ViewDataBinding {
  // UI elements (view binding)
  @NonNull
  public final BreakingNewsView breakingNews;

  @NonNull
  public final FrameLayout carouselContainer;

  @NonNull
  public final ItemsCarouselView carouselItems;

  @NonNull
  public final ComposeView composeToolbar;

  @NonNull
  public final LockableCoordinatorLayout coordinator;

  @NonNull
  public final AppBarLayout headerAppBar;

  /**
   * A nested binding for an included sub-layout rather than a plain view; its own views and
   * variables are reached through it.
   */
  @NonNull
  public final ViewLeagueEventDetailsImmersiveArHeaderBinding immersiveArGameHeader;

  @NonNull
  public final FrameLayout pageContainer;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final InlinePlayerView playerSwipeDismiss;

  /**
   * Also an included layout's binding, like immersiveArGameHeader and rootError.
   */
  @NonNull
  public final ViewLeagueEventDetailsPlayerThumbnailBinding playerThumbnail;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ViewRetryableErrorGenericBinding rootError;

  @NonNull
  public final ComposeView tabNavigationBar;

  @NonNull
  public final LinearLayout videoHeader;

  // Variables
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected LeagueSeasonDetailsViewModel mViewModel;

  /**
   * Subclasses pass in every view already located; _localFieldCount goes straight to
   * ViewDataBinding as the number of observed slots the subclass will use.
   */
  protected FragmentSeasonEventDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BreakingNewsView breakingNews, FrameLayout carouselContainer,
      ItemsCarouselView carouselItems, ComposeView composeToolbar,
      LockableCoordinatorLayout coordinator, AppBarLayout headerAppBar,
      ViewLeagueEventDetailsImmersiveArHeaderBinding immersiveArGameHeader,
      FrameLayout pageContainer, FrameLayout playerContainer, InlinePlayerView playerSwipeDismiss,
      ViewLeagueEventDetailsPlayerThumbnailBinding playerThumbnail, ConstraintLayout root,
      ViewRetryableErrorGenericBinding rootError, ComposeView tabNavigationBar,
      LinearLayout videoHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.breakingNews = breakingNews;
    this.carouselContainer = carouselContainer;
    this.carouselItems = carouselItems;
    this.composeToolbar = composeToolbar;
    this.coordinator = coordinator;
    this.headerAppBar = headerAppBar;
    this.immersiveArGameHeader = immersiveArGameHeader;
    this.pageContainer = pageContainer;
    this.playerContainer = playerContainer;
    this.playerSwipeDismiss = playerSwipeDismiss;
    this.playerThumbnail = playerThumbnail;
    this.root = root;
    this.rootError = rootError;
    this.tabNavigationBar = tabNavigationBar;
    this.videoHeader = videoHeader;
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentSeasonEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSeasonEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that was already inflated from fragment_season_event_details; the cast in the
   * two-argument form depends on that layout.
   */
  public static FragmentSeasonEventDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSeasonEventDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSeasonEventDetailsBinding)bind(component, view, R.layout.fragment_season_event_details);
  }

  @Deprecated
  @NonNull
  public static FragmentSeasonEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and returns the binding built for it, typed by
    // the explicit type argument.
    return ViewDataBinding.<FragmentSeasonEventDetailsBinding>inflateInternal(inflater, R.layout.fragment_season_event_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSeasonEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentSeasonEventDetailsBinding>inflateInternal(inflater, R.layout.fragment_season_event_details, null, false, component);
  }

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * The implementing class stores the value, marks it dirty and requests a rebind, so views update
   * in a later binding pass rather than during this call.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LeagueSeasonDetailsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same contract as setLifecycleOwnerWrapper; null is accepted and clears what the views were
   * bound to.
   */
  public abstract void setViewModel(@Nullable LeagueSeasonDetailsViewModel viewModel);
}
