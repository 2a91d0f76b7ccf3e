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
 * Base of the layout_statistics_scroll_container layout's binding: the views and variables its callers use.
 */
public abstract class LayoutStatisticsScrollContainerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout scrollableContainer;

  @NonNull
  public final android.widget.ScrollView statsScrollview;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  protected LayoutStatisticsScrollContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout scrollableContainer, android.widget.ScrollView statsScrollview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollableContainer = scrollableContainer;
    this.statsScrollview = statsScrollview;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @NonNull
  public static LayoutStatisticsScrollContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutStatisticsScrollContainerBinding>inflateInternal(inflater, R.layout.layout_statistics_scroll_container, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutStatisticsScrollContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutStatisticsScrollContainerBinding bind(@NonNull View view) {
    return (LayoutStatisticsScrollContainerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_statistics_scroll_container);
  }
}
