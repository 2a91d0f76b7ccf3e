/*
 * Declares the typed handle for the fragment_single_widget layout, exposing its single
 * RecyclerView and two bindable variables, a lifecycle wrapper and a widgets view model. Every
 * static inflate and bind overload reaches ViewDataBinding with that layout id. The shorter
 * overloads fill in the default binding component, and the ones that inflate with no parent pass a
 * null root with attachToRoot false. Setters are abstract, while the getters return the stored
 * fields as they are.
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
import androidx.recyclerview.widget.RecyclerView;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class FragmentSingleWidgetBinding extends ViewDataBinding {
  // UI elements (view binding)
  @NonNull
  public final RecyclerView widgets;

  // Variables
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected WidgetsViewModel mViewModel;

  /**
   * The RecyclerView arrives already located; _localFieldCount goes straight to ViewDataBinding.
   */
  protected FragmentSingleWidgetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView widgets) {
    super(_bindingComponent, _root, _localFieldCount);
    this.widgets = widgets;
  }

  @NonNull
  public static FragmentSingleWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSingleWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view inflated from fragment_single_widget; the cast in the deprecated form depends
   * on that layout.
   */
  public static FragmentSingleWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSingleWidgetBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSingleWidgetBinding)bind(component, view, R.layout.fragment_single_widget);
  }

  @Deprecated
  @NonNull
  public static FragmentSingleWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSingleWidgetBinding>inflateInternal(inflater, R.layout.fragment_single_widget, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSingleWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSingleWidgetBinding>inflateInternal(inflater, R.layout.fragment_single_widget, null, false, component);
  }

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Implementing classes decide how a new value marks the binding for a rebind; null is accepted.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public WidgetsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable WidgetsViewModel viewModel);
}
