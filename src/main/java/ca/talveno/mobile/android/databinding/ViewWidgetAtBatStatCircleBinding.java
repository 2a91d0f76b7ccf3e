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
 * Base of the view_widget_at_bat_stat_circle layout's binding: the views and variables its callers use.
 */
public abstract class ViewWidgetAtBatStatCircleBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View circle;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.widgets.atbat.AtBatCircleListItemViewModel mViewModel;

  protected ViewWidgetAtBatStatCircleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View circle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circle = circle;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.widgets.atbat.AtBatCircleListItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.atbat.AtBatCircleListItemViewModel viewModel);

  @NonNull
  public static ViewWidgetAtBatStatCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewWidgetAtBatStatCircleBinding>inflateInternal(inflater, R.layout.view_widget_at_bat_stat_circle, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetAtBatStatCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewWidgetAtBatStatCircleBinding bind(@NonNull View view) {
    return (ViewWidgetAtBatStatCircleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_widget_at_bat_stat_circle);
  }
}
