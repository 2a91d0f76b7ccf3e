/*
 * Declares the typed handle for the view_timeline_marker_filled layout. It carries the same
 * TimelineMarkerViewModel and LifecycleOwnerWrapper variables as the plain marker binding, but
 * inflates and binds against R.layout.view_timeline_marker_filled. It holds no named child views;
 * subclasses implement the setters, and the static overloads cast the ViewDataBinding result to
 * this type.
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
public abstract class ViewTimelineMarkerFilledBinding extends ViewDataBinding {
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Null until a subclass setter stores a value; getViewModel returns this same reference.
   */
  @Bindable
  protected TimelineMarkerViewModel mViewModel;

  protected ViewTimelineMarkerFilledBinding(Object _bindingComponent, View _root, int _localFieldCount) {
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
  public static ViewTimelineMarkerFilledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the deprecated four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewTimelineMarkerFilledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewTimelineMarkerFilledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewTimelineMarkerFilledBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.view_timeline_marker_filled, root, attachToRoot, component);
  }

  public static ViewTimelineMarkerFilledBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewTimelineMarkerFilledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller must add the returned binding's root to a
    // view hierarchy.
    return (ViewTimelineMarkerFilledBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.view_timeline_marker_filled, null, false, component);
  }

  @Deprecated
  public static ViewTimelineMarkerFilledBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever ViewDataBinding.bind returns for this layout id to this type.
    return (ViewTimelineMarkerFilledBinding) ViewDataBinding.bind(component, view, R.layout.view_timeline_marker_filled);
  }
}
