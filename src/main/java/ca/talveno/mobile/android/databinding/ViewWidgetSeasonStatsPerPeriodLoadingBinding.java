/*
 * Declares the loading-placeholder binding for the season stats widget. It holds public references
 * to the placeholder content layout, the top and middle team placeholder bindings, a picker block
 * and four tab blocks, plus two bindable variables. Subclasses implement the setters. The static
 * inflate and bind overloads all resolve to the view_widget_season_stats_per_period_loading
 * layout, and those without a binding component use DataBindingUtil's default one.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetSeasonStatsPerPeriodLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout loadingContent;

  @NonNull
  public final ViewWidgetSeasonStatsPerPeriodLoadingTeamMiddleBinding middleTeam;

  @NonNull
  public final View picker;

  @NonNull
  public final View tab1;

  @NonNull
  public final View tab2;

  @NonNull
  public final View tab3;

  @NonNull
  public final View tab4;

  @NonNull
  public final ViewWidgetSeasonStatsPerPeriodLoadingTeamTopBinding topTeam;

  /**
   * Holds the last wrapper given to setLifecycleOwnerWrapper and is returned unchanged by the
   * getter, null until set.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Holds the last LoadingViewModel given to setViewModel and is returned by getViewModel, null
   * until set.
   */
  @Bindable
  protected LoadingViewModel mViewModel;

  /**
   * Only stores the views the subclass mapped; the local field count says how many observable
   * fields the subclass watches.
   */
  protected ViewWidgetSeasonStatsPerPeriodLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout loadingContent,
      ViewWidgetSeasonStatsPerPeriodLoadingTeamMiddleBinding middleTeam, View picker, View tab1,
      View tab2, View tab3, View tab4, ViewWidgetSeasonStatsPerPeriodLoadingTeamTopBinding topTeam) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingContent = loadingContent;
    this.middleTeam = middleTeam;
    this.picker = picker;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.topTeam = topTeam;
  }

  /**
   * The implementation stores the wrapper, marks it dirty and schedules a rebind instead of
   * binding immediately.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable LoadingViewModel viewModel);

  @Nullable
  public LoadingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new view is not added to
   * it.
   */
  @NonNull
  public static ViewWidgetSeasonStatsPerPeriodLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static ViewWidgetSeasonStatsPerPeriodLoadingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWidgetSeasonStatsPerPeriodLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
    return (ViewWidgetSeasonStatsPerPeriodLoadingBinding)inflateInternal(inflater, R.layout.view_widget_season_stats_per_period_loading, null, false, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ViewWidgetSeasonStatsPerPeriodLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object _bindingComponent) {
    return (ViewWidgetSeasonStatsPerPeriodLoadingBinding)inflateInternal(inflater, R.layout.view_widget_season_stats_per_period_loading, root, attachToRoot, _bindingComponent);
  }

  /**
   * Wraps an already inflated view of the loading layout in a binding, using the default
   * component.
   */
  public static ViewWidgetSeasonStatsPerPeriodLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetSeasonStatsPerPeriodLoadingBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (ViewWidgetSeasonStatsPerPeriodLoadingBinding)bind(_bindingComponent, view, R.layout.view_widget_season_stats_per_period_loading);
  }
}
