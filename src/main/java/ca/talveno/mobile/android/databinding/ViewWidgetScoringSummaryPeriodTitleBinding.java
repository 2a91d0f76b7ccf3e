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
 * Base of the view_widget_scoring_summary_period_title layout's binding: the views and variables its callers use.
 */
public abstract class ViewWidgetScoringSummaryPeriodTitleBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View divider;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.dralanor.trikot.viewmodels.ViewModel mViewModel;

  protected ViewWidgetScoringSummaryPeriodTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
  }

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
  public static ViewWidgetScoringSummaryPeriodTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewWidgetScoringSummaryPeriodTitleBinding>inflateInternal(inflater, R.layout.view_widget_scoring_summary_period_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetScoringSummaryPeriodTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewWidgetScoringSummaryPeriodTitleBinding bind(@NonNull View view) {
    return (ViewWidgetScoringSummaryPeriodTitleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_widget_scoring_summary_period_title);
  }
}
