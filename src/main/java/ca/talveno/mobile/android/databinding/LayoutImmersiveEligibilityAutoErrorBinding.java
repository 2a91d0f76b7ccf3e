/*
 * Declares the typed handle for the auto-error immersive eligibility layout. It exposes the title,
 * description, retry button and close button, and holds a lifecycle owner wrapper and an error
 * step view model for a subclass to apply. The static inflate and bind factories create views of
 * this layout, or attach to existing ones, through the Android data binding base class, using the
 * default binding component unless one is given. After creation, callers pass the wrapper and view
 * model through the abstract setters, and the getters return only what was last set.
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

import com.evtara.media.sdk.viewmodel.featuredialog.steps.auto.error.AutoErrorVerificationStepViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class LayoutImmersiveEligibilityAutoErrorBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton immersiveEligibilityAutoErrorCloseButton;

  @NonNull
  public final TextView immersiveEligibilityAutoErrorDescription;

  @NonNull
  public final ca.talveno.mobile.android.common.view.LoadingButton immersiveEligibilityAutoErrorRetryButton;

  @NonNull
  public final TextView immersiveEligibilityAutoErrorTitle;

  /**
   * Handed to each view binder alongside the matching part of the view model; it may be null.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected AutoErrorVerificationStepViewModel mViewModel;

  /**
   * The four views arrive in a fixed order (close, description, retry, title), and the subclass
   * maps them from its lookup array in that order.
   */
  protected LayoutImmersiveEligibilityAutoErrorBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      com.google.android.material.button.MaterialButton immersiveEligibilityAutoErrorCloseButton,
      TextView immersiveEligibilityAutoErrorDescription,
      ca.talveno.mobile.android.common.view.LoadingButton immersiveEligibilityAutoErrorRetryButton,
      TextView immersiveEligibilityAutoErrorTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.immersiveEligibilityAutoErrorCloseButton = immersiveEligibilityAutoErrorCloseButton;
    this.immersiveEligibilityAutoErrorDescription = immersiveEligibilityAutoErrorDescription;
    this.immersiveEligibilityAutoErrorRetryButton = immersiveEligibilityAutoErrorRetryButton;
    this.immersiveEligibilityAutoErrorTitle = immersiveEligibilityAutoErrorTitle;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable AutoErrorVerificationStepViewModel viewModel);

  @Nullable
  public AutoErrorVerificationStepViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutImmersiveEligibilityAutoErrorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutImmersiveEligibilityAutoErrorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutImmersiveEligibilityAutoErrorBinding>inflateInternal(inflater, R.layout.layout_immersive_eligibility_auto_error, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutImmersiveEligibilityAutoErrorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutImmersiveEligibilityAutoErrorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return ViewDataBinding.<LayoutImmersiveEligibilityAutoErrorBinding>inflateInternal(inflater, R.layout.layout_immersive_eligibility_auto_error, null, false, bindingComponent);
  }

  public static LayoutImmersiveEligibilityAutoErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutImmersiveEligibilityAutoErrorBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casts the base result; the layout id tells the base class which binding type to build for
    // the view.
    return (LayoutImmersiveEligibilityAutoErrorBinding)bind(bindingComponent, view, R.layout.layout_immersive_eligibility_auto_error);
  }
}
