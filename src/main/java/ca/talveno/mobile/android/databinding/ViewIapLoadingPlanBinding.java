/*
 * Declares the typed binding for the loading-plan layout. It holds no named child views, only
 * bindable ListItemViewModel and lifecycle owner wrapper variables whose setters subclasses
 * supply. Every inflate and bind overload resolves to R.layout.view_iap_loading_plan through
 * ViewDataBinding, using the default binding component when the caller gives none.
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

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ListItemViewModel;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewIapLoadingPlanBinding extends ViewDataBinding {
  @Bindable
  protected ListItemViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Only the root is known to the base class; subclasses look up their own views.
   */
  protected ViewIapLoadingPlanBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Getters return the stored field, so they show the last value set whether or not a pass has
   * run.
   */
  public abstract void setViewModel(@Nullable ListItemViewModel viewModel);

  @Nullable
  public ListItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static ViewIapLoadingPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. The four-argument form below then inflates the layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewIapLoadingPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewIapLoadingPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attachToRoot give a detached view without parent layout params.
    return ViewDataBinding.<ViewIapLoadingPlanBinding>inflateInternal(inflater, R.layout.view_iap_loading_plan, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ViewIapLoadingPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewIapLoadingPlanBinding>inflateInternal(inflater, R.layout.view_iap_loading_plan, root, attachToRoot, component);
  }

  /**
   * Wraps an existing view with the default component. The overload below casts the result, so the
   * view must come from this layout.
   */
  public static ViewIapLoadingPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewIapLoadingPlanBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewIapLoadingPlanBinding)bind(component, view, R.layout.view_iap_loading_plan);
  }
}
