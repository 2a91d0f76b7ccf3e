/*
 * Gives the player-details screen typed access to its layout: public final fields hold the views
 * found in fragment_player_details and the binding of the nested header layout, and two bindable
 * fields hold the lifecycle wrapper and the view model. A subclass must implement the abstract
 * setters, store each value in its protected field and act on it. Every static inflate or bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * fragment_player_details layout id, so the data binding library picks the concrete subclass.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.notifications.breakingnews.BreakingNewsView;

import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.dralanor.coffeeshop.view.lockable.LockableCoordinatorLayout;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class FragmentPlayerDetailsBinding extends ViewDataBinding {
  @NonNull
  public final BreakingNewsView breakingNews;

  @NonNull
  public final ComposeView composeToolbar;

  @NonNull
  public final LockableCoordinatorLayout coordinator;

  @NonNull
  public final AppBarLayout headerAppBar;

  @NonNull
  public final FrameLayout pageContainer;

  /**
   * A binding rather than a view: the header is an included layout, so its views and variables are
   * reached through this object.
   */
  @NonNull
  public final ViewPlayerDetailsHeaderBinding playerHeader;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ComposeView tabNavigationBar;

  /**
   * Read by the getter and written only through the subclass's setLifecycleOwnerWrapper; it stays
   * null until that setter runs.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected PlayerDetailsViewModel mViewModel;

  /**
   * The subclass supplies the views in this order after mapping the tree; _localFieldCount goes to
   * ViewDataBinding, which sizes its per-field observer slots from it.
   */
  protected FragmentPlayerDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BreakingNewsView breakingNews, ComposeView composeToolbar, LockableCoordinatorLayout coordinator,
      AppBarLayout headerAppBar, FrameLayout pageContainer, ViewPlayerDetailsHeaderBinding playerHeader,
      ConstraintLayout root, ComposeView tabNavigationBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.breakingNews = breakingNews;
    this.composeToolbar = composeToolbar;
    this.coordinator = coordinator;
    this.headerAppBar = headerAppBar;
    this.pageContainer = pageContainer;
    this.playerHeader = playerHeader;
    this.root = root;
    this.tabNavigationBar = tabNavigationBar;
  }

  /**
   * An implementation must store the value in mLifecycleOwnerWrapper, because
   * getLifecycleOwnerWrapper returns that field.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * As with the wrapper, an implementation must keep the value in mViewModel for getViewModel to
   * return it.
   */
  public abstract void setViewModel(@Nullable PlayerDetailsViewModel viewModel);

  @Nullable
  public PlayerDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPlayerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into the given parent; when attachToRoot is false the parent only supplies layout
    // parameters and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPlayerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns the binding the library creates for
    // it; the component is handed on for binding adapters that need one.
    return ViewDataBinding.<FragmentPlayerDetailsBinding>inflateInternal(inflater, R.layout.fragment_player_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPlayerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is not attached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<FragmentPlayerDetailsBinding>inflateInternal(inflater, R.layout.fragment_player_details, null, false, component);
  }

  public static FragmentPlayerDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlayerDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_player_details, since the
    // layout id decides which binding class bind builds.
    return (FragmentPlayerDetailsBinding)bind(component, view, R.layout.fragment_player_details);
  }
}
