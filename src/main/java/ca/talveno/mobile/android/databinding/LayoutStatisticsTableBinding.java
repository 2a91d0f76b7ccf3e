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
 * Base of the layout_statistics_table layout's binding: the views and variables its callers use.
 */
public abstract class LayoutStatisticsTableBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout footer;

  @NonNull
  public final android.widget.LinearLayout list;

  @NonNull
  public final ca.talveno.mobile.android.common.view.stats.StatsRecyclerView table;

  @NonNull
  public final android.widget.TextView title;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.dralanor.trikot.viewmodels.ViewModel mViewModel;

  protected LayoutStatisticsTableBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout footer, android.widget.LinearLayout list, ca.talveno.mobile.android.common.view.stats.StatsRecyclerView table, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footer = footer;
    this.list = list;
    this.table = table;
    this.title = title;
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
  public static LayoutStatisticsTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutStatisticsTableBinding>inflateInternal(inflater, R.layout.layout_statistics_table, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutStatisticsTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutStatisticsTableBinding bind(@NonNull View view) {
    return (LayoutStatisticsTableBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_statistics_table);
  }
}
