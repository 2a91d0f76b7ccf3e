/*
 * Declares the welcome step of the timeslice onboarding: five text views as final fields, plus a
 * bindable lifecycle owner wrapper and welcome view model. The factories either inflate
 * view_player_timeslice_onboarding_welcome or attach to an existing view. When the caller passes
 * no component, they fill in DataBindingUtil's default component. A concrete subclass sets the
 * variables, and the getters expose what it stores.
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

import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingWelcomeViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewPlayerTimesliceOnboardingWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView dontShowAgain;

  @NonNull
  public final TextView skipOnboarding;

  @NonNull
  public final TextView startOnboarding;

  @NonNull
  public final TextView title;

  /**
   * The subclass setter assigns this field; getLifecycleOwnerWrapper returns it as is, or null if
   * it was never set.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected TimeSliceOnboardingWelcomeViewModel mViewModel;

  /**
   * The argument order (description, dontShowAgain, skipOnboarding, startOnboarding, title) must
   * match what a subclass passes; all five are TextViews, so a mix-up still compiles.
   */
  protected ViewPlayerTimesliceOnboardingWelcomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView description, TextView dontShowAgain, TextView skipOnboarding,
      TextView startOnboarding, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.dontShowAgain = dontShowAgain;
    this.skipOnboarding = skipOnboarding;
    this.startOnboarding = startOnboarding;
    this.title = title;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable TimeSliceOnboardingWelcomeViewModel viewModel);

  @Nullable
  public TimeSliceOnboardingWelcomeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Resolves the default component and forwards; with attachToRoot true, the inflated view is
   * added to root.
   */
  @NonNull
  public static ViewPlayerTimesliceOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPlayerTimesliceOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPlayerTimesliceOnboardingWelcomeBinding>inflateInternal(inflater, R.layout.view_player_timeslice_onboarding_welcome, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPlayerTimesliceOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and unattached, so the caller must place the root view.
   */
  @NonNull
  @Deprecated
  public static ViewPlayerTimesliceOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewPlayerTimesliceOnboardingWelcomeBinding>inflateInternal(inflater, R.layout.view_player_timeslice_onboarding_welcome, null, false, component);
  }

  /**
   * Binds to an already inflated welcome view through the default component.
   */
  public static ViewPlayerTimesliceOnboardingWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPlayerTimesliceOnboardingWelcomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind to this type, which assumes the view came from the
    // welcome layout.
    return (ViewPlayerTimesliceOnboardingWelcomeBinding)bind(component, view, R.layout.view_player_timeslice_onboarding_welcome);
  }
}
