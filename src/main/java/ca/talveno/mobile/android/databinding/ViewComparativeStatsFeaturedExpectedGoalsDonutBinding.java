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
 * Base of the view_comparative_stats_featured_expected_goals_donut layout's binding: the views and variables its callers use.
 */
public abstract class ViewComparativeStatsFeaturedExpectedGoalsDonutBinding extends ViewDataBinding {
  @NonNull
  public final ca.talveno.mobile.android.widgets.ComparativeStatsDonutView donutChart;

  @NonNull
  public final android.widget.ImageView teamLogo;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.widgets.comparativestats.expectedgoals.FeaturedExpectedGoalsSideViewModel mViewModel;

  protected ViewComparativeStatsFeaturedExpectedGoalsDonutBinding(Object _bindingComponent, View _root, int _localFieldCount, ca.talveno.mobile.android.widgets.ComparativeStatsDonutView donutChart, android.widget.ImageView teamLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.donutChart = donutChart;
    this.teamLogo = teamLogo;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.widgets.comparativestats.expectedgoals.FeaturedExpectedGoalsSideViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.comparativestats.expectedgoals.FeaturedExpectedGoalsSideViewModel viewModel);

  @NonNull
  public static ViewComparativeStatsFeaturedExpectedGoalsDonutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewComparativeStatsFeaturedExpectedGoalsDonutBinding>inflateInternal(inflater, R.layout.view_comparative_stats_featured_expected_goals_donut, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewComparativeStatsFeaturedExpectedGoalsDonutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewComparativeStatsFeaturedExpectedGoalsDonutBinding bind(@NonNull View view) {
    return (ViewComparativeStatsFeaturedExpectedGoalsDonutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_comparative_stats_featured_expected_goals_donut);
  }
}
