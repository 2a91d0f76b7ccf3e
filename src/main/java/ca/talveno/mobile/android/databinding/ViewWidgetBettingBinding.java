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

// The base of the view_widget_betting layout's binding (what the data-binding compiler writes beside
// ViewWidgetBettingBindingImpl): its views and variables.
public abstract class ViewWidgetBettingBinding extends ViewDataBinding {
  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewBettingMoneyLinesTabBinding bettingLoading;

  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewBettingMoneyLinesTabBinding bettingMoneyLinesTab;

  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewBettingOverUnderTabBinding bettingMoneyOverUnderTab;

  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewBettingSpreadTabBinding bettingMoneySpreadTab;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final ca.talveno.mobile.android.common.view.DynamicTabTabLayout tabLayout;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.widgets.betting.BettingWidgetViewModel mViewModel;

  protected ViewWidgetBettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ca.talveno.mobile.android.databinding.ViewBettingMoneyLinesTabBinding bettingLoading,
      ca.talveno.mobile.android.databinding.ViewBettingMoneyLinesTabBinding bettingMoneyLinesTab,
      ca.talveno.mobile.android.databinding.ViewBettingOverUnderTabBinding bettingMoneyOverUnderTab,
      ca.talveno.mobile.android.databinding.ViewBettingSpreadTabBinding bettingMoneySpreadTab,
      android.view.View divider,
      ca.talveno.mobile.android.common.view.DynamicTabTabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bettingLoading = bettingLoading;
    this.bettingMoneyLinesTab = bettingMoneyLinesTab;
    this.bettingMoneyOverUnderTab = bettingMoneyOverUnderTab;
    this.bettingMoneySpreadTab = bettingMoneySpreadTab;
    this.divider = divider;
    this.tabLayout = tabLayout;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.widgets.betting.BettingWidgetViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.betting.BettingWidgetViewModel viewModel);

  @NonNull
  public static ViewWidgetBettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetBettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewWidgetBettingBinding>inflateInternal(inflater, R.layout.view_widget_betting, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWidgetBettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewWidgetBettingBinding bind(@NonNull View view) {
    return (ViewWidgetBettingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_widget_betting);
  }
}
