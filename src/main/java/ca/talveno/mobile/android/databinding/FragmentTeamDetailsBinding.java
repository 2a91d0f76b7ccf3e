/*
 * Declares the typed handle for the team-details screen layout. Public final fields expose its
 * views and the nested header binding, and two bindable fields hold the lifecycle wrapper and the
 * screen's view model. Static factories create an instance either by inflating
 * R.layout.fragment_team_details or by binding a view that was already inflated. Subclasses supply
 * the setters, which mark the variable dirty and request a rebind. The getters here only return
 * the last value set, which may be null.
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

import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.dralanor.coffeeshop.view.lockable.LockableCoordinatorLayout;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class FragmentTeamDetailsBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from the array the subclass builds, so it
   * stays fixed for the binding's life.
   */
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

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ComposeView tabNavigationBar;

  /**
   * This holds the binding for the included header layout, not a plain view, and its own variables
   * are fed from this binding's pass.
   */
  @NonNull
  public final ViewTeamDetailsHeaderBinding teamDetailsHeader;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected TeamDetailsViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed local fields; the subclass passes
   * how many it watches.
   */
  protected FragmentTeamDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BreakingNewsView breakingNews, ComposeView composeToolbar,
      LockableCoordinatorLayout coordinator, AppBarLayout headerAppBar, FrameLayout pageContainer,
      ConstraintLayout root, ComposeView tabNavigationBar,
      ViewTeamDetailsHeaderBinding teamDetailsHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.breakingNews = breakingNews;
    this.composeToolbar = composeToolbar;
    this.coordinator = coordinator;
    this.headerAppBar = headerAppBar;
    this.pageContainer = pageContainer;
    this.root = root;
    this.tabNavigationBar = tabNavigationBar;
    this.teamDetailsHeader = teamDetailsHeader;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable TeamDetailsViewModel viewModel);

  @Nullable
  public TeamDetailsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Here root is the parent the layout may be attached to, which has nothing to do with the root
   * field above.
   */
  @NonNull
  public static FragmentTeamDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This inflates without a parent, so the returned root view is detached until a caller adds it.
   */
  @NonNull
  public static FragmentTeamDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeamDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_team_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTeamDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_team_details, null, false, component);
  }

  /**
   * Binds to a view that already holds this layout; the cast in the overload below holds only if
   * the view was inflated from fragment_team_details.
   */
  public static FragmentTeamDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTeamDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTeamDetailsBinding)bind(component, view, R.layout.fragment_team_details);
  }
}
