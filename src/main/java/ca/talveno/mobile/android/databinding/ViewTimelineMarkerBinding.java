/*
 * Declares the typed handle for the view_timeline_marker layout, which exposes no named child
 * views, only the bindable LifecycleOwnerWrapper and TimelineMarkerViewModel variables. The
 * subclass implements the setters. Every static inflate and bind overload resolves through
 * ViewDataBinding with R.layout.view_timeline_marker and casts the result to this type.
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

import com.evtara.media.sdk.viewmodel.timeline.TimelineMarkerViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewTimelineMarkerBinding extends ViewDataBinding {
  /**
   * Null until the subclass setter stores a value; the getter returns the field as it is.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected TimelineMarkerViewModel mViewModel;

  /**
   * Passes no view references, because this layout exposes none to callers.
   */
  protected ViewTimelineMarkerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  public abstract void setViewModel(@Nullable TimelineMarkerViewModel viewModel);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @Nullable
  public TimelineMarkerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewTimelineMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root; the default binding
    // component is filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewTimelineMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewTimelineMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewTimelineMarkerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_timeline_marker,
        root, attachToRoot, component);
  }

  public static ViewTimelineMarkerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewTimelineMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the caller must place the returned root view
    // itself.
    return (ViewTimelineMarkerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_timeline_marker,
        null, false, component);
  }

  @Deprecated
  public static ViewTimelineMarkerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewTimelineMarkerBinding) ViewDataBinding.bind(component, view, R.layout.view_timeline_marker);
  }
}
