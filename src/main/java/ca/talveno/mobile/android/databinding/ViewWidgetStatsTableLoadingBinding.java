/*
 * Declares the typed binding for the stats-table loading layout: the loading content view plus two
 * bindable values, a lifecycle-owner wrapper and a loading view model, whose setters a concrete
 * subclass provides. The static inflate and bind methods create or attach an instance for that one
 * layout resource, falling back to the default binding component when none is given.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetStatsTableLoadingBinding extends ViewDataBinding {
  /**
   * The LinearLayout inside the shimmer root that holds the placeholder rows. It is passed in by
   * the subclass after view lookup.
   */
  @NonNull
  public final LinearLayout loadingContent;

  /**
   * Protected so the subclass's setters can write it directly. The getter only reads it back.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected LoadingViewModel mViewModel;

  protected ViewWidgetStatsTableLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout loadingContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingContent = loadingContent;
  }

  /**
   * The subclass both stores the value and schedules a rebind, which a plain field write would not
   * do.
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
   * Uses the default component, so callers without a custom binding component can inflate into a
   * parent.
   */
  @NonNull
  public static ViewWidgetStatsTableLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetStatsTableLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * hierarchy.
   */
  @Deprecated
  @NonNull
  public static ViewWidgetStatsTableLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewWidgetStatsTableLoadingBinding>inflateInternal(inflater, R.layout.view_widget_stats_table_loading, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewWidgetStatsTableLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewWidgetStatsTableLoadingBinding>inflateInternal(inflater, R.layout.view_widget_stats_table_loading, root, attachToRoot, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  public static ViewWidgetStatsTableLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetStatsTableLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewWidgetStatsTableLoadingBinding)bind(component, view, R.layout.view_widget_stats_table_loading);
  }
}
