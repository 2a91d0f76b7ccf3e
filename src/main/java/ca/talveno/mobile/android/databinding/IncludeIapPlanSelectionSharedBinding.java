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
 * Base of the include_iap_plan_selection_shared layout's binding: the views its view model fills, and its variables.
 */
public abstract class IncludeIapPlanSelectionSharedBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView confirmCheckbox;

  @NonNull
  public final android.widget.TextView checkBoxLabel;

  @NonNull
  public final android.widget.TextView termsButton;

  @NonNull
  public final android.widget.TextView privacyButton;

  @NonNull
  public final android.widget.TextView legalDescription;

  @NonNull
  public final ca.talveno.mobile.android.common.view.LoadingButton subscribeButton;

  @NonNull
  public final IncludeIapPlansSharedBinding iapPlans;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionViewModel mViewModel;

  protected IncludeIapPlanSelectionSharedBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeIapPlansSharedBinding iapPlans, android.widget.ImageView confirmCheckbox, android.widget.TextView checkBoxLabel, android.widget.TextView termsButton, android.widget.TextView privacyButton, android.widget.TextView legalDescription, ca.talveno.mobile.android.common.view.LoadingButton subscribeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmCheckbox = confirmCheckbox;
    this.checkBoxLabel = checkBoxLabel;
    this.termsButton = termsButton;
    this.privacyButton = privacyButton;
    this.legalDescription = legalDescription;
    this.subscribeButton = subscribeButton;
    this.iapPlans = iapPlans;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionViewModel viewModel);

  @NonNull
  public static IncludeIapPlanSelectionSharedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<IncludeIapPlanSelectionSharedBinding>inflateInternal(inflater, R.layout.include_iap_plan_selection_shared, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeIapPlanSelectionSharedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncludeIapPlanSelectionSharedBinding bind(@NonNull View view) {
    return (IncludeIapPlanSelectionSharedBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_iap_plan_selection_shared);
  }
}
