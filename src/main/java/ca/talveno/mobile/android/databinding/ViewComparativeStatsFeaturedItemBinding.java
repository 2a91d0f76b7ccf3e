/*
 * Declares the binding contract for the featured comparative-stats item layout. It exposes the
 * donut chart view, holds two bindable variables (the item view model and a lifecycle owner
 * wrapper), and offers static factories that build a binding for that layout. Every inflate and
 * bind overload ends in one of two calls that pass R.layout.view_comparative_stats_featured_item,
 * using the default binding component when none is given. The concrete subclass supplies the
 * setters and the view updates.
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

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.widgets.ComparativeStatsDonutView;

import com.evtara.media.sdk.viewmodel.widgets.comparativestats.FeaturedComparativeListItemViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewComparativeStatsFeaturedItemBinding extends ViewDataBinding {
  /**
   * Public so callers can reach the chart directly; the subclass constructor passes in the view
   * mapped at slot 1 of the layout.
   */
  @NonNull
  public final ComparativeStatsDonutView donutChart;

  /**
   * Backs getViewModel; only the subclass setters write it, and they also mark the binding dirty
   * and schedule a rebind.
   */
  @Bindable
  protected FeaturedComparativeListItemViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  protected ViewComparativeStatsFeaturedItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComparativeStatsDonutView donutChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.donutChart = donutChart;
  }

  public abstract void setViewModel(@Nullable FeaturedComparativeListItemViewModel viewModel);

  @Nullable
  public FeaturedComparativeListItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static ViewComparativeStatsFeaturedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; with attachToRoot false, the root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewComparativeStatsFeaturedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root view is detached and the caller must add it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewComparativeStatsFeaturedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewComparativeStatsFeaturedItemBinding)ViewDataBinding.<ViewComparativeStatsFeaturedItemBinding>inflateInternal(inflater, R.layout.view_comparative_stats_featured_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewComparativeStatsFeaturedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewComparativeStatsFeaturedItemBinding)ViewDataBinding.<ViewComparativeStatsFeaturedItemBinding>inflateInternal(inflater, R.layout.view_comparative_stats_featured_item, root, attachToRoot, component);
  }

  public static ViewComparativeStatsFeaturedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewComparativeStatsFeaturedItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds the binding over a view that already holds this layout; the layout id selects which
    // binding to create.
    return (ViewComparativeStatsFeaturedItemBinding)bind(component, view, R.layout.view_comparative_stats_featured_item);
  }
}
