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
 * Base of the view_widget_score_by_period layout's binding: the views and variables its callers use.
 */
public abstract class ViewWidgetScoreByPeriodBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView footer;

  @NonNull
  public final ca.talveno.mobile.android.common.view.stats.StatsRecyclerView statsTable;

  @NonNull
  public final ca.talveno.mobile.android.common.view.DynamicTabTabLayout tabLayout;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.widgets.scorebyperiod.ScoreByPeriodWidgetViewModel mViewModel;

  protected ViewWidgetScoreByPeriodBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView footer, ca.talveno.mobile.android.common.view.stats.StatsRecyclerView statsTable, ca.talveno.mobile.android.common.view.DynamicTabTabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footer = footer;
    this.statsTable = statsTable;
    this.tabLayout = tabLayout;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.widgets.scorebyperiod.ScoreByPeriodWidgetViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.scorebyperiod.ScoreByPeriodWidgetViewModel viewModel);

  @NonNull
  public static ViewWidgetScoreByPeriodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewWidgetScoreByPeriodBinding>inflateInternal(inflater, R.layout.view_widget_score_by_period, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetScoreByPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewWidgetScoreByPeriodBinding bind(@NonNull View view) {
    return (ViewWidgetScoreByPeriodBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_widget_score_by_period);
  }
}
