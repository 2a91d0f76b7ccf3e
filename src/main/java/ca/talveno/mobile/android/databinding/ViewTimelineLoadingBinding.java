/*
 * Declares the typed handle for the view_timeline_loading layout: seven dot image views, a nested
 * notablePlay binding and two bindable variables. Subclasses implement the setters. Every static
 * inflate and bind overload funnels into ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.view_timeline_loading and casts the result to this type.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
public abstract class ViewTimelineLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dot0;

  @NonNull
  public final ImageView dot1;

  @NonNull
  public final ImageView dot2;

  @NonNull
  public final ImageView dot3;

  @NonNull
  public final ImageView dot4;

  @NonNull
  public final ImageView dot5;

  @NonNull
  public final ImageView dot6;

  /**
   * Binding for the included layout. The subclass forwards invalidation, pending checks, execution
   * and the lifecycle owner to it along with its own.
   */
  @NonNull
  public final ViewShotsChartNotablePlayLoadingBinding notablePlay;

  /**
   * Only the subclass setter writes this, so the getter returns null until that setter runs.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected LoadingViewModel mViewModel;

  /**
   * Arguments arrive in the order the subclass casts its bindings array: dot0 to dot6 from slots 3
   * to 9, and notablePlay from slot 2.
   */
  protected ViewTimelineLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dot0, ImageView dot1, ImageView dot2, ImageView dot3, ImageView dot4,
      ImageView dot5, ImageView dot6, ViewShotsChartNotablePlayLoadingBinding notablePlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dot0 = dot0;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
    this.dot5 = dot5;
    this.dot6 = dot6;
    this.notablePlay = notablePlay;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  public abstract void setViewModel(@Nullable LoadingViewModel viewModel);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @Nullable
  public LoadingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewTimelineLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and lets the four-argument overload do the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewTimelineLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewTimelineLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewTimelineLoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_timeline_loading,
        root, attachToRoot, component);
  }

  /**
   * Passes the layout id so ViewDataBinding.bind builds the binding for a view of
   * view_timeline_loading.
   */
  public static ViewTimelineLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewTimelineLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root view.
    return (ViewTimelineLoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_timeline_loading,
        null, false, component);
  }

  @Deprecated
  public static ViewTimelineLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewTimelineLoadingBinding) ViewDataBinding.bind(component, view, R.layout.view_timeline_loading);
  }
}
