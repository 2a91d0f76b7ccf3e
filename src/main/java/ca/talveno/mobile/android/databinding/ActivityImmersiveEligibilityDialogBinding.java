/*
 * Declares the typed handles and bindable variables for the activity_immersive_eligibility_dialog
 * layout: four included step layouts, each exposed as its own binding, plus a background view and
 * two constraint layouts. An ImmersiveFeatureDialogViewModel and a LifecycleOwnerWrapper are
 * supplied through abstract setters that a concrete subclass must implement; the getters only echo
 * the last values set and return null before that. Instances come from the inflate or bind
 * factories, which all resolve this layout id and, unless given one, the default binding
 * component.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.featuredialog.ImmersiveFeatureDialogViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ActivityImmersiveEligibilityDialogBinding extends ViewDataBinding {
  /**
   * The four step fields are bindings of included layouts, not views; reach their views through
   * each binding's own fields.
   */
  @NonNull
  public final LayoutImmersiveEligibilityAutoEligibleBinding autoEligibleStep;

  @NonNull
  public final LayoutImmersiveEligibilityAutoErrorBinding autoErrorStep;

  @NonNull
  public final LayoutImmersiveEligibilityAutoNotEligibleBinding autoNotEligibleStep;

  @NonNull
  public final LayoutImmersiveEligibilityDeviceCapabilityBinding capabilityVerificationStep;

  @NonNull
  public final View immersiveEligibilityDialogBackground;

  @NonNull
  public final ConstraintLayout immersiveEligibilityDialogContainer;

  @NonNull
  public final ConstraintLayout immersiveEligibilityDialogContent;

  /**
   * Written only by setLifecycleOwnerWrapper in the subclass; protected so the subclass can read
   * the value when binding.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected ImmersiveFeatureDialogViewModel mViewModel;

  /**
   * Receives the already located views and included bindings; _localFieldCount is the number of
   * observable fields the base class tracks.
   */
  protected ActivityImmersiveEligibilityDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutImmersiveEligibilityAutoEligibleBinding autoEligibleStep,
      LayoutImmersiveEligibilityAutoErrorBinding autoErrorStep,
      LayoutImmersiveEligibilityAutoNotEligibleBinding autoNotEligibleStep,
      LayoutImmersiveEligibilityDeviceCapabilityBinding capabilityVerificationStep,
      View immersiveEligibilityDialogBackground,
      ConstraintLayout immersiveEligibilityDialogContainer,
      ConstraintLayout immersiveEligibilityDialogContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoEligibleStep = autoEligibleStep;
    this.autoErrorStep = autoErrorStep;
    this.autoNotEligibleStep = autoNotEligibleStep;
    this.capabilityVerificationStep = capabilityVerificationStep;
    this.immersiveEligibilityDialogBackground = immersiveEligibilityDialogBackground;
    this.immersiveEligibilityDialogContainer = immersiveEligibilityDialogContainer;
    this.immersiveEligibilityDialogContent = immersiveEligibilityDialogContent;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  public abstract void setViewModel(@Nullable ImmersiveFeatureDialogViewModel viewModel);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @Nullable
  public ImmersiveFeatureDialogViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default binding component; with attachToRoot false, root only supplies
   * layout parameters and the caller adds the view.
   */
  @NonNull
  public static ActivityImmersiveEligibilityDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned root view is detached and the layout parameters of
   * its XML root are dropped.
   */
  @NonNull
  public static ActivityImmersiveEligibilityDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityImmersiveEligibilityDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Every inflate overload ends in inflateInternal with this layout id, which selects the
    // binding class to build.
    return ViewDataBinding.<ActivityImmersiveEligibilityDialogBinding>inflateInternal(inflater, R.layout.activity_immersive_eligibility_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityImmersiveEligibilityDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityImmersiveEligibilityDialogBinding>inflateInternal(inflater, R.layout.activity_immersive_eligibility_dialog, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating new views; the cast in the
   * next overload assumes the library built this binding type.
   */
  public static ActivityImmersiveEligibilityDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImmersiveEligibilityDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityImmersiveEligibilityDialogBinding)bind(component, view, R.layout.activity_immersive_eligibility_dialog);
  }
}
