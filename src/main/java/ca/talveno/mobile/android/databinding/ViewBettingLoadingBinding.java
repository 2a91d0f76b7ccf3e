/*
 * Typed handle for the view_betting_loading layout, exposing six plain views named for tabs and
 * titles, a spacer, and two bindable inputs, a LoadingViewModel and a LifecycleOwnerWrapper.
 * Instances come from the static inflate and bind methods via ViewDataBinding. The abstract
 * setters, implemented by the subclass, store each input and schedule a rebind, and the getters
 * return the stored values.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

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
public abstract class ViewBettingLoadingBinding extends ViewDataBinding {
  /**
   * The subclass binds nothing to these six views or to titleSpace; they are exposed only for
   * direct access.
   */
  @NonNull
  public final View tab1;

  @NonNull
  public final View tab2;

  @NonNull
  public final View tab3;

  @NonNull
  public final View title1;

  @NonNull
  public final View title2;

  @NonNull
  public final View title3;

  @NonNull
  public final Space titleSpace;

  /**
   * Set through the subclass and handed whole to the shimmer container at bind time; may be null.
   */
  @Bindable
  protected LoadingViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Views arrive in alphabetical field order, not layout order; the subclass maps them from
   * bindings indices 2, 3, 4, 6, 7, 8 and 5.
   */
  protected ViewBettingLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View tab1, View tab2, View tab3, View title1, View title2, View title3, Space titleSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.titleSpace = titleSpace;
  }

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
  public static ViewBettingLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBettingLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in inflateInternal with view_betting_loading; the non-deprecated
    // ones pass the default component.
    return ViewDataBinding.<ViewBettingLoadingBinding>inflateInternal(inflater, R.layout.view_betting_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBettingLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBettingLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewBettingLoadingBinding>inflateInternal(inflater, R.layout.view_betting_loading, null, false, component);
  }

  public static ViewBettingLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBettingLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result for view_betting_loading to this type.
    return (ViewBettingLoadingBinding)bind(component, view, R.layout.view_betting_loading);
  }
}
