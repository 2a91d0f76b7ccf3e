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
 * Base of the tablayout_iap_subscription_tab layout's binding: the views its view model fills, and its variables.
 */
public abstract class TablayoutIapSubscriptionTabBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView promotionalLabel;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.components.IAPTabListItemViewModel mViewModel;

  protected TablayoutIapSubscriptionTabBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView title, android.widget.TextView promotionalLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.promotionalLabel = promotionalLabel;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.components.IAPTabListItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.components.IAPTabListItemViewModel viewModel);

  @NonNull
  public static TablayoutIapSubscriptionTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<TablayoutIapSubscriptionTabBinding>inflateInternal(inflater, R.layout.tablayout_iap_subscription_tab, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TablayoutIapSubscriptionTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TablayoutIapSubscriptionTabBinding bind(@NonNull View view) {
    return (TablayoutIapSubscriptionTabBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tablayout_iap_subscription_tab);
  }
}
