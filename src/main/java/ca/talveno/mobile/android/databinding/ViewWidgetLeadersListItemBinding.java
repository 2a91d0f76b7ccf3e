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
 * Base of the view_widget_leaders_list_item layout's binding: the views and variables its callers use.
 */
public abstract class ViewWidgetLeadersListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View color;

  @NonNull
  public final android.widget.TextView firstName;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.TextView lastName;

  @NonNull
  public final android.widget.TextView playerNumber;

  @NonNull
  public final android.widget.TextView position;

  @NonNull
  public final android.widget.TextView statName;

  @NonNull
  public final android.widget.TextView statValue;

  @NonNull
  public final android.widget.ImageView teamLogo;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.widgets.leaders.LeaderViewModel mViewModel;

  protected ViewWidgetLeadersListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View color, android.widget.TextView firstName, android.widget.ImageView image, android.widget.TextView lastName, android.widget.TextView playerNumber, android.widget.TextView position, android.widget.TextView statName, android.widget.TextView statValue, android.widget.ImageView teamLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.color = color;
    this.firstName = firstName;
    this.image = image;
    this.lastName = lastName;
    this.playerNumber = playerNumber;
    this.position = position;
    this.statName = statName;
    this.statValue = statValue;
    this.teamLogo = teamLogo;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.widgets.leaders.LeaderViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.leaders.LeaderViewModel viewModel);

  @NonNull
  public static ViewWidgetLeadersListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewWidgetLeadersListItemBinding>inflateInternal(inflater, R.layout.view_widget_leaders_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetLeadersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewWidgetLeadersListItemBinding bind(@NonNull View view) {
    return (ViewWidgetLeadersListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_widget_leaders_list_item);
  }
}
