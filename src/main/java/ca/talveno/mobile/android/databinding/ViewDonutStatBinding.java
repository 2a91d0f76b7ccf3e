/*
 * Declares the binding for the donut stat layout. Instead of a plain view, it holds a nested
 * binding for an included layout, and it has two bindable variables: a lifecycle wrapper and a
 * ranked donut chart view model. Both setters are abstract, which leaves storage and change
 * tracking to a subclass. The static factories inflate view_donut_stat or attach to a view already
 * inflated from it, each going through the library's inflateInternal or bind with that layout id.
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

import com.evtara.media.sdk.viewmodel.widgets.comparativestats.RankedComparativeStatDonutChartViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewDonutStatBinding extends ViewDataBinding {
  /**
   * This is a binding object for the included layout, not a view, so its views are reached through
   * that binding's own fields.
   */
  @NonNull
  public final ViewComparativeStatsFeaturedDualItemDonutBinding comparativeStat;

  /**
   * Read by getLifecycleOwnerWrapper and written by the subclass setter.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Null until setViewModel is called; getViewModel returns the field as it stands.
   */
  @Bindable
  protected RankedComparativeStatDonutChartViewModel mViewModel;

  protected ViewDonutStatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewComparativeStatsFeaturedDualItemDonutBinding comparativeStat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comparativeStat = comparativeStat;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable RankedComparativeStatDonutChartViewModel viewModel);

  @Nullable
  public RankedComparativeStatDonutChartViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the four-argument overload with the library's default component.
   */
  @NonNull
  public static ViewDonutStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewDonutStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with no parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ViewDonutStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewDonutStatBinding>inflateInternal(inflater, R.layout.view_donut_stat, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewDonutStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewDonutStatBinding>inflateInternal(inflater, R.layout.view_donut_stat, root, attachToRoot, component);
  }

  /**
   * For a view already inflated from view_donut_stat; returns the binding cast to this type.
   */
  public static ViewDonutStatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDonutStatBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewDonutStatBinding)bind(component, view, R.layout.view_donut_stat);
  }
}
