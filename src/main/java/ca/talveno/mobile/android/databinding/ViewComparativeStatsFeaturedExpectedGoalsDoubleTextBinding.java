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
 * Base of the view_comparative_stats_featured_expected_goals_double_text layout's binding: the views and variables its callers use.
 */
public abstract class ViewComparativeStatsFeaturedExpectedGoalsDoubleTextBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView text1;

  @NonNull
  public final android.widget.TextView text2;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.components.DoubleTextViewModel mViewModel;

  protected ViewComparativeStatsFeaturedExpectedGoalsDoubleTextBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView text1, android.widget.TextView text2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text1 = text1;
    this.text2 = text2;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.components.DoubleTextViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.components.DoubleTextViewModel viewModel);

  @NonNull
  public static ViewComparativeStatsFeaturedExpectedGoalsDoubleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewComparativeStatsFeaturedExpectedGoalsDoubleTextBinding>inflateInternal(inflater, R.layout.view_comparative_stats_featured_expected_goals_double_text, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewComparativeStatsFeaturedExpectedGoalsDoubleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewComparativeStatsFeaturedExpectedGoalsDoubleTextBinding bind(@NonNull View view) {
    return (ViewComparativeStatsFeaturedExpectedGoalsDoubleTextBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_comparative_stats_featured_expected_goals_double_text);
  }
}
