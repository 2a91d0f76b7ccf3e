/*
 * Declares the binding for R.layout.view_widget_scoring_summary_empty_period. It holds two
 * bindable variables, a lifecycle owner wrapper and a ScoringSummaryEmptyPeriodViewModel, and
 * leaves both setters abstract so a subclass decides how a change reaches the views. Every static
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this one layout id,
 * either inflating fresh views or attaching to views already inflated.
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

import com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryEmptyPeriodViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetScoringSummaryEmptyPeriodBinding extends ViewDataBinding {
  /**
   * Stays null until a subclass setter assigns it; the getter returns it exactly as stored.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected ScoringSummaryEmptyPeriodViewModel mViewModel;

  protected ViewWidgetScoringSummaryEmptyPeriodBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable ScoringSummaryEmptyPeriodViewModel viewModel);

  @Nullable
  public ScoringSummaryEmptyPeriodViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewWidgetScoringSummaryEmptyPeriodBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes whatever DataBindingUtil holds as the default component, which is null if none was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWidgetScoringSummaryEmptyPeriodBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ViewWidgetScoringSummaryEmptyPeriodBinding>inflateInternal(inflater, R.layout.view_widget_scoring_summary_empty_period, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWidgetScoringSummaryEmptyPeriodBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWidgetScoringSummaryEmptyPeriodBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so LayoutInflater leaves the root detached and
    // applies no parent layout params; the caller must add the root to a hierarchy.
    return ViewDataBinding.<ViewWidgetScoringSummaryEmptyPeriodBinding>inflateInternal(inflater, R.layout.view_widget_scoring_summary_empty_period, null, false, component);
  }

  public static ViewWidgetScoringSummaryEmptyPeriodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetScoringSummaryEmptyPeriodBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one; the cast
    // relies on the view having come from that layout.
    return (ViewWidgetScoringSummaryEmptyPeriodBinding)bind(component, view, R.layout.view_widget_scoring_summary_empty_period);
  }
}
