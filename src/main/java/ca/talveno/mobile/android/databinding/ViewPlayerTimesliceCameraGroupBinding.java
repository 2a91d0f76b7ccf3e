/*
 * Declares the typed handle for the view_player_timeslice_camera_group layout: one
 * LottieAnimationView plus two bindable variables, a LifecycleOwnerWrapper and a
 * TimeSliceCameraGroupViewModel, whose setters a concrete subclass implements. Callers obtain an
 * instance through the static inflate or bind factories, which resolve the layout id and delegate
 * to ViewDataBinding. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). Once both variables are set, the subclass pushes the view
 * model's image into the Lottie view.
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

import com.airbnb.lottie.LottieAnimationView;
import com.evtara.media.sdk.viewmodel.player.timeslice.grouping.TimeSliceCameraGroupViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewPlayerTimesliceCameraGroupBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view that the inflate or bind path located, and
   * never reassigned afterwards.
   */
  @NonNull
  public final LottieAnimationView playerTimesliceCameraGroupImage;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected TimeSliceCameraGroupViewModel mViewModel;

  protected ViewPlayerTimesliceCameraGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView playerTimesliceCameraGroupImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerTimesliceCameraGroupImage = playerTimesliceCameraGroupImage;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  public abstract void setViewModel(@Nullable TimeSliceCameraGroupViewModel viewModel);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @Nullable
  public TimeSliceCameraGroupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewPlayerTimesliceCameraGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPlayerTimesliceCameraGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.view_player_timeslice_camera_group, attaching it to root
    // only when attachToRoot is true, and returns the binding for the inflated views.
    return ViewDataBinding.<ViewPlayerTimesliceCameraGroupBinding>inflateInternal(inflater, R.layout.view_player_timeslice_camera_group, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPlayerTimesliceCameraGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPlayerTimesliceCameraGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, the inflated view has no parent, so the caller must
    // add it to a container.
    return ViewDataBinding.<ViewPlayerTimesliceCameraGroupBinding>inflateInternal(inflater, R.layout.view_player_timeslice_camera_group, null, false, component);
  }

  public static ViewPlayerTimesliceCameraGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPlayerTimesliceCameraGroupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for an already inflated view; the cast assumes the view came
    // from this layout id.
    return (ViewPlayerTimesliceCameraGroupBinding)bind(component, view, R.layout.view_player_timeslice_camera_group);
  }
}
