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
 * Base of the view_comparative_stats_team_header_item layout's binding: the views and variables its callers use.
 */
public abstract class ViewComparativeStatsTeamHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView leftTeamLogo;

  @NonNull
  public final android.widget.ImageView rightTeamLogo;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.widgets.comparativestats.TeamHeaderComparativeStatListItemViewModel mViewModel;

  protected ViewComparativeStatsTeamHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView leftTeamLogo, android.widget.ImageView rightTeamLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftTeamLogo = leftTeamLogo;
    this.rightTeamLogo = rightTeamLogo;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.widgets.comparativestats.TeamHeaderComparativeStatListItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.comparativestats.TeamHeaderComparativeStatListItemViewModel viewModel);

  @NonNull
  public static ViewComparativeStatsTeamHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewComparativeStatsTeamHeaderItemBinding>inflateInternal(inflater, R.layout.view_comparative_stats_team_header_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewComparativeStatsTeamHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewComparativeStatsTeamHeaderItemBinding bind(@NonNull View view) {
    return (ViewComparativeStatsTeamHeaderItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_comparative_stats_team_header_item);
  }
}
