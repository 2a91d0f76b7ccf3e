package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.widgets.ComparativeStatsDonutView;

import com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatDonutChartViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;

/**
 * Base of the view_comparative_stats_featured_dual_item_donut layout's binding: the views and variables its callers use.
 */
public abstract class ViewComparativeStatsFeaturedDualItemDonutBinding extends ViewDataBinding {
  @NonNull
  public final ComparativeStatsDonutView statDonut;

  @NonNull
  public final TextView percentage;

  @NonNull
  public final TextView value;

  @Bindable
  protected ComparativeStatDonutChartViewModel mDonutViewModel;

  @Bindable
  protected LabelViewModel mPercentageViewModel;

  @Bindable
  protected LabelViewModel mValueViewModel;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.dralanor.trikot.viewmodels.ViewModel mViewModel;

  protected ViewComparativeStatsFeaturedDualItemDonutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComparativeStatsDonutView statDonut, TextView percentage, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statDonut = statDonut;
    this.percentage = percentage;
    this.value = value;
  }

  @Nullable
  public ComparativeStatDonutChartViewModel getDonutViewModel() {
    return mDonutViewModel;
  }

  public abstract void setDonutViewModel(@Nullable ComparativeStatDonutChartViewModel donutViewModel);

  @Nullable
  public LabelViewModel getPercentageViewModel() {
    return mPercentageViewModel;
  }

  public abstract void setPercentageViewModel(@Nullable LabelViewModel percentageViewModel);

  @Nullable
  public LabelViewModel getValueViewModel() {
    return mValueViewModel;
  }

  public abstract void setValueViewModel(@Nullable LabelViewModel valueViewModel);

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.dralanor.trikot.viewmodels.ViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.dralanor.trikot.viewmodels.ViewModel viewModel);

  @NonNull
  public static ViewComparativeStatsFeaturedDualItemDonutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewComparativeStatsFeaturedDualItemDonutBinding>inflateInternal(inflater, R.layout.view_comparative_stats_featured_dual_item_donut, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewComparativeStatsFeaturedDualItemDonutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewComparativeStatsFeaturedDualItemDonutBinding bind(@NonNull View view) {
    return (ViewComparativeStatsFeaturedDualItemDonutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_comparative_stats_featured_dual_item_donut);
  }
}
