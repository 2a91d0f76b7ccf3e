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
 * Base of the view_widget_racing_standings layout's binding: the views and variables its callers use.
 */
public abstract class ViewWidgetRacingStandingsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView footer;

  @NonNull
  public final ca.talveno.mobile.android.common.view.stats.StatsRecyclerView statsTable;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.widgets.racingstanding.RacingStandingsWidgetViewModel mViewModel;

  protected ViewWidgetRacingStandingsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView footer, ca.talveno.mobile.android.common.view.stats.StatsRecyclerView statsTable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footer = footer;
    this.statsTable = statsTable;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.widgets.racingstanding.RacingStandingsWidgetViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.racingstanding.RacingStandingsWidgetViewModel viewModel);

  @NonNull
  public static ViewWidgetRacingStandingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewWidgetRacingStandingsBinding>inflateInternal(inflater, R.layout.view_widget_racing_standings, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetRacingStandingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewWidgetRacingStandingsBinding bind(@NonNull View view) {
    return (ViewWidgetRacingStandingsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_widget_racing_standings);
  }
}
