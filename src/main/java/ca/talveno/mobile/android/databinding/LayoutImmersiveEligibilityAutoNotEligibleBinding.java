/*
 * Declares the typed handle for the auto not-eligible immersive eligibility layout. It exposes the
 * title, description, more-information text and close button, and holds a lifecycle owner wrapper
 * and a not-eligible step view model for a subclass to apply. The inflate and bind factories
 * produce an instance from this layout's resource id through the Android data binding base class,
 * falling back to the default binding component when none is passed. The view model and wrapper
 * are then set through the abstract setters and read back through the getters.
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

import com.evtara.media.sdk.viewmodel.featuredialog.steps.auto.noteligible.AutoNotEligibleVerificationStepViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class LayoutImmersiveEligibilityAutoNotEligibleBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton immersiveEligibilityAutoNotEligibleCloseButton;

  @NonNull
  public final TextView immersiveEligibilityAutoNotEligibleDescription;

  /**
   * A text view separate from the description; it is a plain TextView, so how its content is bound
   * is left to the concrete subclass.
   */
  @NonNull
  public final TextView immersiveEligibilityAutoNotEligibleMoreInformation;

  @NonNull
  public final TextView immersiveEligibilityAutoNotEligibleTitle;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Protected so the concrete setter can store it directly; null is allowed, and the getter
   * returns it unchanged.
   */
  @Bindable
  protected AutoNotEligibleVerificationStepViewModel mViewModel;

  /**
   * The order of the four views here (close, description, more information, title) is the order a
   * subclass must pass them in.
   */
  protected LayoutImmersiveEligibilityAutoNotEligibleBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      com.google.android.material.button.MaterialButton immersiveEligibilityAutoNotEligibleCloseButton,
      TextView immersiveEligibilityAutoNotEligibleDescription,
      TextView immersiveEligibilityAutoNotEligibleMoreInformation,
      TextView immersiveEligibilityAutoNotEligibleTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.immersiveEligibilityAutoNotEligibleCloseButton = immersiveEligibilityAutoNotEligibleCloseButton;
    this.immersiveEligibilityAutoNotEligibleDescription = immersiveEligibilityAutoNotEligibleDescription;
    this.immersiveEligibilityAutoNotEligibleMoreInformation = immersiveEligibilityAutoNotEligibleMoreInformation;
    this.immersiveEligibilityAutoNotEligibleTitle = immersiveEligibilityAutoNotEligibleTitle;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable AutoNotEligibleVerificationStepViewModel viewModel);

  @Nullable
  public AutoNotEligibleVerificationStepViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutImmersiveEligibilityAutoNotEligibleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutImmersiveEligibilityAutoNotEligibleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // Looks up this layout's resource and lets the base class choose the binding for it, with
    // optional attachment to root.
    return ViewDataBinding.<LayoutImmersiveEligibilityAutoNotEligibleBinding>inflateInternal(inflater, R.layout.layout_immersive_eligibility_auto_not_eligible, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutImmersiveEligibilityAutoNotEligibleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutImmersiveEligibilityAutoNotEligibleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Root is null and attachToRoot is false, so the result is a detached view tree held by the
    // caller.
    return ViewDataBinding.<LayoutImmersiveEligibilityAutoNotEligibleBinding>inflateInternal(inflater, R.layout.layout_immersive_eligibility_auto_not_eligible, null, false, bindingComponent);
  }

  public static LayoutImmersiveEligibilityAutoNotEligibleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutImmersiveEligibilityAutoNotEligibleBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Reuses views that already exist from this layout instead of inflating new ones.
    return (LayoutImmersiveEligibilityAutoNotEligibleBinding)bind(bindingComponent, view, R.layout.layout_immersive_eligibility_auto_not_eligible);
  }
}
