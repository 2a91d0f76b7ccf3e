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
 * Base of the view_widget_race_leaders layout's binding: the views and variables its callers use.
 */
public abstract class ViewWidgetRaceLeadersBinding extends ViewDataBinding {
  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewWidgetRaceLeadersContentBinding content;

  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewWidgetRaceLeadersContentLoadingBinding loading;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.widgets.raceleaders.RaceLeadersViewModel mViewModel;

  protected ViewWidgetRaceLeadersBinding(Object _bindingComponent, View _root, int _localFieldCount, ca.talveno.mobile.android.databinding.ViewWidgetRaceLeadersContentBinding content, ca.talveno.mobile.android.databinding.ViewWidgetRaceLeadersContentLoadingBinding loading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.loading = loading;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.widgets.raceleaders.RaceLeadersViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.raceleaders.RaceLeadersViewModel viewModel);

  @NonNull
  public static ViewWidgetRaceLeadersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewWidgetRaceLeadersBinding>inflateInternal(inflater, R.layout.view_widget_race_leaders, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetRaceLeadersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewWidgetRaceLeadersBinding bind(@NonNull View view) {
    return (ViewWidgetRaceLeadersBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_widget_race_leaders);
  }
}
