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
 * Base of the view_comparative_stats_featured_expected_goals_labels layout's binding: the views and variables its callers use.
 */
public abstract class ViewComparativeStatsFeaturedExpectedGoalsLabelsBinding extends ViewDataBinding {
  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedExpectedGoalsDoubleTextBinding openPlayLabels;

  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedExpectedGoalsDoubleTextBinding setPlayLabels;

  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedExpectedGoalsDoubleTextBinding totalLabels;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.widgets.comparativestats.expectedgoals.FeaturedExpectedGoalsSideViewModel mViewModel;

  protected ViewComparativeStatsFeaturedExpectedGoalsLabelsBinding(Object _bindingComponent, View _root, int _localFieldCount, ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedExpectedGoalsDoubleTextBinding openPlayLabels, ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedExpectedGoalsDoubleTextBinding setPlayLabels, ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedExpectedGoalsDoubleTextBinding totalLabels) {
    super(_bindingComponent, _root, _localFieldCount);
    this.openPlayLabels = openPlayLabels;
    this.setPlayLabels = setPlayLabels;
    this.totalLabels = totalLabels;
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
  public static ViewComparativeStatsFeaturedExpectedGoalsLabelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewComparativeStatsFeaturedExpectedGoalsLabelsBinding>inflateInternal(inflater, R.layout.view_comparative_stats_featured_expected_goals_labels, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewComparativeStatsFeaturedExpectedGoalsLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewComparativeStatsFeaturedExpectedGoalsLabelsBinding bind(@NonNull View view) {
    return (ViewComparativeStatsFeaturedExpectedGoalsLabelsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_comparative_stats_featured_expected_goals_labels);
  }
}
