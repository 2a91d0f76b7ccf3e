/*
 * Declares the binding contract for the starting-grid loading layout. It has two bindable
 * variables, a lifecycle owner wrapper and a loading view model, with getters here and setters
 * left to a subclass. Every static inflate and bind method resolves to the
 * view_widget_starting_grid_loading layout and casts the result to this type. The short forms fill
 * in DataBindingUtil's default binding component.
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

import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetStartingGridLoadingBinding extends ViewDataBinding {
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected LoadingViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will watch.
   */
  protected ViewWidgetStartingGridLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so that the subclass can set its dirty bit and request a rebind on each assignment.
   * Writing the protected field alone triggers no rebind.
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

  @NonNull
  public static ViewWidgetStartingGridLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload and the one-argument overload both defer to the deprecated forms, passing the
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetStartingGridLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWidgetStartingGridLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no container's layout params are applied.
    return ViewDataBinding.<ViewWidgetStartingGridLoadingBinding>inflateInternal(inflater, R.layout.view_widget_starting_grid_loading, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ViewWidgetStartingGridLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewWidgetStartingGridLoadingBinding>inflateInternal(inflater, R.layout.view_widget_starting_grid_loading, root, attachToRoot, component);
  }

  public static ViewWidgetStartingGridLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetStartingGridLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of binding an existing view, so that view must have been inflated from this
    // layout.
    return (ViewWidgetStartingGridLoadingBinding)bind(component, view, R.layout.view_widget_starting_grid_loading);
  }
}
