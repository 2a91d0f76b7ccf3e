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
 * Base of the view_iap_plan_content layout's binding: the views its view model fills, and its variables.
 */
public abstract class ViewIapPlanContentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView checkButton;

  @NonNull
  public final android.widget.ImageView logo;

  @NonNull
  public final android.widget.TextView name;

  @NonNull
  public final android.widget.TextView subtitle;

  @NonNull
  public final android.widget.TextView billing;

  @NonNull
  public final android.widget.TextView promotionalText1;

  @NonNull
  public final android.widget.TextView promotionalText2;

  @NonNull
  public final android.widget.TextView promotionalText3;

  @NonNull
  public final android.widget.TextView description;

  @NonNull
  public final android.widget.LinearLayout inclusion;

  @NonNull
  public final android.widget.TextView inclusionPrefix;

  @NonNull
  public final android.widget.ImageView inclusionLogo;

  @NonNull
  public final android.widget.TextView inclusionDescriptionLabel;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.iap.list.PlanListItemViewModel mViewModel;

  protected ViewIapPlanContentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView checkButton, android.widget.ImageView logo, android.widget.TextView name, android.widget.TextView subtitle, android.widget.TextView billing, android.widget.TextView promotionalText1, android.widget.TextView promotionalText2, android.widget.TextView promotionalText3, android.widget.TextView description, android.widget.LinearLayout inclusion, android.widget.TextView inclusionPrefix, android.widget.ImageView inclusionLogo, android.widget.TextView inclusionDescriptionLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkButton = checkButton;
    this.logo = logo;
    this.name = name;
    this.subtitle = subtitle;
    this.billing = billing;
    this.promotionalText1 = promotionalText1;
    this.promotionalText2 = promotionalText2;
    this.promotionalText3 = promotionalText3;
    this.description = description;
    this.inclusion = inclusion;
    this.inclusionPrefix = inclusionPrefix;
    this.inclusionLogo = inclusionLogo;
    this.inclusionDescriptionLabel = inclusionDescriptionLabel;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.iap.list.PlanListItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.iap.list.PlanListItemViewModel viewModel);

  @NonNull
  public static ViewIapPlanContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewIapPlanContentBinding>inflateInternal(inflater, R.layout.view_iap_plan_content, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewIapPlanContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewIapPlanContentBinding bind(@NonNull View view) {
    return (ViewIapPlanContentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_iap_plan_content);
  }
}
