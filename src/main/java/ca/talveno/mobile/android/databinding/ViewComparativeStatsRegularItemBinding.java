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
 * Base of the view_comparative_stats_regular_item layout's binding: the views and variables its callers use.
 */
public abstract class ViewComparativeStatsRegularItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView leftLabel;

  @NonNull
  public final android.widget.TextView rightLabel;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView statBar;

  @NonNull
  public final android.widget.TextView title;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.widgets.comparativestats.RegularComparativeStatListItemViewModel mViewModel;

  protected ViewComparativeStatsRegularItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView leftLabel, android.widget.TextView rightLabel, androidx.compose.ui.platform.ComposeView statBar, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftLabel = leftLabel;
    this.rightLabel = rightLabel;
    this.statBar = statBar;
    this.title = title;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.widgets.comparativestats.RegularComparativeStatListItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.comparativestats.RegularComparativeStatListItemViewModel viewModel);

  @NonNull
  public static ViewComparativeStatsRegularItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewComparativeStatsRegularItemBinding>inflateInternal(inflater, R.layout.view_comparative_stats_regular_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewComparativeStatsRegularItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewComparativeStatsRegularItemBinding bind(@NonNull View view) {
    return (ViewComparativeStatsRegularItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_comparative_stats_regular_item);
  }
}
