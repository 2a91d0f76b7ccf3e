/*
 * Declares the binding type for the plan change activity layout. It exposes the bound views and
 * nested bindings as final fields, along with two bindable variables: a lifecycle owner wrapper
 * and a plan change view model. The static inflate and bind factories send every call to
 * ViewDataBinding with this layout's id, and use DataBindingUtil's default component when the
 * caller gives none. The setters are abstract, so the concrete subclass decides how a new value
 * marks state dirty and schedules a rebind. The getters only return the last stored value.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.iap.change.IAPPlanChangeViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ActivityIapPlanChangeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ComposeView composeToolbar;

  @NonNull
  public final TextView currentPlanTitle;

  /**
   * This is a nested binding for an included layout, not a view, so its variables are set by the
   * parent's binding pass rather than directly.
   */
  @NonNull
  public final ViewRetryableErrorGenericBinding error;

  @NonNull
  public final ActivityIapPlanChangeHeaderBinding header;

  @NonNull
  public final IncludeIapPlanSelectionSharedBinding iapPlanSelectionShared;

  /**
   * Protected so the subclass setter can write it. It stays null until setLifecycleOwnerWrapper
   * runs, and the getter below then returns that value.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected IAPPlanChangeViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the base class reserves. The subclass
   * passes 3, one for each included binding it watches in onFieldChange.
   */
  protected ActivityIapPlanChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ComposeView composeToolbar, TextView currentPlanTitle,
      ViewRetryableErrorGenericBinding error, ActivityIapPlanChangeHeaderBinding header,
      IncludeIapPlanSelectionSharedBinding iapPlanSelectionShared) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.composeToolbar = composeToolbar;
    this.currentPlanTitle = currentPlanTitle;
    this.error = error;
    this.header = header;
    this.iapPlanSelectionShared = iapPlanSelectionShared;
  }

  /**
   * Abstract so the implementation can pair storing the value with setting its dirty bit and
   * requesting a rebind.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable IAPPlanChangeViewModel viewModel);

  @Nullable
  public IAPPlanChangeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityIapPlanChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    // The default component is used, so callers that need no custom binding adapters can ignore
    // the deprecated overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIapPlanChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload that passes a null root and attachToRoot false, so the inflated
    // tree has no parent when it is returned.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIapPlanChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      Object component) {
    // Inflates the layout by its id. The cast to this type follows from the layout id matching
    // this binding.
    return ViewDataBinding.<ActivityIapPlanChangeBinding>inflateInternal(inflater, R.layout.activity_iap_plan_change, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityIapPlanChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same as the overload above, except that the caller's root and attach flag are passed through
    // to the inflater.
    return ViewDataBinding.<ActivityIapPlanChangeBinding>inflateInternal(inflater, R.layout.activity_iap_plan_change, root, attachToRoot, component);
  }

  public static ActivityIapPlanChangeBinding bind(@NonNull View view) {
    // Binds to a view tree that is already inflated, such as one set as an activity's content,
    // instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIapPlanChangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind for this layout id is cast to this binding type.
    return (ActivityIapPlanChangeBinding)bind(component, view, R.layout.activity_iap_plan_change);
  }
}
