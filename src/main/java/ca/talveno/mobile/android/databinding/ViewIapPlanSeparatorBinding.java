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
 * Base of the view_iap_plan_separator layout's binding: the views its view model fills, and its variables.
 */
public abstract class ViewIapPlanSeparatorBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView conjunctionLabel;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.iap.list.PlanListItemSeparatorViewModel mViewModel;

  protected ViewIapPlanSeparatorBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView conjunctionLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conjunctionLabel = conjunctionLabel;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.iap.list.PlanListItemSeparatorViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.iap.list.PlanListItemSeparatorViewModel viewModel);

  @NonNull
  public static ViewIapPlanSeparatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewIapPlanSeparatorBinding>inflateInternal(inflater, R.layout.view_iap_plan_separator, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewIapPlanSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewIapPlanSeparatorBinding bind(@NonNull View view) {
    return (ViewIapPlanSeparatorBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_iap_plan_separator);
  }
}
