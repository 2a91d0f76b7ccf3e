/*
 * Declares the typed handle for the auto-eligible immersive eligibility layout. It exposes the
 * layout's single title TextView and stores a lifecycle owner wrapper and a step view model that a
 * concrete subclass applies to that view. Callers get an instance through the inflate or bind
 * factories, which all end in the Android data binding inflateInternal or bind calls with this
 * layout's resource id. They then hand over the wrapper and view model through the abstract
 * setters.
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

import com.evtara.media.sdk.viewmodel.featuredialog.steps.auto.eligible.AutoEligibleVerificationStepViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class LayoutImmersiveEligibilityAutoEligibleBinding extends ViewDataBinding {
  /**
   * Reference to the title view, supplied once by the subclass constructor and never reassigned.
   */
  @NonNull
  public final TextView immersiveEligibilityAutoEligibleTitle;

  /**
   * Protected so the subclass setter can write it directly; the getter below only returns what was
   * last set, which may be null.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected AutoEligibleVerificationStepViewModel mViewModel;

  /**
   * Receives views the subclass has already looked up; the local field count is passed straight to
   * the base class.
   */
  protected LayoutImmersiveEligibilityAutoEligibleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView immersiveEligibilityAutoEligibleTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.immersiveEligibilityAutoEligibleTitle = immersiveEligibilityAutoEligibleTitle;
  }

  /**
   * The concrete setter records the value, marks it dirty and schedules a rebind of the title.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable AutoEligibleVerificationStepViewModel viewModel);

  @Nullable
  public AutoEligibleVerificationStepViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutImmersiveEligibilityAutoEligibleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutImmersiveEligibilityAutoEligibleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<LayoutImmersiveEligibilityAutoEligibleBinding>inflateInternal(inflater, R.layout.layout_immersive_eligibility_auto_eligible, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutImmersiveEligibilityAutoEligibleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutImmersiveEligibilityAutoEligibleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the returned root view is not attached anywhere.
    return ViewDataBinding.<LayoutImmersiveEligibilityAutoEligibleBinding>inflateInternal(inflater, R.layout.layout_immersive_eligibility_auto_eligible, null, false, bindingComponent);
  }

  public static LayoutImmersiveEligibilityAutoEligibleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutImmersiveEligibilityAutoEligibleBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view already inflated from this layout; the cast relies on the base bind call
    // returning a binding for this layout id.
    return (LayoutImmersiveEligibilityAutoEligibleBinding)bind(bindingComponent, view, R.layout.layout_immersive_eligibility_auto_eligible);
  }
}
