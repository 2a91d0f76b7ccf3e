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
 * Base of the include_iap_plans_shared layout's binding: the views its view model fills, and its variables.
 */
public abstract class IncludeIapPlansSharedBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleLabel;

  @NonNull
  public final android.widget.TextView subtitleLabel;

  @NonNull
  public final ca.talveno.mobile.android.common.view.DynamicTabTabLayout planCollectionTabs;

  @NonNull
  public final android.widget.ProgressBar loadingPlans;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView plans;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.iap.BaseIAPPlanViewModel mViewModel;

  protected IncludeIapPlansSharedBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleLabel, android.widget.TextView subtitleLabel, ca.talveno.mobile.android.common.view.DynamicTabTabLayout planCollectionTabs, android.widget.ProgressBar loadingPlans, androidx.recyclerview.widget.RecyclerView plans) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.planCollectionTabs = planCollectionTabs;
    this.loadingPlans = loadingPlans;
    this.plans = plans;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.iap.BaseIAPPlanViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.iap.BaseIAPPlanViewModel viewModel);

  @NonNull
  public static IncludeIapPlansSharedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<IncludeIapPlansSharedBinding>inflateInternal(inflater, R.layout.include_iap_plans_shared, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeIapPlansSharedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncludeIapPlansSharedBinding bind(@NonNull View view) {
    return (IncludeIapPlansSharedBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_iap_plans_shared);
  }
}
