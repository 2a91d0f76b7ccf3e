/*
 * Gives typed access to the five views of the timeslice onboarding gesture layout. It also holds
 * the two bindable variables that drive those views: a lifecycle owner wrapper and a gesture view
 * model. The static overloads without a component argument fetch DataBindingUtil's default
 * component and forward to the component overloads, which pass this layout id to ViewDataBinding.
 * A concrete subclass implements both setters, and the getters return the protected fields those
 * setters write.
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

import com.airbnb.lottie.LottieAnimationView;
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingGestureViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

/**
 * Every view field is final and set once in the constructor, so an instance stays tied to the
 * single view hierarchy it was created for.
 */
public abstract class ViewPlayerTimesliceOnboardingGestureBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * The subclass setter writes this field and the getter below reads it back; it stays null until
   * a caller sets it.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected TimeSliceOnboardingGestureViewModel mViewModel;

  /**
   * The argument order must match the order in which a subclass passes the mapped views; swapping
   * two TextView arguments would still compile and bind the wrong label.
   */
  protected ViewPlayerTimesliceOnboardingGestureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView animation, TextView next, TextView skip,
      TextView subTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animation = animation;
    this.next = next;
    this.skip = skip;
    this.subTitle = subTitle;
    this.title = title;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable TimeSliceOnboardingGestureViewModel viewModel);

  @Nullable
  public TimeSliceOnboardingGestureViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root still supplies layout parameters, but the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static ViewPlayerTimesliceOnboardingGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPlayerTimesliceOnboardingGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPlayerTimesliceOnboardingGestureBinding>inflateInternal(inflater, R.layout.view_player_timeslice_onboarding_gesture, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPlayerTimesliceOnboardingGestureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false, so the inflated root has no parent layout
   * parameters until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static ViewPlayerTimesliceOnboardingGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewPlayerTimesliceOnboardingGestureBinding>inflateInternal(inflater, R.layout.view_player_timeslice_onboarding_gesture, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from this layout through the default component.
   */
  public static ViewPlayerTimesliceOnboardingGestureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPlayerTimesliceOnboardingGestureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from view_player_timeslice_onboarding_gesture.
    return (ViewPlayerTimesliceOnboardingGestureBinding)bind(component, view, R.layout.view_player_timeslice_onboarding_gesture);
  }
}
