package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

/**
 * Base of the include_iap_plan_selection_footer_shared layout's binding: the views its view model fills, and its variables.
 */
public abstract class IncludeIapPlanSelectionFooterSharedBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView totalLabel;

  @NonNull
  public final android.widget.TextView price;

  @NonNull
  public final android.widget.TextView billingCycle;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionFooterViewModel mViewModel;

  protected IncludeIapPlanSelectionFooterSharedBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView totalLabel, android.widget.TextView price, android.widget.TextView billingCycle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.totalLabel = totalLabel;
    this.price = price;
    this.billingCycle = billingCycle;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionFooterViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionFooterViewModel viewModel);

  @NonNull
  public static IncludeIapPlanSelectionFooterSharedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<IncludeIapPlanSelectionFooterSharedBinding>inflateInternal(inflater, R.layout.include_iap_plan_selection_footer_shared, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeIapPlanSelectionFooterSharedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncludeIapPlanSelectionFooterSharedBinding bind(@NonNull View view) {
    return (IncludeIapPlanSelectionFooterSharedBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_iap_plan_selection_footer_shared);
  }
}
