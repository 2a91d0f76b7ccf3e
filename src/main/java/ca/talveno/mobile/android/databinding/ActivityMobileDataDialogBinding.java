/*
 * Declares the typed handle for the mobile-data dialog layout. It holds nine final view fields and
 * two bindable variables, a lifecycle owner wrapper and a
 * MobileNetworksConfirmationDialogViewModel, which a concrete subclass stores through the abstract
 * setters. The constructor only records the views a subclass passes in after mapping the layout.
 * The static inflate and bind methods all reach the library's inflateInternal or bind with
 * R.layout.activity_mobile_data_dialog, supplying the default binding component when the caller
 * gives none.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.settings.dialog.MobileNetworksConfirmationDialogViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ActivityMobileDataDialogBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so callers get only the base View methods on it.
   */
  @NonNull
  public final View background;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final ConstraintLayout dialogContent;

  @NonNull
  public final TextView enableButton;

  @NonNull
  public final TextView learnMore;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView title;

  /**
   * Null until the subclass setter stores a value; the getter returns it unchanged.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected MobileNetworksConfirmationDialogViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks. The nine
   * views come from the subclass's mapped bindings array in this order.
   */
  protected ActivityMobileDataDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View background, TextView cancelButton, TextView description,
      ConstraintLayout dialogContainer, ConstraintLayout dialogContent, TextView enableButton,
      TextView learnMore, TextView question, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.cancelButton = cancelButton;
    this.description = description;
    this.dialogContainer = dialogContainer;
    this.dialogContent = dialogContent;
    this.enableButton = enableButton;
    this.learnMore = learnMore;
    this.question = question;
    this.title = title;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable MobileNetworksConfirmationDialogViewModel viewModel);

  @Nullable
  public MobileNetworksConfirmationDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMobileDataDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the inflated layout is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMobileDataDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMobileDataDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides what is inflated; the caller gets the binding typed as this class.
    return ViewDataBinding.<ActivityMobileDataDialogBinding>inflateInternal(inflater, R.layout.activity_mobile_data_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMobileDataDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same as the overload above with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityMobileDataDialogBinding>inflateInternal(inflater, R.layout.activity_mobile_data_dialog, null, false, component);
  }

  public static ActivityMobileDataDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMobileDataDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library builds the binding for activity_mobile_data_dialog, then
    // casts it to this type.
    return (ActivityMobileDataDialogBinding)bind(component, view, R.layout.activity_mobile_data_dialog);
  }
}
