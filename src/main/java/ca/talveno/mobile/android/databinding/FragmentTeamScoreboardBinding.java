/*
 * Declares the typed handle for the team scoreboard layout. It exposes two RecyclerViews for dates
 * and events, a background view behind the dates and a swipe-refresh layout. It also holds three
 * bindable variables: the lifecycle wrapper, the refresh controller and the view model. Static
 * factories inflate R.layout.fragment_team_scoreboard or bind an existing view. Subclasses
 * implement the setters, and the getters return whatever was last set, which may be null.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.view.SwipeRefreshLayoutWithEmptyView;

import com.evtara.media.sdk.viewmodel.page.RefreshPageViewModelController;
import com.evtara.media.sdk.viewmodel.teamscoreboard.TeamScoreboardViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class FragmentTeamScoreboardBinding extends ViewDataBinding {
  /**
   * View fields are set once in the constructor from slots chosen by the subclass and are never
   * reassigned.
   */
  @NonNull
  public final RecyclerView dates;

  @NonNull
  public final View datesBackground;

  @NonNull
  public final RecyclerView events;

  @NonNull
  public final SwipeRefreshLayoutWithEmptyView swipeRefreshLayout;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * This is passed to the refresh layout binding in the subclass together with the view model and
   * the wrapper.
   */
  @Bindable
  protected RefreshPageViewModelController mRefreshPageViewModelController;

  @Bindable
  protected TeamScoreboardViewModel mViewModel;

  /**
   * No nested binding is taken here, because the included error layout is held by the subclass.
   */
  protected FragmentTeamScoreboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView dates, View datesBackground, RecyclerView events,
      SwipeRefreshLayoutWithEmptyView swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dates = dates;
    this.datesBackground = datesBackground;
    this.events = events;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setRefreshPageViewModelController(
      @Nullable RefreshPageViewModelController refreshPageViewModelController);

  @Nullable
  public RefreshPageViewModelController getRefreshPageViewModelController() {
    return mRefreshPageViewModelController;
  }

  public abstract void setViewModel(@Nullable TeamScoreboardViewModel viewModel);

  @Nullable
  public TeamScoreboardViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Here root is the parent to attach to, not a view of this layout.
   */
  @NonNull
  public static FragmentTeamScoreboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent and no attaching, callers must add the returned root themselves.
   */
  @NonNull
  public static FragmentTeamScoreboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeamScoreboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_team_scoreboard, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTeamScoreboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_team_scoreboard, null, false, component);
  }

  public static FragmentTeamScoreboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only if the view came from fragment_team_scoreboard.
   */
  @Deprecated
  public static FragmentTeamScoreboardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTeamScoreboardBinding)bind(component, view, R.layout.fragment_team_scoreboard);
  }
}
