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
 * Base of the view_widget_race_leaders_list_item layout's binding: the views and variables its callers use.
 */
public abstract class ViewWidgetRaceLeadersListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView driver;

  @NonNull
  public final android.widget.TextView leadingLaps;

  @NonNull
  public final android.widget.TextView position;

  @NonNull
  public final android.widget.ImageView team;

  @NonNull
  public final android.view.View teamColor;

  @NonNull
  public final android.widget.TextView totalLeadingLaps;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.widgets.raceleaders.RaceLeaderItemViewModel mViewModel;

  protected ViewWidgetRaceLeadersListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView driver, android.widget.TextView leadingLaps, android.widget.TextView position, android.widget.ImageView team, android.view.View teamColor, android.widget.TextView totalLeadingLaps) {
    super(_bindingComponent, _root, _localFieldCount);
    this.driver = driver;
    this.leadingLaps = leadingLaps;
    this.position = position;
    this.team = team;
    this.teamColor = teamColor;
    this.totalLeadingLaps = totalLeadingLaps;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.widgets.raceleaders.RaceLeaderItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.raceleaders.RaceLeaderItemViewModel viewModel);

  @NonNull
  public static ViewWidgetRaceLeadersListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewWidgetRaceLeadersListItemBinding>inflateInternal(inflater, R.layout.view_widget_race_leaders_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetRaceLeadersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewWidgetRaceLeadersListItemBinding bind(@NonNull View view) {
    return (ViewWidgetRaceLeadersListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_widget_race_leaders_list_item);
  }
}
