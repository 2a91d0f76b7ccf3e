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
 * Base of the view_comparative_stats_featured_expected_goals layout's binding: the views and variables its callers use.
 */
public abstract class ViewComparativeStatsFeaturedExpectedGoalsBinding extends ViewDataBinding {
  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedExpectedGoalsDonutBinding leftDonut;

  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedExpectedGoalsLabelsBinding leftLabels;

  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedExpectedGoalsDonutBinding rightDonut;

  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedExpectedGoalsLabelsBinding rightLabels;

  @NonNull
  public final android.widget.TextView textBottom;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.widgets.comparativestats.FeaturedExpectedGoalsListItemViewModel mViewModel;

  protected ViewComparativeStatsFeaturedExpectedGoalsBinding(Object _bindingComponent, View _root, int _localFieldCount, ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedExpectedGoalsDonutBinding leftDonut, ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedExpectedGoalsLabelsBinding leftLabels, ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedExpectedGoalsDonutBinding rightDonut, ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedExpectedGoalsLabelsBinding rightLabels, android.widget.TextView textBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftDonut = leftDonut;
    this.leftLabels = leftLabels;
    this.rightDonut = rightDonut;
    this.rightLabels = rightLabels;
    this.textBottom = textBottom;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.widgets.comparativestats.FeaturedExpectedGoalsListItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.comparativestats.FeaturedExpectedGoalsListItemViewModel viewModel);

  @NonNull
  public static ViewComparativeStatsFeaturedExpectedGoalsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewComparativeStatsFeaturedExpectedGoalsBinding>inflateInternal(inflater, R.layout.view_comparative_stats_featured_expected_goals, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewComparativeStatsFeaturedExpectedGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewComparativeStatsFeaturedExpectedGoalsBinding bind(@NonNull View view) {
    return (ViewComparativeStatsFeaturedExpectedGoalsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_comparative_stats_featured_expected_goals);
  }
}
