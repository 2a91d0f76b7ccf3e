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
 * Base of the view_widget_team_leaders_item layout's binding: the views and variables its callers use.
 */
public abstract class ViewWidgetTeamLeadersItemBinding extends ViewDataBinding {
  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewWidgetTeamLeadersLeftPlayerBinding leftPlayer;

  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewWidgetTeamLeadersRightPlayerBinding rightPlayer;

  @NonNull
  public final android.widget.TextView title;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.widgets.teamleaders.TeamLeadersStatViewModel mViewModel;

  protected ViewWidgetTeamLeadersItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ca.talveno.mobile.android.databinding.ViewWidgetTeamLeadersLeftPlayerBinding leftPlayer, ca.talveno.mobile.android.databinding.ViewWidgetTeamLeadersRightPlayerBinding rightPlayer, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftPlayer = leftPlayer;
    this.rightPlayer = rightPlayer;
    this.title = title;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.widgets.teamleaders.TeamLeadersStatViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.teamleaders.TeamLeadersStatViewModel viewModel);

  @NonNull
  public static ViewWidgetTeamLeadersItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewWidgetTeamLeadersItemBinding>inflateInternal(inflater, R.layout.view_widget_team_leaders_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetTeamLeadersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewWidgetTeamLeadersItemBinding bind(@NonNull View view) {
    return (ViewWidgetTeamLeadersItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_widget_team_leaders_item);
  }
}
