/*
 * Declares the typed handle for the view_player_timeslice_onboarding_camera_group layout: a
 * Guideline, three TextViews named next, skip and title, and two bindable variables, a
 * LifecycleOwnerWrapper and a TimeSliceOnboardingCameraGroupViewModel. A subclass implements the
 * two setters and turns the view model's title, next step and skip actions into text and button
 * state on those views. Instances come from the static inflate and bind factories, which resolve
 * the layout id through ViewDataBinding. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingCameraGroupViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewPlayerTimesliceOnboardingCameraGroupBinding extends ViewDataBinding {
  /**
   * The Guideline is exposed for layout use only: the subclass binds no data to it and finds it by
   * id rather than by tag.
   */
  @NonNull
  public final Guideline guide;

  /**
   * The subclass constructor fills next, skip and title from binding slots 3, 2 and 1
   * respectively.
   */
  @NonNull
  public final TextView next;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView title;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected TimeSliceOnboardingCameraGroupViewModel mViewModel;

  protected ViewPlayerTimesliceOnboardingCameraGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guide, TextView next, TextView skip, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guide = guide;
    this.next = next;
    this.skip = skip;
    this.title = title;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  public abstract void setViewModel(@Nullable TimeSliceOnboardingCameraGroupViewModel viewModel);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @Nullable
  public TimeSliceOnboardingCameraGroupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewPlayerTimesliceOnboardingCameraGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with the default component; the resulting view has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPlayerTimesliceOnboardingCameraGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewPlayerTimesliceOnboardingCameraGroupBinding>inflateInternal(inflater, R.layout.view_player_timeslice_onboarding_camera_group, null, false, component);
  }

  @NonNull
  public static ViewPlayerTimesliceOnboardingCameraGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPlayerTimesliceOnboardingCameraGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates into root only when attachToRoot is true; either way, the returned binding wraps
    // the inflated views.
    return ViewDataBinding.<ViewPlayerTimesliceOnboardingCameraGroupBinding>inflateInternal(inflater, R.layout.view_player_timeslice_onboarding_camera_group, root, attachToRoot, component);
  }

  public static ViewPlayerTimesliceOnboardingCameraGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPlayerTimesliceOnboardingCameraGroupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the onboarding camera group layout.
    return (ViewPlayerTimesliceOnboardingCameraGroupBinding)bind(component, view, R.layout.view_player_timeslice_onboarding_camera_group);
  }
}
