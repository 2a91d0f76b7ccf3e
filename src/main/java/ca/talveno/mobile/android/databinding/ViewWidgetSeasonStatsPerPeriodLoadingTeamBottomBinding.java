/*
 * Declares the binding for the bottom team row of the loading placeholder. It exposes four public
 * view references (logo, position, ratio, value) and no variables, so nothing in it is data-bound.
 * Every inflate and bind overload resolves to the
 * view_widget_season_stats_per_period_loading_team_bottom layout, and those without a binding
 * component use DataBindingUtil's default. The loading binding includes this layout in its content
 * layout and drives its invalidation and lifecycle owner.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetSeasonStatsPerPeriodLoadingTeamBottomBinding extends ViewDataBinding {
  @NonNull
  public final View logo;

  @NonNull
  public final View position;

  @NonNull
  public final View ratio;

  @NonNull
  public final View value;

  /**
   * Only stores the four views found when the layout was mapped; there is nothing else to set up.
   */
  protected ViewWidgetSeasonStatsPerPeriodLoadingTeamBottomBinding(Object _bindingComponent,
      View _root, int _localFieldCount, View logo, View position, View ratio, View value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
    this.position = position;
    this.ratio = ratio;
    this.value = value;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the row is not added to it.
   */
  @NonNull
  public static ViewWidgetSeasonStatsPerPeriodLoadingTeamBottomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the row gets no layout parameters from a container.
   */
  @NonNull
  public static ViewWidgetSeasonStatsPerPeriodLoadingTeamBottomBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWidgetSeasonStatsPerPeriodLoadingTeamBottomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
    return (ViewWidgetSeasonStatsPerPeriodLoadingTeamBottomBinding)inflateInternal(inflater, R.layout.view_widget_season_stats_per_period_loading_team_bottom, null, false, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ViewWidgetSeasonStatsPerPeriodLoadingTeamBottomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object _bindingComponent) {
    return (ViewWidgetSeasonStatsPerPeriodLoadingTeamBottomBinding)inflateInternal(inflater, R.layout.view_widget_season_stats_per_period_loading_team_bottom, root, attachToRoot, _bindingComponent);
  }

  /**
   * Wraps an already inflated view of this layout in a binding, using the default component.
   */
  public static ViewWidgetSeasonStatsPerPeriodLoadingTeamBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetSeasonStatsPerPeriodLoadingTeamBottomBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (ViewWidgetSeasonStatsPerPeriodLoadingTeamBottomBinding)bind(_bindingComponent, view, R.layout.view_widget_season_stats_per_period_loading_team_bottom);
  }
}
