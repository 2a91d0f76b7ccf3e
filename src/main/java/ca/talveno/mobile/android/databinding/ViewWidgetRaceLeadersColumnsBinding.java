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
 * Base of the view_widget_race_leaders_columns layout's binding: the views and variables its callers use.
 */
public abstract class ViewWidgetRaceLeadersColumnsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView driver;

  @NonNull
  public final android.widget.TextView lap;

  @NonNull
  public final android.widget.TextView position;

  @NonNull
  public final android.widget.TextView total;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.widgets.raceleaders.RaceLeaderHeaderViewModel mViewModel;

  protected ViewWidgetRaceLeadersColumnsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView driver, android.widget.TextView lap, android.widget.TextView position, android.widget.TextView total) {
    super(_bindingComponent, _root, _localFieldCount);
    this.driver = driver;
    this.lap = lap;
    this.position = position;
    this.total = total;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.widgets.raceleaders.RaceLeaderHeaderViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.raceleaders.RaceLeaderHeaderViewModel viewModel);

  @NonNull
  public static ViewWidgetRaceLeadersColumnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewWidgetRaceLeadersColumnsBinding>inflateInternal(inflater, R.layout.view_widget_race_leaders_columns, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetRaceLeadersColumnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewWidgetRaceLeadersColumnsBinding bind(@NonNull View view) {
    return (ViewWidgetRaceLeadersColumnsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_widget_race_leaders_columns);
  }
}
