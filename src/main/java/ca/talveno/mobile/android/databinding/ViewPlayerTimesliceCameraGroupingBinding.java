/*
 * Declares the typed handle for the view_player_timeslice_camera_grouping layout, exposing three
 * CameraGroupView children and two bindable variables, a LifecycleOwnerWrapper and a
 * TimeSliceCameraGroupingViewModel. The setters are abstract and implemented by a subclass; the
 * getters only return the protected fields those setters write. Static inflate and bind factories
 * resolve the layout id and delegate to ViewDataBinding. The shorter overloads supply
 * DataBindingUtil.getDefaultComponent() as the component.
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
import ca.talveno.mobile.android.players.zaldenex.CameraGroupView;

import com.evtara.media.sdk.viewmodel.player.timeslice.grouping.TimeSliceCameraGroupingViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewPlayerTimesliceCameraGroupingBinding extends ViewDataBinding {
  /**
   * The three group views are assigned once in the constructor, in the order the subclass passes
   * them from its bindings array slots 0, 1 and 2.
   */
  @NonNull
  public final CameraGroupView timesliceCameraGroup1;

  @NonNull
  public final CameraGroupView timesliceCameraGroup2;

  @NonNull
  public final CameraGroupView timesliceCameraGroup3;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Null is permitted; getViewModel returns whatever the last setViewModel call stored.
   */
  @Bindable
  protected TimeSliceCameraGroupingViewModel mViewModel;

  protected ViewPlayerTimesliceCameraGroupingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CameraGroupView timesliceCameraGroup1,
      CameraGroupView timesliceCameraGroup2, CameraGroupView timesliceCameraGroup3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timesliceCameraGroup1 = timesliceCameraGroup1;
    this.timesliceCameraGroup2 = timesliceCameraGroup2;
    this.timesliceCameraGroup3 = timesliceCameraGroup3;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  public abstract void setViewModel(@Nullable TimeSliceCameraGroupingViewModel viewModel);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @Nullable
  public TimeSliceCameraGroupingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewPlayerTimesliceCameraGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPlayerTimesliceCameraGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.view_player_timeslice_camera_grouping, attaching it to root only when
    // attachToRoot is true, and returns the binding for the inflated views.
    return ViewDataBinding.<ViewPlayerTimesliceCameraGroupingBinding>inflateInternal(inflater, R.layout.view_player_timeslice_camera_grouping, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPlayerTimesliceCameraGroupingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPlayerTimesliceCameraGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflated views are not attached and get no layout parameters from a
    // container.
    return ViewDataBinding.<ViewPlayerTimesliceCameraGroupingBinding>inflateInternal(inflater, R.layout.view_player_timeslice_camera_grouping, null, false, component);
  }

  public static ViewPlayerTimesliceCameraGroupingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPlayerTimesliceCameraGroupingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from the camera grouping layout.
    return (ViewPlayerTimesliceCameraGroupingBinding)bind(component, view, R.layout.view_player_timeslice_camera_grouping);
  }
}
