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
 * Base of the view_widget_schedule layout's binding: the views and variables its callers use.
 */
public abstract class ViewWidgetScheduleBinding extends ViewDataBinding {
  @NonNull
  public final ca.talveno.mobile.android.common.view.ItemsCarouselView items;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.widgets.schedule.ScheduleWidgetViewModel mViewModel;

  protected ViewWidgetScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount, ca.talveno.mobile.android.common.view.ItemsCarouselView items) {
    super(_bindingComponent, _root, _localFieldCount);
    this.items = items;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.widgets.schedule.ScheduleWidgetViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.schedule.ScheduleWidgetViewModel viewModel);

  @NonNull
  public static ViewWidgetScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewWidgetScheduleBinding>inflateInternal(inflater, R.layout.view_widget_schedule, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewWidgetScheduleBinding bind(@NonNull View view) {
    return (ViewWidgetScheduleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_widget_schedule);
  }
}
