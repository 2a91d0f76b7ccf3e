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
 * Base of the view_widget_team_leaders_right_player layout's binding: the views and variables its callers use.
 */
public abstract class ViewWidgetTeamLeadersRightPlayerBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View color;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.TextView name;

  @NonNull
  public final android.widget.TextView value;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.widgets.teamleaders.TeamLeadersStatPlayerViewModel mViewModel;

  protected ViewWidgetTeamLeadersRightPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View color, android.widget.ImageView image, android.widget.TextView name, android.widget.TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.color = color;
    this.image = image;
    this.name = name;
    this.value = value;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.widgets.teamleaders.TeamLeadersStatPlayerViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.teamleaders.TeamLeadersStatPlayerViewModel viewModel);

  @NonNull
  public static ViewWidgetTeamLeadersRightPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewWidgetTeamLeadersRightPlayerBinding>inflateInternal(inflater, R.layout.view_widget_team_leaders_right_player, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetTeamLeadersRightPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewWidgetTeamLeadersRightPlayerBinding bind(@NonNull View view) {
    return (ViewWidgetTeamLeadersRightPlayerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_widget_team_leaders_right_player);
  }
}
