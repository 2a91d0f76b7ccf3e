/*
 * Binds the view_widget_player_details_loading layout to a LoadingViewModel and a
 * LifecycleOwnerWrapper. Callers get an instance from one of the inflate overloads or from bind on
 * an existing view. Every path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout id, and the overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The two variables live in protected fields that the
 * abstract setters fill in a subclass and the getters read back.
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
public abstract class ViewWidgetPlayerDetailsLoadingBinding extends ViewDataBinding {
  /**
   * Holds the value last passed to setViewModel; it stays null until a view model is set.
   */
  @Bindable
  protected LoadingViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  protected ViewWidgetPlayerDetailsLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The concrete subclass implements this and decides whether storing the value also schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable LoadingViewModel viewModel);

  @Nullable
  public LoadingViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static ViewWidgetPlayerDetailsLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetPlayerDetailsLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWidgetPlayerDetailsLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root comes back detached and
    // the caller must add it to a hierarchy.
    return ViewDataBinding.<ViewWidgetPlayerDetailsLoadingBinding>inflateInternal(inflater, R.layout.view_widget_player_details_loading, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewWidgetPlayerDetailsLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewWidgetPlayerDetailsLoadingBinding>inflateInternal(inflater, R.layout.view_widget_player_details_loading, root, attachToRoot, component);
  }

  public static ViewWidgetPlayerDetailsLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetPlayerDetailsLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must come from this layout's inflation.
    return (ViewWidgetPlayerDetailsLoadingBinding)bind(component, view, R.layout.view_widget_player_details_loading);
  }
}
