/*
 * Declares the binding type for the plan change header layout. It holds seven bound views as final
 * fields, along with two bindable variables: a lifecycle owner wrapper and a header view model.
 * The static inflate and bind factories resolve through ViewDataBinding with this layout's id,
 * filling in DataBindingUtil's default component when none is given. In the plan change binding
 * this type is the header field: that binding's pass sets its wrapper and passes it
 * viewModel.getChangePlanHeaderViewModel(), then runs its pending bindings.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.iap.change.IAPPlanChangeHeaderViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ActivityIapPlanChangeHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView additionalText;

  @NonNull
  public final TextView billingCycle;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView price;

  /**
   * Flow is a ConstraintLayout helper rather than a drawn view. It positions the views it
   * references, so it is kept as a field alongside them.
   */
  @NonNull
  public final Flow priceBillingCycle;

  @NonNull
  public final TextView renewalInformation;

  @NonNull
  public final TextView subscriptionName;

  /**
   * Protected so the subclass setter can store it. The parent binding writes it through
   * setLifecycleOwnerWrapper during its own binding pass.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Null until set. The parent passes null here whenever its own view model is null.
   */
  @Bindable
  protected IAPPlanChangeHeaderViewModel mViewModel;

  /**
   * The subclass supplies the field count and the views mapped from the layout. Each view is
   * stored once, and the fields are final.
   */
  protected ActivityIapPlanChangeHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView additionalText, TextView billingCycle, ImageView logo,
      TextView price, Flow priceBillingCycle, TextView renewalInformation,
      TextView subscriptionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalText = additionalText;
    this.billingCycle = billingCycle;
    this.logo = logo;
    this.price = price;
    this.priceBillingCycle = priceBillingCycle;
    this.renewalInformation = renewalInformation;
    this.subscriptionName = subscriptionName;
  }

  /**
   * Abstract so the implementation can pair storing the wrapper with marking it dirty and
   * requesting a rebind.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * The parent calls this with its change-plan header view model each time its view model bit or
   * invalidate-all bit is set.
   */
  public abstract void setViewModel(@Nullable IAPPlanChangeHeaderViewModel viewModel);

  @Nullable
  public IAPPlanChangeHeaderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityIapPlanChangeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and passes the caller's root and attach flag through to the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIapPlanChangeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null root and attachToRoot false, so the inflated header has no parent when it is
    // returned.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIapPlanChangeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the header layout by its id with no parent and no attachment.
    return ViewDataBinding.<ActivityIapPlanChangeHeaderBinding>inflateInternal(inflater, R.layout.activity_iap_plan_change_header, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityIapPlanChangeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same inflation as above, except that the caller's root and attach flag are passed through to
    // the inflater.
    return ViewDataBinding.<ActivityIapPlanChangeHeaderBinding>inflateInternal(inflater, R.layout.activity_iap_plan_change_header, root, attachToRoot, component);
  }

  public static ActivityIapPlanChangeHeaderBinding bind(@NonNull View view) {
    // Binds an existing header view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIapPlanChangeHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the base bind for the header layout id is cast to this binding type.
    return (ActivityIapPlanChangeHeaderBinding)bind(component, view, R.layout.activity_iap_plan_change_header);
  }
}
