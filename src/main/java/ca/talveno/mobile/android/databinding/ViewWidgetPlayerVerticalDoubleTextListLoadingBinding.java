/*
 * Declares the binding contract for the loading placeholder of the list widget, with a lifecycle
 * owner wrapper and a loading view model as bindable variables. Getters return the stored fields,
 * and setters are left to the concrete subclass. Every static inflate and bind overload targets
 * one layout resource, and those without a component argument use the default data binding
 * component.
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
public abstract class ViewWidgetPlayerVerticalDoubleTextListLoadingBinding extends ViewDataBinding {
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected LoadingViewModel mViewModel;

  protected ViewWidgetPlayerVerticalDoubleTextListLoadingBinding(Object _bindingComponent,
      View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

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
  public static ViewWidgetPlayerVerticalDoubleTextListLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWidgetPlayerVerticalDoubleTextListLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters and the view is not
    // added to it.
    return ViewDataBinding.<ViewWidgetPlayerVerticalDoubleTextListLoadingBinding>inflateInternal(inflater, R.layout.view_widget_player_vertical_double_text_list_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWidgetPlayerVerticalDoubleTextListLoadingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWidgetPlayerVerticalDoubleTextListLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view is returned detached and without parent layout
    // parameters.
    return ViewDataBinding.<ViewWidgetPlayerVerticalDoubleTextListLoadingBinding>inflateInternal(inflater, R.layout.view_widget_player_vertical_double_text_list_loading, null, false, component);
  }

  public static ViewWidgetPlayerVerticalDoubleTextListLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetPlayerVerticalDoubleTextListLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout, casting the base result to this binding
    // type.
    return (ViewWidgetPlayerVerticalDoubleTextListLoadingBinding)bind(component, view, R.layout.view_widget_player_vertical_double_text_list_loading);
  }
}
