/*
 * Gives the scoreboard screen typed access to its layout: public final fields hold the views of
 * fragment_scoreboard and the binding of the included reorder header, and three bindable fields
 * hold the lifecycle wrapper, the scoreboard view model and the refresh-page controller. A
 * subclass must implement the three abstract setters and keep each value in its protected field,
 * which the getters return. Each static inflate or bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the fragment_scoreboard layout id;
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.view.SwipeRefreshLayoutWithEmptyView;

import com.evtara.media.sdk.viewmodel.page.RefreshPageViewModelController;
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class FragmentScoreboardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView calendarIcon;

  @NonNull
  public final ConstraintLayout dateContainer;

  @NonNull
  public final RecyclerView dates;

  @NonNull
  public final RecyclerView events;

  @NonNull
  public final ComposeView filterView;

  @NonNull
  public final ImageView reorderButton;

  /**
   * A binding rather than a view, because the reorder header is an included layout with its own
   * variables.
   */
  @NonNull
  public final ViewScoreboardReorderHeaderBinding reorderHeader;

  @NonNull
  public final RecyclerView scoreboardReorderList;

  @NonNull
  public final SwipeRefreshLayoutWithEmptyView swipeRefreshLayout;

  /**
   * Null until the subclass setter stores a wrapper; getLifecycleOwnerWrapper returns this field.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Null until setViewModel stores one; getViewModel returns this field.
   */
  @Bindable
  protected ScoreboardViewModel mViewModel;

  /**
   * A third bindable input beside the view model; null until setRefreshPageViewModelController
   * stores one.
   */
  @Bindable
  protected RefreshPageViewModelController mRefreshPageViewModelController;

  /**
   * Views arrive in this order from the subclass after mapping; _localFieldCount goes to
   * ViewDataBinding to size its observer slots.
   */
  protected FragmentScoreboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView calendarIcon, ConstraintLayout dateContainer, RecyclerView dates, RecyclerView events,
      ComposeView filterView, ImageView reorderButton, ViewScoreboardReorderHeaderBinding reorderHeader,
      RecyclerView scoreboardReorderList, SwipeRefreshLayoutWithEmptyView swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarIcon = calendarIcon;
    this.dateContainer = dateContainer;
    this.dates = dates;
    this.events = events;
    this.filterView = filterView;
    this.reorderButton = reorderButton;
    this.reorderHeader = reorderHeader;
    this.scoreboardReorderList = scoreboardReorderList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * An implementation must keep the value in mViewModel, since getViewModel reads that field.
   */
  public abstract void setViewModel(@Nullable ScoreboardViewModel viewModel);

  @Nullable
  public ScoreboardViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * An implementation must keep the value in mRefreshPageViewModelController for the getter to
   * return it.
   */
  public abstract void setRefreshPageViewModelController(
      @Nullable RefreshPageViewModelController refreshPageViewModelController);

  @Nullable
  public RefreshPageViewModelController getRefreshPageViewModelController() {
    return mRefreshPageViewModelController;
  }

  @NonNull
  public static FragmentScoreboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false the parent only supplies layout parameters and the inflated view
    // is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScoreboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from one and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScoreboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns the binding built for it, handing
    // the component on to binding adapters.
    return ViewDataBinding.<FragmentScoreboardBinding>inflateInternal(inflater, R.layout.fragment_scoreboard, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentScoreboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentScoreboardBinding>inflateInternal(inflater, R.layout.fragment_scoreboard, null, false, component);
  }

  public static FragmentScoreboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScoreboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_scoreboard, because the layout id
    // decides which binding class bind builds.
    return (FragmentScoreboardBinding)bind(component, view, R.layout.fragment_scoreboard);
  }
}
