/*
 * Declares the circleLabel view and the two bindable variables of the view_timeline_marker_circle
 * layout, with static inflate and bind factories. The inflate overloads funnel into
 * inflateInternal with that layout id. The setters are abstract and left to a subclass, while the
 * getters return the stored fields.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.timeline.TimelineMarkerViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewTimelineMarkerCircleBinding extends ViewDataBinding {
  /**
   * The only bound child view, passed in by the subclass constructor from the mapped bindings.
   */
  @NonNull
  public final TextView circleLabel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Holds the last value given to the subclass setter and stays null until one is set.
   */
  @Bindable
  protected TimelineMarkerViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  public ViewTimelineMarkerCircleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView circleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleLabel = circleLabel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Abstract, so the subclass decides how storing the view model leads to a rebind.
   */
  public abstract void setViewModel(@Nullable TimelineMarkerViewModel viewModel);

  @Nullable
  public TimelineMarkerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewTimelineMarkerCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the deprecated four-argument overload does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewTimelineMarkerCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTimelineMarkerCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewTimelineMarkerCircleBinding>inflateInternal(inflater, R.layout.view_timeline_marker_circle, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewTimelineMarkerCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewTimelineMarkerCircleBinding>inflateInternal(inflater, R.layout.view_timeline_marker_circle, null, false, component);
  }

  public static ViewTimelineMarkerCircleBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTimelineMarkerCircleBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewTimelineMarkerCircleBinding)bind(component, view, R.layout.view_timeline_marker_circle);
  }
}
